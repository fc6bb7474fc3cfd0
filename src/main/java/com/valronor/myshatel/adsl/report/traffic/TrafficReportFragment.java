/*
 * Hosts the traffic report screen as a tabbed pager with a duration selector followed by four
 * fixed period pages: last month, last week, yesterday and today. onCreateView inflates the
 * binding and clears setupDone, and onViewCreated then builds the pager once through setupViews.
 * After layout, the page stored in the shared view model is restored, and N0 writes the current
 * page back. The view model comes from the ViewModelStore of the R.id.navigation_traffic_report
 * graph, so the selected tab outlives this fragment while that graph stays alive.
 */
package com.valronor.myshatel.adsl.report.traffic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseFragment;

import bg.n_2;
import bg.o_2;

import com.Valronor.myshatel.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import databinding.FragmentTrafficReportBinding;

import pager.ViewPagerAdapter;

import trafficreport.SelectDurationFragment;
import trafficreport.TrafficReportViewModel;

import zh.b_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import bg.b0_2;
import th.b_2;

public final class TrafficReportFragment extends BaseFragment implements b_2 {
    /**
     * Holder whose getValue() yields the scope built by ScopeFactory; a() is the only reader.
     */
    private final pf.h_2 scope = pf.i_2.a(new ScopeFactory());

    /**
     * No qualifier or parameters are passed, so the plain TrafficReportViewModel registration for
     * the graph store is used.
     */
    private final pf.h_2 viewModel = pf.i_2.a(new GraphViewModelInitializer(this, R.id.navigation_traffic_report, null, null));
    private FragmentTrafficReportBinding binding;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Stops setupViewPager from adding the five pages a second time to the same view; onCreateView
     * resets it so a new view gets a new adapter.
     */
    private boolean setupDone;

    private final TrafficReportViewModel getViewModel() {
        return (TrafficReportViewModel) viewModel.getValue();
    }

    /**
     * Hands the click to the host activity's back handling, and does nothing when the fragment has
     * no activity.
     */
    private static final void onBackClick(TrafficReportFragment fragment, View v) {
        n_2.f(fragment, "this$0");
        ComponentActivity activity = fragment.q();
        if (activity != null) activity.onBackPressed();
    }

    /**
     * Page order here defines the tab positions, so it must stay in step with tabTitleRes: 0 is
     * the selector and 1 to 4 are the periods.
     */
    private final void setupViewPager() {
        if(setupDone)
            return;
        v();
        TrafficReportPeriodFragment.Companion periodFragments = TrafficReportPeriodFragment.Companion;
        pagerAdapter = new ViewPagerAdapter(this);
        ViewPagerAdapter adapter = pagerAdapter;
        FragmentTrafficReportBinding lastBinding = null;
        if(adapter == null)
            n_2.v("viewPagerAdapter");
        // Position 0 is the duration selector; every later page is a period page made by the
        // companion factory.
        adapter.addFragment(new SelectDurationFragment());
        adapter = pagerAdapter;
        if(adapter == null)
            n_2.v("viewPagerAdapter");
        adapter.addFragment(periodFragments.newInstance(TrafficReportPeriodFragment.Period.LastMonth));
        adapter = pagerAdapter;
        if(adapter == null)
            n_2.v("viewPagerAdapter");
        adapter.addFragment(periodFragments.newInstance(TrafficReportPeriodFragment.Period.LastWeek));
        adapter = pagerAdapter;
        if(adapter == null)
            n_2.v("viewPagerAdapter");
        adapter.addFragment(periodFragments.newInstance(TrafficReportPeriodFragment.Period.Yesterday));
        adapter = pagerAdapter;
        if(adapter == null)
            n_2.v("viewPagerAdapter");
        adapter.addFragment(periodFragments.newInstance(TrafficReportPeriodFragment.Period.Today));

        FragmentTrafficReportBinding viewBinding = binding;
        if(viewBinding == null)
            n_2.v("binding");
        ViewPager2 viewPager2 = viewBinding.viewPager;
        adapter = pagerAdapter;
        if(adapter == null)
            n_2.v("viewPagerAdapter");
        viewPager2.setAdapter(adapter);
        viewBinding = binding;
        if(viewBinding == null)
            n_2.v("binding");
        TabLayout tabLayout = viewBinding.tabLayout;
        viewBinding = binding;
        if(viewBinding == null)
            n_2.v("binding");
        // Titles are set per position through configureTab; a position with no title keeps its
        // default tab.
        TabLayoutMediator.TabConfigurationStrategy strategy = (tab, position) -> TrafficReportFragment.configureTab(this, tab, position);
        new TabLayoutMediator(tabLayout, viewBinding.viewPager, strategy).a();
        viewBinding = binding;
        if(viewBinding == null)
            n_2.v("binding");
        // Posting runs the restore after the current UI pass, once the adapter and tabs are
        // attached, so the saved index refers to a page that exists.
        viewBinding.viewPager.post(() -> TrafficReportFragment.showSavedPage(this));

        viewBinding = binding;
        if(viewBinding == null)
            n_2.v("binding");
        else
            lastBinding = viewBinding;

        // A limit of 4 keeps the other four pages of five alive around the current one, so
        // switching tabs does not rebuild them.
        lastBinding.viewPager.setOffscreenPageLimit(4);
        setupDone = true;
    }

    private static final void configureTab(TrafficReportFragment fragment, TabLayout.Tab tab, int position) {
        n_2.f(fragment, "this$0");
        n_2.f(tab, "tab");
        // For example, position 2 maps to R.string.last_week and that text becomes the tab label;
        // position 7 maps to 0.
        int titleRes = fragment.tabTitleRes(position);
        // Positions without a title keep the tab as it is
        if(titleRes == 0)
            return;
        tab.r(fragment.Y(titleRes));

    }

    /**
     * Returns 0 for any position outside 0 to 4, which configureTab treats as "no title".
     */
    private final int tabTitleRes(int position) {
        switch(position) {
            case 0:
                return R.string.select_duration;

            case 1:
                return R.string.last_month;

            case 2:
                return R.string.last_week;

            case 3:
                return R.string.yesterday;
            case 4:
                return R.string.today;
            default:
                return 0;
        }
    }

    // Restores the saved page, falling back to the last tab
    private static final void showSavedPage(TrafficReportFragment fragment) {
        n_2.f(fragment, "this$0");
        FragmentTrafficReportBinding viewBinding = fragment.binding;
        if(viewBinding == null)
            n_2.v("binding");
        ViewPager2 viewPager = viewBinding.viewPager;
        Integer savedTab = fragment.getViewModel().getSelectedTab();
        // A null saved tab, as on the first visit, falls back to 4, the Today page; false jumps
        // there without a scroll animation.
        viewPager.setCurrentItem(savedTab != null ? savedTab.intValue() : 4, false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        n_2.f(layoutInflater, "inflater");
        FragmentTrafficReportBinding viewBinding = FragmentTrafficReportBinding.inflate(layoutInflater, container, false);
        n_2.e(viewBinding, "inflate(inflater, container, false)");
        binding = viewBinding;
        // A fresh binding needs a fresh pager, so the guard is cleared before onViewCreated runs
        // setupViewPager.
        setupDone = false;
        if(viewBinding == null) {
            n_2.v("binding");
            viewBinding = null;
        }
        View view = viewBinding.H();
        n_2.e(view, "binding.root");
        return view;
    }

    @Override
    public void N0() {
        super.N0();
        TrafficReportViewModel model = getViewModel();
        FragmentTrafficReportBinding viewBinding = binding;
        if(viewBinding == null)
            n_2.v("binding");
        // Saves the visible page so showSavedPage can reopen it the next time the view is built.
        model.setSelectedTab(viewBinding.viewPager.getCurrentItem());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        n_2.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The pager and back button are wired first, and only then is the onViewReady hook called.
        setupViews();
        onViewReady();
    }

    @Override
    public ji.a_2 a() {
        return (ji.a_2) scope.getValue();
    }

    public void setupViews() {
        setupViewPager();
        FragmentTrafficReportBinding viewBinding = binding;
        if(viewBinding == null)
            n_2.v("binding");
        viewBinding.backButton.setOnClickListener(v -> TrafficReportFragment.onBackClick(TrafficReportFragment.this, v));
    }

    public void onViewReady() {
    }


    @Override
    public yh.a_2 i() {
        return b_2.a_2.a(this);
    }

    // Lazily creates the Koin scope bound to this fragment
    private final class ScopeFactory extends o_2<ji.a_2> implements ag.a_2<ji.a_2> {
        ScopeFactory() {
            super(0);
        }

        @Override
        public final ji.a_2 invoke() {
            return zh.c_2.a(TrafficReportFragment.this, TrafficReportFragment.this);
        }
    }

    /**
     * Captures the fragment, graph id, qualifier and parameters so that the view model lookup
     * happens only when viewModel is first read.
     */
    static final class GraphViewModelInitializer extends o_2 implements ag.a_2 {
        final hi.a_2 $qualifier;
        final ag.a_2 $parameters;
        final Fragment $this_activityViewModel;
        final int $navGraphId;

        GraphViewModelInitializer(Fragment fragment, int navGraphId, hi.a_2 qualifier, ag.a_2 parameters) {
            super(0);
            this.$this_activityViewModel = fragment;
            this.$navGraphId = navGraphId;
            this.$qualifier = qualifier;
            this.$parameters = parameters;
        }

        // Resolves the view model from the navigation graph's ViewModelStore
        @Override
        public final ViewModel invoke() {
            // Uses the store of the graph entry for $navGraphId instead of the fragment's own, so
            // every fragment in that graph gets the same instance.
            ViewModelStore viewModelStore = androidx.navigation.fragment.a_2.a(this.$this_activityViewModel).D(this.$navGraphId).getViewModelStore();
            n_2.e(viewModelStore, "findNavController().getV\u2026avGraphId).viewModelStore");
            return wh.a_2.b(oh.a_2.b(this.$this_activityViewModel), new b_2<>(b0_2.b(TrafficReportViewModel.class), this.$qualifier, this.$parameters, null, viewModelStore, null));
        }
    }
}
