package com.valronor.myshatel.adsl.customertrafficpackages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Valronor.myshatel.R;
import com.google.android.material.tabs.TabLayoutMediator;

import base.BaseFragment;

import trafficpackages.TrafficPackagesViewModel;

import pager.TrafficPackagesPagerAdapter;

import activepackages.ActivePackagesFragment;

import expiredpackages.ExpiredPackagesFragment;

import databinding.CustomerTrafficPackagesBinding;

/**
 * Fragment responsible for displaying and managing customer traffic packages.
 * Provides a tabbed interface to switch between expired and active traffic packages.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public final class CustomerTrafficPackagesFragment extends BaseFragment {

    private CustomerTrafficPackagesBinding binding;
    private TrafficPackagesPagerAdapter viewPagerAdapter;
    // The ViewModel is scoped to the navigation_customer_traffic graph rather than this fragment,
    // so the saved tab survives while that graph stays on the back stack.
    private final pf.h_2 viewModel = pf.i_2.a(
            new ViewModelInitializer(this, R.id.navigation_customer_traffic, null, null)
    );

    /**
     * Returns the shared ViewModel instance for this Fragment.
     */
    private TrafficPackagesViewModel getViewModel() {
        return (TrafficPackagesViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState
    ) {
        // The binding is kept in a field because onPause and the posted tab restore read it after
        // view creation.
        binding = CustomerTrafficPackagesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Save the current tab position when fragment is paused
        getViewModel().setCurrentPage(binding.viewPager.getCurrentItem());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        onInitialized();
    }

    /**
     * Sets up the ViewPager and all UI event listeners.
     */
    public void setupListeners() {
        setupViewPager();
        binding.backButton.setOnClickListener(v -> {
            final ComponentActivity activity = getActivity();
            // A click can arrive after the fragment is detached; in that case it is ignored.
            if(activity == null) return;
            activity.onBackPressed();
        });
    }

    /**
     * Override to perform custom initialization after listeners are set up.
     */
    public void onInitialized() {
    }

    /**
     * Configures the ViewPager with tabs and their fragments.
     */
    private void setupViewPager() {
        v();

        // Initialize ViewPager adapter with tab fragments
        viewPagerAdapter = new TrafficPackagesPagerAdapter(this);

        // Add expired and active packages tabs
        viewPagerAdapter.addPage(new ExpiredPackagesFragment());
        // Page order fixes tab positions: 0 is expired and 1 is active. The tab titles below
        // assume this order.
        viewPagerAdapter.addPage(new ActivePackagesFragment());

        // Setup ViewPager and attach TabLayout for navigation
        binding.viewPager.setAdapter(viewPagerAdapter);
        new TabLayoutMediator(
                binding.tabLayout, binding.viewPager, (tab, position) -> {
                    tab.setText(getString(
                            position == 0 ? R.string.expired : R.string.active
                    ));
                }
        ).attach();

        // Restore previously selected tab after view is created
        binding.viewPager.post(() -> {
            // Posted so it runs after the adapter and mediator are attached. With nothing saved it
            // opens position 1, the active tab, and it jumps without animation.
            final Integer currentPage = getViewModel().getCurrentPage();
            binding.viewPager.setCurrentItem(
                    currentPage != null ? currentPage : 1, false
            );
        });

        // With only two pages, a limit of 2 keeps both tabs created while either is shown.
        binding.viewPager.setOffscreenPageLimit(2);
    }
}
