package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.Valronor.myshatel.R;
import com.google.android.material.tabs.TabLayout;

import financialreport.FinancialReportViewModel;

/**
 * Binding of res/layout/fragment_financial_report.xml, written by hand in the form data binding
 * generates; its variable viewModel has no expression in the layout.
 */
public class FragmentFinancialReportBinding extends LayoutBinding {
    public final View backButton;
    public final View debtLayout;
    public final TextView debtText;
    public final TextView durationText;
    public final View refreshButton;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final ViewPager2 viewPager;
    private FinancialReportViewModel viewModel;

    public FragmentFinancialReportBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        debtLayout = root.findViewById(R.id.debtLayout);
        debtText = root.findViewById(R.id.debtText);
        durationText = root.findViewById(R.id.durationText);
        refreshButton = root.findViewById(R.id.refreshButton);
        tabLayout = root.findViewById(R.id.tabLayout);
        titleText = root.findViewById(R.id.titleText);
        viewPager = root.findViewById(R.id.viewPager);
    }

    public void setViewModel(FinancialReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public FinancialReportViewModel getViewModel() {
        return viewModel;
    }

    public static FragmentFinancialReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_financial_report, parent, attachToParent);
    }
}
