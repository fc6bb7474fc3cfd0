/*
 * Shows a traffic report as five swipeable pages with a matching tab strip and a back button.
 * onCreateView inflates the binding and clears the setup flag, then onViewCreated calls
 * setupViews, which builds the pager once per view. The view model is resolved lazily with the
 * back stack entry of the traffic report destination as its owner, so it outlives this view.
 * onDestroyView stores the current page in it, and the next setup posts a restore of that page.
 * The fragment also acts as a Koin scope component whose scope is created on first use.
 */
package com.valronor.myshatel.ui.report.traffic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseFragment;

import com.Valronor.myshatel.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import common.TrafficReportPagerAdapter;

import databinding.FragmentTrafficReportBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.component.KoinScopeComponentKt;
import org.koin.core.scope.Scope;

import trafficreport.TrafficReportOverview;
import trafficreport.TrafficReportTabFactory;
import trafficreport.TrafficReportViewModel;

public final class TrafficReportFragment extends BaseFragment implements KoinScopeComponent {

    private FragmentTrafficReportBinding binding;
    private boolean isSetupDone;
    /**
     * Created on the first getScope call by the default synchronized lazy, so concurrent first
     * reads still build a single scope.
     */
    private final Lazy scope = LazyKt.lazy(new ScopeLazy());
    /**
     * NONE mode skips locking, so the first read must not race with another thread. The owner is
     * the navigation_traffic_report back stack entry, so the view model and its saved tab live as
     * long as that entry, not as long as this view.
     */
    private final Lazy<TrafficReportViewModel> viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazy(this, null, new NavEntryLazy(this, R.id.navigation_traffic_report), null, null));
    private TrafficReportPagerAdapter viewPagerAdapter;

    public TrafficReportFragment() {
    }

    private final TrafficReportViewModel getViewModel() {
        return (TrafficReportViewModel) viewModel.getValue();
    }

    /**
     * Back goes through the activity's back handling; if the fragment is detached and getActivity
     * returns null, the click does nothing.
     */
    private static final void onBackClick(TrafficReportFragment trafficReportFragment, View view) {
        ComponentActivity componentActivity = trafficReportFragment.getActivity();
        if (componentActivity != null) {
            componentActivity.onBackPressed();
        }
    }

    private final void setupViewPager() {
        // Guards against building a second adapter for the same view; onCreateView resets the flag
        // so a recreated view gets a fresh one.
        if (isSetupDone) {
            return;
        }
        getChildFragmentManager();
        viewPagerAdapter = new TrafficReportPagerAdapter(this);
        final ViewPager2 viewPager = binding.viewPager;

        // Page order fixes the tab positions: 0 overview, 1 last month, 2 last week, 3 yesterday,
        // 4 today.
        viewPagerAdapter.add(new TrafficReportOverview());

        final TrafficReportFragment fragment = this;
        final TabLayoutMediator.TabConfigurationStrategy callback = (tab, position) -> configureTab(fragment, tab, position);

        TrafficReportTabFactory.Companion tabFactory = TrafficReportTabFactory.companion;
        viewPagerAdapter.add(tabFactory.create(TrafficReportTabFactory.Period.LastMonth));
        viewPagerAdapter.add(tabFactory.create(TrafficReportTabFactory.Period.LastWeek));
        viewPagerAdapter.add(tabFactory.create(TrafficReportTabFactory.Period.Yesterday));
        viewPagerAdapter.add(tabFactory.create(TrafficReportTabFactory.Period.Today));

        // The adapter has to be set before the mediator attaches, since TabLayoutMediator needs
        // the pager's adapter when attach is called.
        viewPager.setAdapter(viewPagerAdapter);
        new TabLayoutMediator(binding.tabLayout, viewPager, callback).attach();
        // Posted so the saved page is selected on a later pass of the message queue, after the
        // pager has taken the new adapter, rather than inside this setup call.
        binding.viewPager.post(() -> restoreSelectedTab(fragment));
        // With five pages, a limit of four keeps every page alive whichever one is current.
        viewPager.setOffscreenPageLimit(4);
        isSetupDone = true;
    }

    // Tab titles follow the order in which the pages are added to the adapter.
    private static final void configureTab(final TrafficReportFragment trafficReportFragment, final TabLayout.Tab tab, final int position) {
        int titleRes;
        // For example, position 2 fails the first two checks and picks last_week; any position
        // outside 0 to 4 returns early and leaves the tab without text.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            return;
                        } else {
                            titleRes = R.string.today;
                        }
                    } else {
                        titleRes = R.string.yesterday;
                    }
                } else {
                    titleRes = R.string.last_week;
                }
            } else {
                titleRes = R.string.last_month;
            }
        } else {
            titleRes = R.string.select_duration;
        }
        tab.setText(trafficReportFragment.getString(titleRes));
    }

    // Falls back to the last page (today) when no tab was saved.
    private static final void restoreSelectedTab(TrafficReportFragment trafficReportFragment) {
        ViewPager2 viewPager = trafficReportFragment.binding.viewPager;
        Integer selectedTab = trafficReportFragment.getViewModel().getSelectedTab();
        // Passes false so the page appears at once, with no smooth scroll animation.
        viewPager.setCurrentItem(selectedTab != null ? selectedTab.intValue() : 4, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; the binding field is never cleared in this class, so the
        // pager can still be read for its current page.
        getViewModel().setSelectedTab(binding.viewPager.getCurrentItem());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupViews();
        setupAdditional();
    }

    private final class ScopeLazy extends Lambda<Scope> implements Function0<Scope> {
        ScopeLazy() {
            super(0);
        }

        @Override
        public final Scope invoke() {
            // Uses the fragment both as the scope component and as the source object of the new
            // scope.
            return KoinScopeComponentKt.createScope(TrafficReportFragment.this, TrafficReportFragment.this);
        }
    }

    public void setupViews() {
        setupViewPager();
        binding.backButton.setOnClickListener(view -> onBackClick(this, view));
    }

    public void setupAdditional() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentTrafficReportBinding inflated = FragmentTrafficReportBinding.inflate(inflater, container, false);
        binding = inflated;
        isSetupDone = false;
        View root = binding.getRoot();
        return root;
    }

    @Override
    public Scope getScope() {
        return (Scope) scope.getValue();
    }

    @Override
    public Koin getKoin() {
        return KoinScopeComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public void closeScope() {
        KoinScopeComponent.DefaultImpls.closeScope(this);
    }
}
