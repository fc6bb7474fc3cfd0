/*
 * Shows traffic packages in two swipeable tabs, expired first and active second, with a back
 * button that hands control to the host activity's back handling. onCreateView inflates and stores
 * the binding. onViewCreated then builds the pager, links the tab strip to it and wires the back
 * button, so every binding read assumes onCreateView ran first. The selected page is kept in a
 * view model scoped to the navigation graph entry of the customer traffic destination. onPause
 * writes the current index there, and a posted restore step reads it back when the view is built
 * again.
 */
package com.valronor.myshatel.ui.adsl.accounttrafficpackages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.viewpager2.widget.ViewPager2;

import activepackages.ActivePackagesFragment;

import adapter.TrafficReportPagerAdapter;

import base.BaseFragment;

import com.Valronor.myshatel.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import databinding.AccountTrafficPackagesBinding;

import expiredpackages.ExpiredPackagesFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import trafficpackages.AccountTrafficPackagesViewModel;

public final class AccountTrafficPackagesFragment extends BaseFragment {
    /**
     * Set in onCreateView. Each read goes through a guard that throws an uninitialized-property
     * error while it is unset, so the assignments to null after those throws are never reached.
     */
    private AccountTrafficPackagesBinding binding;
    /**
     * Built on first read, not at construction. NONE mode takes no lock, so it must be read from
     * one thread. The owner is the back stack entry of the customer traffic graph, so the saved
     * page outlives this fragment's view while that entry stays on the stack.
     */
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyInit(this, null, new NavBackStackEntryProvider(this, R.id.navigation_customer_traffic), null, null));
    /**
     * Built in setupViewPager; the order in which its fragments are added fixes the tab positions.
     */
    private TrafficReportPagerAdapter viewPagerAdapter;

    public AccountTrafficPackagesFragment() {
    }

    private final AccountTrafficPackagesViewModel getViewModel() {
        return (AccountTrafficPackagesViewModel) this.viewModel.getValue();
    }

    /**
     * Click handler for the back button; it does nothing when the fragment has no activity.
     */
    private static final void onBackClick(AccountTrafficPackagesFragment accountTrafficPackagesFragment, View view) {
        Intrinsics.checkNotNullParameter(accountTrafficPackagesFragment, "accountTrafficPackagesFragment");
        ComponentActivity activity = accountTrafficPackagesFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private final void setupViewPager() {
        getChildFragmentManager();
        // Positions follow add order: expired becomes page 0 and active page 1, which matches the
        // titles chosen in configureTab.
        this.viewPagerAdapter = new TrafficReportPagerAdapter(this);
        this.viewPagerAdapter.addFragment(new ExpiredPackagesFragment());
        TrafficReportPagerAdapter trafficReportPagerAdapter = this.viewPagerAdapter;
        if (trafficReportPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            trafficReportPagerAdapter = null;
        }
        trafficReportPagerAdapter.addFragment(new ActivePackagesFragment());
        AccountTrafficPackagesBinding accountTrafficPackagesBinding = this.binding;
        if (accountTrafficPackagesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountTrafficPackagesBinding = null;
        }
        ViewPager2 viewPager2 = accountTrafficPackagesBinding.viewPager;
        TrafficReportPagerAdapter trafficReportPagerAdapter2 = this.viewPagerAdapter;
        if (trafficReportPagerAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            trafficReportPagerAdapter2 = null;
        }
        viewPager2.setAdapter(trafficReportPagerAdapter2);
        AccountTrafficPackagesBinding accountTrafficPackagesBinding3 = this.binding;
        if (accountTrafficPackagesBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountTrafficPackagesBinding3 = null;
        }
        TabLayout tabLayout = accountTrafficPackagesBinding3.tabLayout;
        AccountTrafficPackagesBinding accountTrafficPackagesBinding4 = this.binding;
        if (accountTrafficPackagesBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountTrafficPackagesBinding4 = null;
        }
        // attach() creates one tab per adapter page at once, so the adapter must already be set on
        // the pager, as it is a few lines above.
        new TabLayoutMediator(tabLayout, accountTrafficPackagesBinding4.viewPager, (tab, i) -> configureTab(this, tab, i)).attach();
        AccountTrafficPackagesBinding accountTrafficPackagesBinding5 = this.binding;
        if (accountTrafficPackagesBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountTrafficPackagesBinding5 = null;
        }
        // Posting defers the restore to the pager's message queue, so it runs after this setup has
        // returned rather than during it.
        accountTrafficPackagesBinding5.viewPager.post(() -> restoreCurrentPage(this));
        AccountTrafficPackagesBinding accountTrafficPackagesBinding6 = this.binding;
        if (accountTrafficPackagesBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountTrafficPackagesBinding6 = null;
        }
        // A limit of 2 covers both pages here, so neither tab's fragment is dropped while the
        // other is shown.
        accountTrafficPackagesBinding6.viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Titles are chosen by position: 0 gets the expired label and any other index the active one,
     * which with two pages means position 1.
     */
    private static final void configureTab(AccountTrafficPackagesFragment accountTrafficPackagesFragment, TabLayout.Tab tab, int i) {
        Intrinsics.checkNotNullParameter(accountTrafficPackagesFragment, "accountTrafficPackagesFragment");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText(accountTrafficPackagesFragment.getString(i == 0 ? R.string.expired : R.string.active));
    }

    /**
     * Example: a saved 0 reopens the expired tab, while null falls back to index 1, the active
     * tab. Passing false jumps straight to the page without a scroll animation.
     */
    private static final void restoreCurrentPage(AccountTrafficPackagesFragment accountTrafficPackagesFragment) {
        Intrinsics.checkNotNullParameter(accountTrafficPackagesFragment, "accountTrafficPackagesFragment");
        AccountTrafficPackagesBinding accountTrafficPackagesBinding = accountTrafficPackagesFragment.binding;
        if (accountTrafficPackagesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountTrafficPackagesBinding = null;
        }
        ViewPager2 viewPager2 = accountTrafficPackagesBinding.viewPager;
        Integer currentPage = accountTrafficPackagesFragment.getViewModel().getCurrentPage();
        // Without a saved page, the second tab is shown
        viewPager2.setCurrentItem(currentPage != null ? currentPage.intValue() : 1, false);
    }

    public void afterViewBound() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the visible index so that restoreCurrentPage on a later view returns to the same
        // tab. The binding is still set here because the view has not been destroyed yet.
        AccountTrafficPackagesViewModel viewModel2 = getViewModel();
        AccountTrafficPackagesBinding accountTrafficPackagesBinding = this.binding;
        if (accountTrafficPackagesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountTrafficPackagesBinding = null;
        }
        viewModel2.setCurrentPage(accountTrafficPackagesBinding.viewPager.getCurrentItem());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the container; the framework adds the returned root
        // itself.
        AccountTrafficPackagesBinding accountTrafficPackagesBinding = AccountTrafficPackagesBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(accountTrafficPackagesBinding, "inflate(inflater, container, false)");
        this.binding = accountTrafficPackagesBinding;
        if (accountTrafficPackagesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountTrafficPackagesBinding = null;
        }
        View root = accountTrafficPackagesBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // setupViews reads the binding, so it must run after onCreateView has stored it;
        // afterViewBound is an empty hook that runs after it.
        setupViews();
        afterViewBound();
    }

    public void setupViews() {
        // The pager is built before the back button is wired; neither step depends on the other.
        setupViewPager();
        AccountTrafficPackagesBinding accountTrafficPackagesBinding = this.binding;
        if (accountTrafficPackagesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountTrafficPackagesBinding = null;
        }
        accountTrafficPackagesBinding.backButton.setOnClickListener(view -> onBackClick(this, view));
    }
}
