package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.R;

/** Binding of res/layout/fragment_namava_purchase.xml, written by hand in the form data binding generates. */
public class FragmentNamavaPurchaseBinding extends LayoutBinding {
    public final View backButton;
    public final View progressBar;
    public final View packagesLayout;
    public final RecyclerView packagesRecyclerView;
    public final EmptyLayout emptyLayout;

    /** The included layout_purchase_empty. */
    public static final class EmptyLayout {
        public final View emptyContainer;
        public final TextView messageText;

        EmptyLayout(View root) {
            emptyContainer = root.findViewById(R.id.emptyContainer);
            messageText = root.findViewById(R.id.messageText);
        }
    }

    public FragmentNamavaPurchaseBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        progressBar = root.findViewById(R.id.progressBar);
        packagesLayout = root.findViewById(R.id.packagesLayout);
        packagesRecyclerView = root.findViewById(R.id.packagesRecyclerView);
        emptyLayout = new EmptyLayout(root.findViewById(R.id.emptyLayout));
    }

    public static FragmentNamavaPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_namava_purchase, parent, attachToParent);
    }
}
