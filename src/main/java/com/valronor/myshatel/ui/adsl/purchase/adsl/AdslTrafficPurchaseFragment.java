/*
 * Lists the ADSL traffic packages a user can buy and sends a tapped package's id to the view
 * model's purchase call. onCreateView inflates the binding, then onViewCreated wires the back
 * button and subscribes to the view model's state, error and alert streams. A Success state fills
 * one recycler for each non-empty package list, and every adapter reports taps back through
 * onPackageClick. onDestroyView drops the binding and adapters, so view access is valid only
 * between those two callbacks.
 */
package com.valronor.myshatel.ui.adsl.purchase.adsl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import model.TrafficPackage;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import base.BaseFragment;
import base.OnPackageClickListener;

import ne.FragmentAdslTrafficPurchaseBinding;

import util.MessageDisplay;

import rf.UiMessage;

import ze.LimitedTrafficAdapter;
import ze.ValronorLandAdapter;
import ze.SpecialTrafficAdapter;
import ze.TrafficAdapter;

public final class AdslTrafficPurchaseFragment extends BaseFragment implements OnPackageClickListener {

    private int layoutId = 8;
    /**
     * Built on the first getViewModel call and then cached; NONE skips locking, so this must only
     * be read from one thread. FragmentProvider(this) as owner puts the view model in this
     * fragment's own ViewModelStore.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(
            this,
            null,
            new FragmentProvider(this),
            null,
            null
    ));

    /**
     * Set in onCreateView and nulled in onDestroyView; any use outside that window hits null.
     */
    private FragmentAdslTrafficPurchaseBinding binding;

    /**
     * Held only so onDestroyView can release them; each is rebuilt whenever a Success state
     * carries a non-empty list for its section.
     */
    private TrafficAdapter trafficAdapter;
    private SpecialTrafficAdapter specialTrafficAdapter;
    private LimitedTrafficAdapter limitedTrafficAdapter;
    private ValronorLandAdapter valronorLandAdapter;

    private TrafficPurchaseViewModel getViewModel() {
        return (TrafficPurchaseViewModel) viewModelLazy.getValue();
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // binding is already set here because onCreateView has run; observers use the view
        // lifecycle, so they stop before onDestroyView clears binding.
        setupClickListeners();
        observeViewModel();
    }

    public void setupClickListeners() {
        binding.backButton.setOnClickListener(v -> onBackClick());
    }

    @Override
    public void onPackageClick(TrafficPackage packages) {
        Intrinsics.checkNotNullParameter(packages, "packages");
        // An offline tap shows the no-connection message and starts no purchase; only the package
        // id reaches the view model.
        if (MessageDisplay.isNetworkAvailable(requireActivity())) {
            getViewModel().purchase(packages.getId());
        } else {
            showNoConnectionMessage();
        }
    }

    private void onBackClick() {
        requireActivity().onBackPressed();
    }

    public void observeViewModel() {
        // Each branch changes only the views it names; Loading, for example, turns loadingView on
        // and leaves the sections and errorContainer as they were.
        getViewModel().getState().observe(getViewLifecycleOwner(), state -> {
            if (state instanceof TrafficPurchaseViewModel.TrafficState.Loading) {
                binding.loadingView.setVisibility(View.VISIBLE);
            } else if (state instanceof TrafficPurchaseViewModel.TrafficState.Success) {
                binding.loadingView.setVisibility(View.GONE);
                // An empty list leaves that section untouched, so a Success with two traffic
                // packages and three empty lists shows and fills only trafficLayout.
                if (!((TrafficPurchaseViewModel.TrafficState.Success) state).getTraffic().isEmpty()) {
                    binding.trafficLayout.setVisibility(View.VISIBLE);
                    setupTrafficRecycler(((TrafficPurchaseViewModel.TrafficState.Success) state).getTraffic());
                }
                if (!((TrafficPurchaseViewModel.TrafficState.Success) state).getSpecialTraffic().isEmpty()) {
                    binding.specialTrafficLayout.setVisibility(View.VISIBLE);
                    setupSpecialTrafficRecycler(((TrafficPurchaseViewModel.TrafficState.Success) state).getSpecialTraffic());
                }
                if (!((TrafficPurchaseViewModel.TrafficState.Success) state).getValronorLand().isEmpty()) {
                    binding.valronorLandLayout.setVisibility(View.VISIBLE);
                    setupValronorLandRecycler(((TrafficPurchaseViewModel.TrafficState.Success) state).getValronorLand());
                }
                if (!((TrafficPurchaseViewModel.TrafficState.Success) state).getLimited().isEmpty()) {
                    binding.limitedTrafficLayout.setVisibility(View.VISIBLE);
                    setupLimitedTrafficRecycler(((TrafficPurchaseViewModel.TrafficState.Success) state).getLimited());
                }
            } else if (state instanceof TrafficPurchaseViewModel.TrafficState.Error) {
                binding.loadingView.setVisibility(View.GONE);
                binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
                binding.errorLayout.errorMessage.setText(((TrafficPurchaseViewModel.TrafficState.Error) state).getMessage());
            }
        });

        // The cast expects String; any other emitted type throws ClassCastException.
        getViewModel().getErrors().observe(getViewLifecycleOwner(), error ->
                MessageDisplay.showErrorMessage(requireActivity(), (String) error));

        getViewModel().getAlerts().observe(getViewLifecycleOwner(), event ->
                MessageDisplay.showAlert(requireActivity(), (UiMessage) event, 1));
    }

    private void setupTrafficRecycler(List<TrafficPackage> data) {
        // Two columns, so five packages fill three rows with the last one half full.
        binding.trafficRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2) {
            // Lays the grid out right to left.
            @Override
            protected boolean isLayoutRTL() {
                // Returning true ignores the device's layout direction, so the first package sits
                // in the right-hand column even in a left-to-right locale.
                return true;
            }
        });
        // Tells the RecyclerView that adapter changes never change its own size, so it can skip
        // relayout.
        binding.trafficRecyclerView.setHasFixedSize(true);
        // Passing this routes item taps to onPackageClick.
        trafficAdapter = new TrafficAdapter(data,this);
        binding.trafficRecyclerView.setAdapter(trafficAdapter);
    }

    private void setupSpecialTrafficRecycler(List<TrafficPackage> data) {
        // Unlike the two-column traffic grid, this and the other sections use a single vertical
        // list.
        binding.specialTrafficRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.specialTrafficRecyclerView.setHasFixedSize(true);
        specialTrafficAdapter = new SpecialTrafficAdapter(data,this);
        binding.specialTrafficRecyclerView.setAdapter(specialTrafficAdapter);
    }

    private void setupValronorLandRecycler(List<TrafficPackage> data) {
        binding.valronorLandRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.valronorLandRecyclerView.setHasFixedSize(true);
        valronorLandAdapter = new ValronorLandAdapter(data,this);
        binding.valronorLandRecyclerView.setAdapter(valronorLandAdapter);
    }

    private void setupLimitedTrafficRecycler(List<TrafficPackage> data) {
        binding.limitedTrafficRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.limitedTrafficRecyclerView.setHasFixedSize(true);
        limitedTrafficAdapter = new LimitedTrafficAdapter(data,this);
        binding.limitedTrafficRecyclerView.setAdapter(limitedTrafficAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = FragmentAdslTrafficPurchaseBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, for example on the back stack, so clearing these
        // stops it keeping the old view hierarchy alive.
        binding = null;
        trafficAdapter = null;
        specialTrafficAdapter = null;
        limitedTrafficAdapter = null;
        valronorLandAdapter = null;
    }

}
