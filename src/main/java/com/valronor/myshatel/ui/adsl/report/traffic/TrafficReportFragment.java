/*
 * Shows a back button and a five-page tab pager of traffic reports: a duration picker, then last
 * month, last week, yesterday and today. After inflation, W0 runs setupListeners, which builds the
 * pager once per inflated view, links the tab strip by position and wires the back button. The
 * open page is stored in a view model resolved from a navigation-graph store: N0 saves it, and a
 * posted runnable restores it, defaulting to today. The fragment also offers a scope built by
 * ScopeFactory from the fragment itself and returned by a().
 */
package com.valronor.myshatel.ui.adsl.report.traffic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.viewpager2.widget.ViewPager2;

import adapter.TabPagerAdapter;

import base.BaseFragment;

import bi.b_2;

import com.Valronor.myshatel.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import db.TrafficReportBinding;

import dg.n_2;
import dg.o_2;

import trafficreport.SelectDurationFragment;
import trafficreport.TrafficReportViewModel;

public final class TrafficReportFragment extends BaseFragment implements b_2 {
    /**
     * Holds the scope made by ScopeFactory; a() returns its value.
     */
    private final rf.h_2 scopeProvider = rf.i_2.a(new ScopeFactory());
    /**
     * View model holder resolved through ViewModelSupplier against the navigation_traffic_report
     * graph's store.
     */
    private final rf.h_2 viewModel = rf.i_2.a(new ViewModelSupplier(this, R.id.navigation_traffic_report, null, null));
    /**
     * Cleared by B0 and set at the end of setupViewPager, so each inflated view gets its pager
     * built once even if setupListeners runs again; the back listener is still reassigned on every
     * call.
     */
    private boolean initialized;

    private TrafficReportBinding binding;
    private TabPagerAdapter viewPagerAdapter;

    // Lazily creates the scope bound to this fragment
    private final class ScopeFactory extends o_2<li.a_2> implements cg.a_2<li.a_2> {
        ScopeFactory() {
            super(0);
        }

        /**
         * Passes this fragment as both arguments when building the scope.
         */
        @Override
        public final li.a_2 invoke() {
            TrafficReportFragment fragment = TrafficReportFragment.this;
            return bi.c_2.a(fragment, fragment);
        }
    }

    private TrafficReportViewModel getViewModel() {
        return (TrafficReportViewModel) this.viewModel.getValue();
    }

    private static final void onBackClicked(TrafficReportFragment trafficReportFragment, View view) {
        n_2.f(trafficReportFragment, "this$0");
        ComponentActivity activity = trafficReportFragment.q();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * The whole setup is skipped once initialized is true. Pages must be added in the same order
     * configureTab numbers them, and the adapter must be on the pager before
     * TabLayoutMediator.attach, which throws otherwise.
     */
    private final void setupViewPager() {
        if (!this.initialized) {
            v();
            this.viewPagerAdapter = new TabPagerAdapter(this);
            // The duration picker is page 0; the four fixed periods follow at positions 1 to 4.
            this.viewPagerAdapter.addFragment(new SelectDurationFragment());
            TabPagerAdapter lastMonthAdapter = this.viewPagerAdapter;
            if (lastMonthAdapter == null) {
                n_2.v("viewPagerAdapter");
                lastMonthAdapter = null;
            }
            TrafficPeriodFragment.Companion companion = TrafficPeriodFragment.Companion;
            // Each period page comes from newInstance with its Period value, added from the
            // longest span to the shortest, so today ends up at position 4.
            lastMonthAdapter.addFragment(companion.newInstance(TrafficPeriodFragment.Period.LastMonth));
            TabPagerAdapter lastWeekAdapter = this.viewPagerAdapter;
            if (lastWeekAdapter == null) {
                n_2.v("viewPagerAdapter");
                lastWeekAdapter = null;
            }
            lastWeekAdapter.addFragment(companion.newInstance(TrafficPeriodFragment.Period.LastWeek));
            TabPagerAdapter yesterdayAdapter = this.viewPagerAdapter;
            if (yesterdayAdapter == null) {
                n_2.v("viewPagerAdapter");
                yesterdayAdapter = null;
            }
            yesterdayAdapter.addFragment(companion.newInstance(TrafficPeriodFragment.Period.Yesterday));
            TabPagerAdapter todayAdapter = this.viewPagerAdapter;
            if (todayAdapter == null) {
                n_2.v("viewPagerAdapter");
                todayAdapter = null;
            }
            todayAdapter.addFragment(companion.newInstance(TrafficPeriodFragment.Period.Today));
            TrafficReportBinding trafficReportBinding = this.binding;
            if (trafficReportBinding == null) {
                n_2.v("binding");
                trafficReportBinding = null;
            }
            ViewPager2 viewPager2 = trafficReportBinding.viewPager;
            TabPagerAdapter pagerAdapter = this.viewPagerAdapter;
            if (pagerAdapter == null) {
                n_2.v("viewPagerAdapter");
                pagerAdapter = null;
            }
            viewPager2.setAdapter(pagerAdapter);
            TrafficReportBinding tabLayoutBinding = this.binding;
            if (tabLayoutBinding == null) {
                n_2.v("binding");
                tabLayoutBinding = null;
            }
            TabLayout tabLayout = tabLayoutBinding.tabLayout;
            TrafficReportBinding mediatorBinding = this.binding;
            if (mediatorBinding == null) {
                n_2.v("binding");
                mediatorBinding = null;
            }
            ViewPager2 mediatorPager = mediatorBinding.viewPager;
            TabLayoutMediator.TabConfigurationStrategy tabStrategy = new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public final void onConfigureTab(TabLayout.Tab tab, int position) {
                    TrafficReportFragment.configureTab(TrafficReportFragment.this, tab, position);
                }
            };
            // Attaching makes one tab for each of the five pages and calls configureTab with
            // positions 0 through 4.
            new TabLayoutMediator(tabLayout, mediatorPager, tabStrategy).attach();
            TrafficReportBinding postBinding = this.binding;
            if (postBinding == null) {
                n_2.v("binding");
                postBinding = null;
            }
            // Posted so the saved page is selected after this method returns, once the adapter and
            // tabs are in place.
            postBinding.viewPager.post(new Runnable() {
                @Override
                public final void run() {
                    TrafficReportFragment.restoreSelectedTab(TrafficReportFragment.this);
                }
            });
            TrafficReportBinding limitBinding = this.binding;
            if (limitBinding == null) {
                n_2.v("binding");
                limitBinding = null;
            }
            // With five pages, a limit of 4 keeps every other page created; from page 0, for
            // example, pages 1 to 4 are all within the limit.
            limitBinding.viewPager.setOffscreenPageLimit(4);
            // Set last, so the guard only takes effect after a complete setup.
            this.initialized = true;
        }
    }

    /**
     * Maps positions 0 to 4 to the five titles in adapter order; any other position returns early
     * and leaves the tab text unset.
     */
    private static final void configureTab(TrafficReportFragment trafficReportFragment, TabLayout.Tab tab, int position) {
        int titleRes;
        n_2.f(trafficReportFragment, "this$0");
        n_2.f(tab, "tab");
        switch (position) {
            case 0:
                titleRes = R.string.select_duration;
                break;
            case 1:
                titleRes = R.string.last_month;
                break;
            case 2:
                titleRes = R.string.last_week;
                break;
            case 3:
                titleRes = R.string.yesterday;
                break;
            case 4:
                titleRes = R.string.today;
                break;
            default:
                return;
        }
        tab.setText(trafficReportFragment.Y(titleRes));
    }

    /**
     * Reopens the page saved by N0, or position 4, today, when nothing is stored; false selects it
     * without animating.
     */
    private static final void restoreSelectedTab(TrafficReportFragment trafficReportFragment) {
        n_2.f(trafficReportFragment, "this$0");
        TrafficReportBinding trafficReportBinding = trafficReportFragment.binding;
        if (trafficReportBinding == null) {
            n_2.v("binding");
            trafficReportBinding = null;
        }
        ViewPager2 viewPager2 = trafficReportBinding.viewPager;
        Integer selectedTab = trafficReportFragment.getViewModel().getSelectedTab();
        viewPager2.setCurrentItem(selectedTab != null ? selectedTab.intValue() : 4, false);
    }

    /**
     * Inflates without attaching to the container and clears initialized, so a fresh view gets its
     * own pager instead of inheriting the guard from the previous view.
     */
    @Override
    public View B0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        n_2.f(layoutInflater, "inflater");
        TrafficReportBinding inflatedBinding = TrafficReportBinding.inflate(layoutInflater, viewGroup, false);
        n_2.e(inflatedBinding, "inflate(inflater, container, false)");
        this.binding = inflatedBinding;
        this.initialized = false;
        if (inflatedBinding == null) {
            n_2.v("binding");
            inflatedBinding = null;
        }
        View root = inflatedBinding.getRoot();
        n_2.e(root, "binding.root");
        return root;
    }

    /**
     * Stores the current page index in the view model for restoreSelectedTab to read back when the
     * pager is set up again.
     */
    @Override
    public void N0() {
        super.N0();
        TrafficReportViewModel viewModel = getViewModel();
        TrafficReportBinding trafficReportBinding = this.binding;
        if (trafficReportBinding == null) {
            n_2.v("binding");
            trafficReportBinding = null;
        }
        viewModel.setSelectedTab(trafficReportBinding.viewPager.getCurrentItem());
    }

    /**
     * Superclass first, then the pager and back button, then the onViewsReady hook.
     */
    @Override
    public void W0(View view, Bundle bundle) {
        n_2.f(view, "view");
        super.W0(view, bundle);
        setupListeners();
        onViewsReady();
    }

    /**
     * Returns the scope kept by scopeProvider.
     */
    @Override
    public li.a_2 a() {
        return (li.a_2) this.scopeProvider.getValue();
    }

    public void setupListeners() {
        setupViewPager();
        TrafficReportBinding trafficReportBinding = this.binding;
        if (trafficReportBinding == null) {
            n_2.v("binding");
            trafficReportBinding = null;
        }
        trafficReportBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TrafficReportFragment.onBackClicked(TrafficReportFragment.this, view);
            }
        });
    }

    /**
     * Empty; the final step of W0.
     */
    public void onViewsReady() {
    }

    @Override
    public ai.a_2 h() {
        return b_2.a_2.a(this);
    }
}
