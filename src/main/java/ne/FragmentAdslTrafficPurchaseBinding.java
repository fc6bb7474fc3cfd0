package ne;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.R;

/** Binding of res/layout/fragment_adsl_traffic_purchase.xml, written by hand in the form data binding generates. */
public class FragmentAdslTrafficPurchaseBinding extends LayoutBinding {
    public final View backButton;
    public final View loadingView;
    public final View trafficLayout;
    public final RecyclerView trafficRecyclerView;
    public final View specialTrafficLayout;
    public final RecyclerView specialTrafficRecyclerView;
    public final View valronorLandLayout;
    public final RecyclerView valronorLandRecyclerView;
    public final View limitedTrafficLayout;
    public final RecyclerView limitedTrafficRecyclerView;
    public final ErrorLayout errorLayout;

    /** The included layout_purchase_error. */
    public static final class ErrorLayout {
        public final View errorContainer;
        public final TextView errorMessage;

        ErrorLayout(View root) {
            errorContainer = root.findViewById(R.id.errorContainer);
            errorMessage = root.findViewById(R.id.errorMessage);
        }
    }

    public FragmentAdslTrafficPurchaseBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        loadingView = root.findViewById(R.id.loadingView);
        trafficLayout = root.findViewById(R.id.trafficLayout);
        trafficRecyclerView = root.findViewById(R.id.trafficRecyclerView);
        specialTrafficLayout = root.findViewById(R.id.specialTrafficLayout);
        specialTrafficRecyclerView = root.findViewById(R.id.specialTrafficRecyclerView);
        valronorLandLayout = root.findViewById(R.id.valronorLandLayout);
        valronorLandRecyclerView = root.findViewById(R.id.valronorLandRecyclerView);
        limitedTrafficLayout = root.findViewById(R.id.limitedTrafficLayout);
        limitedTrafficRecyclerView = root.findViewById(R.id.limitedTrafficRecyclerView);
        errorLayout = new ErrorLayout(root.findViewById(R.id.errorLayout));
    }

    public static FragmentAdslTrafficPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_adsl_traffic_purchase, parent, attachToParent);
    }
}
