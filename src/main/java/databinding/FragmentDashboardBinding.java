package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Valronor.myshatel.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/** Binding of res/layout/fragment_dashboard.xml, written by hand in the form data binding generates. */
public class FragmentDashboardBinding extends LayoutBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView serviceNameText;
    public final View customerListButton;
    public final View menuButton;
    public final View placeholder;
    public final View dashboardContent;
    public final View trafficReportButton;
    public final View financialReportButton;
    public final View trafficPackagesButton;
    public final DiscreteScrollView promotionCarousel;
    public final ComposeView composeView;
    public final View packagesSection;
    public final RecyclerView packagesList;
    public final ImageView namavaBanner;
    public final View outOfServiceLayout;
    public final View outOfServiceButton;
    public final ErrorLayoutBinding errorLayout;

    public FragmentDashboardBinding(View root) {
        super(root);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        serviceNameText = root.findViewById(R.id.serviceNameText);
        customerListButton = root.findViewById(R.id.customerListButton);
        menuButton = root.findViewById(R.id.menuButton);
        placeholder = root.findViewById(R.id.placeholder);
        dashboardContent = root.findViewById(R.id.dashboardContent);
        trafficReportButton = root.findViewById(R.id.trafficReportButton);
        financialReportButton = root.findViewById(R.id.financialReportButton);
        trafficPackagesButton = root.findViewById(R.id.trafficPackagesButton);
        promotionCarousel = root.findViewById(R.id.promotionCarousel);
        composeView = root.findViewById(R.id.composeView);
        packagesSection = root.findViewById(R.id.packagesSection);
        packagesList = root.findViewById(R.id.packagesList);
        namavaBanner = root.findViewById(R.id.namavaBanner);
        outOfServiceLayout = root.findViewById(R.id.outOfServiceLayout);
        outOfServiceButton = root.findViewById(R.id.outOfServiceButton);
        errorLayout = new ErrorLayoutBinding(root.findViewById(R.id.errorLayout));
    }

    public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, parent, attachToParent);
    }

    /** Binding of the included res/layout/dashboard_error.xml. */
    public static class ErrorLayoutBinding {
        public final View errorContainer;
        public final TextView errorText;
        public final View retryButton;

        ErrorLayoutBinding(View root) {
            errorContainer = root.findViewById(R.id.errorContainer);
            errorText = root.findViewById(R.id.errorText);
            retryButton = root.findViewById(R.id.retryButton);
        }
    }
}
