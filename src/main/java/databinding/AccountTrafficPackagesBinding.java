package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.Valronor.myshatel.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of res/layout/account_traffic_packages.xml, written by hand in the form data binding generates. */
public class AccountTrafficPackagesBinding extends LayoutBinding {
    public final View backButton;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public AccountTrafficPackagesBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }

    public static AccountTrafficPackagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.account_traffic_packages, parent, attachToParent);
    }
}
