/*
 * Shows a back button and a two-page tab pager of traffic packages, expired first and active
 * second. After the binding is inflated, W0 runs setupListeners, which builds the pager adapter,
 * links the tab strip to the pager by position and wires the back button. The page last shown is
 * kept in a view model resolved from a navigation-graph store: N0 writes the current page into it,
 * and a runnable posted during setup reads it back, falling back to the active page. Every method
 * after inflation needs the binding field to be set first.
 */
package com.valronor.myshatel.ui.adsl.customertrafficpackages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.viewpager2.widget.ViewPager2;

import activepackages.ActivePackagesFragment;

import adapter.TabPagerAdapter;

import base.BaseFragment;

import com.Valronor.myshatel.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import customertraffic.CustomerTrafficPackagesViewModel;

import db.CustomerTrafficPackagesBinding;

import dg.n_2;

import expiredpackages.ExpiredPackagesFragment;

public final class CustomerTrafficPackagesFragment extends BaseFragment {


    /**
     * Set by B0 and read by every other method, so none of them may run before B0 has inflated the
     * view.
     */
    private CustomerTrafficPackagesBinding binding;
    /**
     * Holder whose getValue yields the view model through ViewModelSupplier, scoped to the
     * navigation_customer_traffic graph, with no qualifier or parameters.
     */
    private final rf.h_2 viewModel = rf.i_2.a(new ViewModelSupplier(this, R.id.navigation_customer_traffic, null, null));
    /**
     * Replaced on each setupViewPager call; the order in which pages are added fixes their
     * positions.
     */
    private TabPagerAdapter viewPagerAdapter;

    private CustomerTrafficPackagesViewModel getViewModel() {
        return (CustomerTrafficPackagesViewModel) this.viewModel.getValue();
    }

    /**
     * Back button handler: forwards to the activity's onBackPressed when q() returns an activity,
     * and does nothing when it returns null.
     */
    private static final void onBackClicked(CustomerTrafficPackagesFragment customerTrafficPackagesFragment, View view) {
        n_2.f(customerTrafficPackagesFragment, "this$0");
        ComponentActivity activity = customerTrafficPackagesFragment.q();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Order matters here: the adapter must be on the pager before TabLayoutMediator.attach, which
     * throws when the pager has no adapter, and the saved page is restored only after that. There
     * is no guard, so each call makes a fresh adapter.
     */
    private final void setupViewPager() {
        v();
        this.viewPagerAdapter = new TabPagerAdapter(this);
        // Added first, so expired packages sit at position 0.
        this.viewPagerAdapter.addFragment(new ExpiredPackagesFragment());
        TabPagerAdapter tabPagerAdapter = this.viewPagerAdapter;
        CustomerTrafficPackagesBinding currentBinding = null;
        if (tabPagerAdapter == null) {
            n_2.v("viewPagerAdapter");
            tabPagerAdapter = null;
        }
        // Active packages land at position 1, the index that configureTab titles as active and
        // restoreSelectedTab opens by default.
        tabPagerAdapter.addFragment(new ActivePackagesFragment());
        CustomerTrafficPackagesBinding customerTrafficPackagesBinding = this.binding;
        if (customerTrafficPackagesBinding == null) {
            n_2.v("binding");
            customerTrafficPackagesBinding = null;
        }
        ViewPager2 viewPager2 = customerTrafficPackagesBinding.viewPager;
        TabPagerAdapter pagerAdapter = this.viewPagerAdapter;
        if (pagerAdapter == null) {
            n_2.v("viewPagerAdapter");
            pagerAdapter = null;
        }
        viewPager2.setAdapter(pagerAdapter);
        CustomerTrafficPackagesBinding tabLayoutBinding = this.binding;
        if (tabLayoutBinding == null) {
            n_2.v("binding");
            tabLayoutBinding = null;
        }
        TabLayout tabLayout = tabLayoutBinding.tabLayout;
        CustomerTrafficPackagesBinding mediatorBinding = this.binding;
        if (mediatorBinding == null) {
            n_2.v("binding");
            mediatorBinding = null;
        }
        ViewPager2 mediatorPager = mediatorBinding.viewPager;
        TabLayoutMediator.TabConfigurationStrategy tabStrategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                CustomerTrafficPackagesFragment.configureTab(CustomerTrafficPackagesFragment.this, tab, position);
            }
        };
        // Attaching creates one tab per adapter page and asks tabStrategy for each tab's text;
        // with two pages it calls configureTab for positions 0 and 1.
        new TabLayoutMediator(tabLayout, mediatorPager, tabStrategy).attach();
        CustomerTrafficPackagesBinding postBinding = this.binding;
        if (postBinding == null) {
            n_2.v("binding");
            postBinding = null;
        }
        // Deferred with post so the page switch runs from the pager's message queue after this
        // setup returns, not while the adapter and tabs are still being wired.
        postBinding.viewPager.post(new Runnable() {
            @Override
            public final void run() {
                CustomerTrafficPackagesFragment.restoreSelectedTab(CustomerTrafficPackagesFragment.this);
            }
        });
        CustomerTrafficPackagesBinding limitBinding = this.binding;
        if (limitBinding == null) {
            n_2.v("binding");
        } else {
            currentBinding = limitBinding;
        }
        // With only two pages, a limit of 2 keeps the other page created whichever one is showing.
        currentBinding.viewPager.setOffscreenPageLimit(2);
    }

    // The first page lists expired packages, the second active ones
    private static final void configureTab(CustomerTrafficPackagesFragment customerTrafficPackagesFragment, TabLayout.Tab tab, int position) {
        // Any position other than 0 is titled active; for example, position 1 gives
        // R.string.active and position 0 gives R.string.expired.
        int titleRes;
        n_2.f(customerTrafficPackagesFragment, "this$0");
        n_2.f(tab, "tab");
        if (position != 0) {
            titleRes = R.string.active;
        } else {
            titleRes = R.string.expired;
        }
        tab.setText(customerTrafficPackagesFragment.Y(titleRes));
    }

    /**
     * Reads the index saved by N0; when none is stored yet it opens position 1, the active
     * packages. Passing false switches without the smooth-scroll animation.
     */
    private static final void restoreSelectedTab(CustomerTrafficPackagesFragment customerTrafficPackagesFragment) {
        n_2.f(customerTrafficPackagesFragment, "this$0");
        CustomerTrafficPackagesBinding customerTrafficPackagesBinding = customerTrafficPackagesFragment.binding;
        if (customerTrafficPackagesBinding == null) {
            n_2.v("binding");
            customerTrafficPackagesBinding = null;
        }
        ViewPager2 viewPager2 = customerTrafficPackagesBinding.viewPager;
        Integer selectedTab = customerTrafficPackagesFragment.getViewModel().getSelectedTab();
        viewPager2.setCurrentItem(selectedTab != null ? selectedTab.intValue() : 1, false);
    }

    /**
     * Inflates the layout without attaching it to the container, keeps the binding for the later
     * methods, and returns its root view.
     */
    @Override
    public View B0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        n_2.f(layoutInflater, "inflater");
        CustomerTrafficPackagesBinding inflatedBinding = CustomerTrafficPackagesBinding.inflate(layoutInflater, viewGroup, false);
        n_2.e(inflatedBinding, "inflate(inflater, container, false)");
        this.binding = inflatedBinding;
        if (inflatedBinding == null) {
            n_2.v("binding");
            inflatedBinding = null;
        }
        View root = inflatedBinding.getRoot();
        n_2.e(root, "binding.root");
        return root;
    }

    /**
     * Saves the pager's current position into the view model so restoreSelectedTab can reopen the
     * same page when the pager is set up again.
     */
    @Override
    public void N0() {
        super.N0();
        CustomerTrafficPackagesViewModel viewModel = getViewModel();
        CustomerTrafficPackagesBinding customerTrafficPackagesBinding = this.binding;
        if (customerTrafficPackagesBinding == null) {
            n_2.v("binding");
            customerTrafficPackagesBinding = null;
        }
        viewModel.setSelectedTab(customerTrafficPackagesBinding.viewPager.getCurrentItem());
    }

    /**
     * Calls the superclass first, then builds the pager and the back listener, then the
     * onViewsReady hook last.
     */
    @Override
    public void W0(View view, Bundle bundle) {
        n_2.f(view, "view");
        super.W0(view, bundle);
        setupListeners();
        onViewsReady();
    }

    public void setupListeners() {
        setupViewPager();
        CustomerTrafficPackagesBinding customerTrafficPackagesBinding = this.binding;
        if (customerTrafficPackagesBinding == null) {
            n_2.v("binding");
            customerTrafficPackagesBinding = null;
        }
        customerTrafficPackagesBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomerTrafficPackagesFragment.onBackClicked(CustomerTrafficPackagesFragment.this, view);
            }
        });
    }

    /**
     * Empty here; it is the last call W0 makes, after the pager and back button are ready.
     */
    public void onViewsReady() {
    }
}
