/*
 * Shows a financial report screen: a header with the title, date range and an optional debt
 * amount, above a three-tab pager for payments, other factors and duration factors. The view model
 * comes from Koin, stored in the view model store of the navigation_financial_report graph's
 * back-stack entry, so it outlives this fragment's view. It also keeps the selected tab, which
 * onPause saves and restoreTabPosition reapplies after the pager is built. onViewCreated runs
 * setupListeners, which builds the pager once per view and wires the back and refresh buttons,
 * then observeViewModel, which subscribes to the report, message and toast streams. The fragment
 * is also a Koin scope component whose scope is created lazily.
 */
package com.valronor.myshatel.adsl.report.financial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import com.Valronor.myshatel.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import financialreport.FinancialReportViewModel;

import otherfactors.OtherFactorsFragment;
import payments.PaymentsFragment;
import durationfactors.DurationFactorsFragment;

import date.DateFormatUtils;
import balance.BalanceStore;
import base.BaseFragment;
import adapter.ReportPagerAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import util.PriceFormatter;
import util.MessageDisplay;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

import databinding.FragmentFinancialReportBinding;

import model.FinancialReport;

/**
 * Implements KoinScopeComponent by delegating getKoin and closeScope to the interface defaults,
 * and serves getScope from a lazily created scope.
 */
public final class FinancialReportFragment extends BaseFragment implements org.koin.core.component.KoinScopeComponent {
    /**
     * Set in onCreateView and read by every view-touching method, onPause included. Readers throw
     * an uninitialized-property exception while it is null.
     */
    private FragmentFinancialReportBinding binding;
    /**
     * Guards the body of setupViewPager. onDestroyView clears it, so a recreated view gets a new
     * adapter and a new tab mediator bound to the new binding.
     */
    private boolean initialized;
    /**
     * Replaced with a new adapter each time the setupViewPager body runs.
     */
    private ReportPagerAdapter viewPagerAdapter;


    private  final Lazy<FinancialReportViewModel> viewModelLazy = LazyKt.lazy(new Function0<FinancialReportViewModel>() {
        @Override
        public final FinancialReportViewModel invoke() {
            // The store belongs to the back-stack entry of the navigation_financial_report graph.
            // getViewModelStoreOwner throws IllegalArgumentException if that graph is not on the
            // back stack, and findNavController throws if the fragment is not inside a navigation
            // host.
            ViewModelStore viewModelStore = NavHostFragment.findNavController(FinancialReportFragment.this).getViewModelStoreOwner(R.id.navigation_financial_report).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "findNavController().getV\u2026avGraphId).viewModelStore");
            // Koin builds or reuses the FinancialReportViewModel in that graph-level store, using
            // this fragment's Koin scope and its default creation extras.
            return (FinancialReportViewModel) org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(FinancialReportViewModel.class), viewModelStore, null, getDefaultViewModelCreationExtras(), null, org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(FinancialReportFragment.this), null);

        }
    });



    /**
     * The first call comes from onCreateView, so the navigation controller and the graph's
     * back-stack entry must already exist when the view is created.
     */
    @NotNull
    private FinancialReportViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    /**
     * Created on the first getScope() call and reused afterwards.
     */
    private   final Lazy<org.koin.core.scope.Scope> scope = LazyKt.lazy(new Function0<org.koin.core.scope.Scope>() {
        @Override
        public final org.koin.core.scope.Scope invoke() {
            // Uses this fragment as the source of the new Koin scope. getScope is the only reader
            // of this lazy value.
            return org.koin.core.component.KoinScopeComponentKt.createScope(FinancialReportFragment.this, FinancialReportFragment.this);
        }
    });

    @Override
    public org.koin.core.scope.Scope getScope() {
        return scope.getValue();
    }



    /**
     * Navigates up in the navigation graph instead of delegating to the activity's back press.
     */
    private static final void onBackClicked(FinancialReportFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    /**
     * Only asks the view model to refresh. The header is redrawn later, when the report LiveData
     * changes and bindReport runs.
     */
    private static final void onRefreshClicked(FinancialReportFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.getViewModel().refresh();
    }

    /**
     * The body runs only once per view, because initialized is set at the end and cleared in
     * onDestroyView. The adapter is filled in the order PaymentsFragment, OtherFactorsFragment,
     * DurationFactorsFragment, at positions 0, 1 and 2, the order of the tab titles.
     */
    private final void setupViewPager() {
        if (!this.initialized) {
            getChildFragmentManager();
            // The adapter is built with this fragment as its host and filled before it is set on
            // the pager, so the pager sees all three pages from the start.
            this.viewPagerAdapter = new ReportPagerAdapter(this);
            this.viewPagerAdapter.addFragment(new PaymentsFragment());
            ReportPagerAdapter reportPagerAdapter2 = this.viewPagerAdapter;
            FragmentFinancialReportBinding fragmentFinancialReportBinding2 = null;
            if (reportPagerAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                reportPagerAdapter2 = null;
            }
            reportPagerAdapter2.addFragment(new OtherFactorsFragment());
            ReportPagerAdapter reportPagerAdapter3 = this.viewPagerAdapter;
            if (reportPagerAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                reportPagerAdapter3 = null;
            }
            reportPagerAdapter3.addFragment(new DurationFactorsFragment());
            FragmentFinancialReportBinding fragmentFinancialReportBinding3 = this.binding;
            if (fragmentFinancialReportBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentFinancialReportBinding3 = null;
            }
            ViewPager2 viewPager2 = fragmentFinancialReportBinding3.viewPager;
            ReportPagerAdapter reportPagerAdapter4 = this.viewPagerAdapter;
            if (reportPagerAdapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                reportPagerAdapter4 = null;
            }
            viewPager2.setAdapter(reportPagerAdapter4);
            FragmentFinancialReportBinding fragmentFinancialReportBinding4 = this.binding;
            if (fragmentFinancialReportBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentFinancialReportBinding4 = null;
            }
            TabLayout tabLayout = fragmentFinancialReportBinding4.tabLayout;
            FragmentFinancialReportBinding fragmentFinancialReportBinding5 = this.binding;
            if (fragmentFinancialReportBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentFinancialReportBinding5 = null;
            }
            ViewPager2 viewPager22 = fragmentFinancialReportBinding5.viewPager;
            // The mediator creates one tab per adapter page and names it through configureTab. It
            // must be attached after the adapter is set on the pager.
            new TabLayoutMediator(tabLayout, viewPager22, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public final void onConfigureTab(TabLayout.Tab tab, int i) {
                    FinancialReportFragment.configureTab(FinancialReportFragment.this, tab, i);
                }
            }).attach();
            FragmentFinancialReportBinding fragmentFinancialReportBinding6 = this.binding;
            if (fragmentFinancialReportBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentFinancialReportBinding6 = null;
            }
            // Posting defers the restore until after the current frame's layout, so setCurrentItem
            // runs against a pager that already has its pages.
            fragmentFinancialReportBinding6.viewPager.post(new Runnable() {
                @Override
                public final void run() {
                    FinancialReportFragment.restoreTabPosition(FinancialReportFragment.this);
                }
            });
            FragmentFinancialReportBinding fragmentFinancialReportBinding7 = this.binding;
            if (fragmentFinancialReportBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                fragmentFinancialReportBinding2 = fragmentFinancialReportBinding7;
            }
            // A limit of 3 means up to three pages on each side of the current one are kept. With
            // only three pages, every tab stays alive when the user switches between them.
            fragmentFinancialReportBinding2.viewPager.setOffscreenPageLimit(3);
            this.initialized = true;
        }
    }

    /**
     * Maps position 0 to payments, 1 to other_factors and 2 to duration_factor, matching the order
     * in which the pages were added. Any other position returns early and leaves the tab without
     * text.
     */
    private static final void configureTab(FinancialReportFragment fragment, TabLayout.Tab tab, int position) {
        int titleRes;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(tab, "tab");
        if (position == 0) {
            titleRes = R.string.payments;
        } else if (position != 1) {
            if (position != 2) {
                return;
            }
            titleRes = R.string.duration_factor;
        } else {
            titleRes = R.string.other_factors;
        }
        tab.setText(fragment.getString(titleRes));
    }

    /**
     * Reads the tab saved in the view model, or uses 2 when none is saved. On a first visit this
     * opens the duration factors tab. After pausing on tab 0, the pager returns to payments, and
     * the true argument animates the move.
     */
    private static final void restoreTabPosition(FinancialReportFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentFinancialReportBinding fragmentFinancialReportBinding = fragment.binding;
        if (fragmentFinancialReportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentFinancialReportBinding = null;
        }
        ViewPager2 viewPager2 = fragmentFinancialReportBinding.viewPager;
        Integer selectedTab = fragment.getViewModel().getSelectedTab();
        viewPager2.setCurrentItem(selectedTab != null ? selectedTab : 2 , true);
    }
    /**
     * Forwards every value, null included. bindReport treats null as nothing to draw.
     */
    private static final void onReportLoaded(FinancialReportFragment fragment, FinancialReport it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.bindReport(it);
    }

    /**
     * getActivity returns null once the fragment is detached, and the message is then dropped
     * rather than throwing.
     */
    private static final void showMessage(FinancialReportFragment fragment, String it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            MessageDisplay.showMessage(activity, it);
        }
    }

    /**
     * Displays the string with MessageDisplay.showMessage, the same call showMessage uses, but
     * without the not-null check on the string.
     */
    private static final void showToast(FinancialReportFragment fragment, String it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            MessageDisplay.showMessage(activity, it);
        }
    }

    /**
     * A null report leaves every view unchanged. The debt figure comes from the BalanceStore
     * singleton, not from the report.
     */
    private final void bindReport(FinancialReport it) {
        FragmentFinancialReportBinding fragmentFinancialReportBinding;
        FragmentFinancialReportBinding fragmentFinancialReportBinding3;
        if (it != null) {
            Number balance = BalanceStore.INSTANCE.getBalance();
            if (balance != null) {
                int balanceAmount = balance.intValue();
                // Debt views are shown only for a negative balance. A null, zero or positive
                // balance leaves them in whatever visibility they already had. intValue truncates
                // a fractional balance, so -12.7 becomes -12.
                if (balanceAmount < 0) {
                    FragmentFinancialReportBinding fragmentFinancialReportBinding4 = this.binding;
                    if (fragmentFinancialReportBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentFinancialReportBinding3 = null;
                    } else {
                        fragmentFinancialReportBinding3 = fragmentFinancialReportBinding4;
                    }
                    fragmentFinancialReportBinding3.debtLayout.setVisibility(View.VISIBLE);
                    FragmentFinancialReportBinding fragmentFinancialReportBinding5 = this.binding;
                    if (fragmentFinancialReportBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentFinancialReportBinding5 = null;
                    }
                    fragmentFinancialReportBinding5.debtText.setVisibility(View.VISIBLE);
                    FragmentFinancialReportBinding fragmentFinancialReportBinding6 = this.binding;
                    if (fragmentFinancialReportBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        fragmentFinancialReportBinding6 = null;
                    }
                    TextView textView = fragmentFinancialReportBinding6.debtText;
                    StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                    String string = getResources().getString(R.string.money);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.money)");
                    // The sign is dropped before formatting. A balance of -15000 becomes "15000",
                    // goes through PriceFormatter.format, and the result fills the single
                    // placeholder of R.string.money.
                    String balanceStr = PriceFormatter.format(String.valueOf(Math.abs(balanceAmount)));
                    String format = String.format(string, Arrays.copyOf(new Object[]{balanceStr}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    textView.setText(format);
                }
            }
            FragmentFinancialReportBinding fragmentFinancialReportBinding7 = this.binding;
            if (fragmentFinancialReportBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentFinancialReportBinding = null;
            } else {
                fragmentFinancialReportBinding = fragmentFinancialReportBinding7;
            }
            fragmentFinancialReportBinding.titleText.setText(it.getTitle());
            FragmentFinancialReportBinding fragmentFinancialReportBinding8 = this.binding;
            if (fragmentFinancialReportBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentFinancialReportBinding8 = null;
            }
            TextView textView2 = fragmentFinancialReportBinding8.durationText;
            StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
            String string2 = getResources().getString(R.string.financial_report_duration_date);
            Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st\u2026ial_report_duration_date)");
            // The start and end values are each wrapped in a Joda DateTime, converted to Date and
            // formatted by DateFormatUtils. They then fill the duration template's two
            // placeholders in that order, start first and end second.
            String format2 = String.format(string2, Arrays.copyOf(new Object[]{DateFormatUtils.format(new DateTime(it.getStartDate()).toDate()), DateFormatUtils.format(new DateTime(it.getEndDate()).toDate())}, 2));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            textView2.setText(format2);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentFinancialReportBinding inflate = FragmentFinancialReportBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        // Hands the view model to the data-binding layout so its expressions can read it. This is
        // also the first getViewModel call, which creates or fetches the shared instance.
        inflate.setViewModel(getViewModel());
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Saves the visible page index in the view model, which outlives the view, so
     * restoreTabPosition can reopen the same tab when the view is rebuilt. This relies on binding
     * still being set during onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        FinancialReportViewModel viewModel = getViewModel();
        FragmentFinancialReportBinding fragmentFinancialReportBinding = this.binding;
        if (fragmentFinancialReportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentFinancialReportBinding = null;
        }
        viewModel.saveTabPosition(fragmentFinancialReportBinding.viewPager.getCurrentItem());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes the next onViewCreated rebuild the pager, the adapter and the
        // tab mediator for the new binding.
        this.initialized = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The pager is built before the observers are registered. Both steps need the binding set
        // in onCreateView.
        setupListeners();
        observeViewModel();
    }

    public void setupListeners() {
        // Runs first and does nothing when this view's pager is already built.
        setupViewPager();
        FragmentFinancialReportBinding fragmentFinancialReportBinding = this.binding;
        FragmentFinancialReportBinding fragmentFinancialReportBinding2 = null;
        if (fragmentFinancialReportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentFinancialReportBinding = null;
        }
        fragmentFinancialReportBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FinancialReportFragment.onBackClicked(FinancialReportFragment.this, view);
            }
        });
        FragmentFinancialReportBinding fragmentFinancialReportBinding3 = this.binding;
        if (fragmentFinancialReportBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentFinancialReportBinding2 = fragmentFinancialReportBinding3;
        }
        fragmentFinancialReportBinding2.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FinancialReportFragment.onRefreshClicked(FinancialReportFragment.this, view);
            }
        });
    }

    @Override
    public org.koin.core.Koin getKoin() {
        // Delegates to the KoinScopeComponent default, which supplies the Koin instance used when
        // the scope is created.
        return org.koin.core.component.KoinScopeComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public void closeScope() {
        // Delegates to the KoinScopeComponent default to close the scope that getScope created.
        org.koin.core.component.KoinScopeComponent.DefaultImpls.closeScope(this);
    }

    /**
     * The report observer uses the view lifecycle, so bindReport writes only while this view
     * exists. message and toast also use the view lifecycle, so their observers are removed with
     * the view.
     */
    public void observeViewModel() {
        // Each of the three observers forwards to a static helper, which receives this fragment as
        // its first argument.
        getViewModel().getReport().observe(getViewLifecycleOwner(), new Observer<FinancialReport>() {
            @Override
            public final void onChanged(FinancialReport financialReport) {
                FinancialReportFragment.onReportLoaded(FinancialReportFragment.this, financialReport);
            }
        });
        getViewModel().getMessage().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String str) {
                FinancialReportFragment.showMessage(FinancialReportFragment.this, str);
            }
        });
        getViewModel().getToast().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String str) {
                FinancialReportFragment.showToast(FinancialReportFragment.this, str);
            }
        });
    }
}
