/*
 * Lists traffic packages for purchase in up to three sections and starts a purchase when one is
 * tapped. onCreateView inflates the binding, then onViewCreated wires the back button and observes
 * the ViewModel's UI state, error and toast streams. Each Success fills the grid and lists through
 * adapters that get this fragment as PackageSelectionListener, so a tap returns to
 * onPackageSelected.
 */
package com.valronor.myshatel.adsl.purchase.adsl;

import android.widget.Toast;
import listeners.PackageSelectionListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.ShatelLandAdapter;
import adapters.SpecialTrafficAdapter;
import adapters.TrafficAdapter;

import trafficpurchase.TrafficPurchaseViewModel;

import java.util.List;

import base.BaseFragment;

import pf.l_2;

import model.TrafficPackage;

import utils.UiUtils;

import databinding.AdslTrafficPurchaseBinding;

public final class AdslTrafficPurchaseFragment extends BaseFragment implements PackageSelectionListener {

    private AdslTrafficPurchaseBinding binding;
    /**
     * Passing the fragment as the ViewModelStoreOwner scopes the TrafficPurchaseViewModel to this
     * fragment; getViewModel casts what the holder returns.
     */
    private final pf.h_2 viewModel = pf.i_2.b(l_2.SYNCHRONIZED, new ViewModelInitializer(this, null, null));
    private TrafficAdapter trafficAdapter;
    private SpecialTrafficAdapter specialTrafficAdapter;
    private ShatelLandAdapter valronorLandAdapter;
    /**
     * This value is reported through getSpanCount; the traffic grid below builds its own
     * two-column layout manager and does not read it.
     */
    private int spanCount = 8;

    private TrafficPurchaseViewModel getViewModel() {
        return (TrafficPurchaseViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // attachToParent is false because the fragment framework attaches the returned root; the
        // binding is kept for every later view access.
        binding = AdslTrafficPurchaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected int getSpanCount() {
        return spanCount;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        observeViewModel();
    }

    public void setupListeners() {
        binding.backButton.setOnClickListener(v -> requireActivity().onBackPressed());
    }

    @Override
    public void onPackageSelected(TrafficPackage packages) {
        // Only the package id is sent; when the device is offline no purchase is requested and the
        // network error is shown instead.
        if(UiUtils.isNetworkAvailable(requireActivity())) {
            getViewModel().purchasePackage(packages.getPackageId());
        }else{
            showNetworkError();
        }
    }

    public void observeViewModel() {
        // Each state changes only what it names: Loading shows the progress bar but leaves an
        // earlier error or section visible, and Error shows its message without hiding sections.
        getViewModel().getUiState().observe(getViewLifecycleOwner(), uiState -> {
            if(uiState instanceof TrafficPurchaseViewModel.UiState.Loading) {
                binding.progress.setVisibility(View.VISIBLE);
            }else if(uiState instanceof TrafficPurchaseViewModel.UiState.Error) {
                binding.progress.setVisibility(View.GONE);
                binding.errorLayout.container.setVisibility(View.VISIBLE);
                binding.errorLayout.message.setText(((TrafficPurchaseViewModel.UiState.Error) uiState).getMessage());
            }else if(uiState instanceof TrafficPurchaseViewModel.UiState.Success) {
                binding.progress.setVisibility(View.GONE);

                // A section is shown and its recycler rebuilt only for a non-empty list; a Success
                // with 3 traffic and 0 special packages shows the grid and leaves the special
                // section as it was.
                if(!((TrafficPurchaseViewModel.UiState.Success) uiState).getTrafficPackages().isEmpty()) {
                    binding.trafficSection.setVisibility(View.VISIBLE);
                    setupTrafficRecycler(((TrafficPurchaseViewModel.UiState.Success) uiState).getTrafficPackages());
                }

                if(!((TrafficPurchaseViewModel.UiState.Success) uiState).getSpecialPackages().isEmpty()) {
                    binding.specialSection.setVisibility(View.VISIBLE);
                    setupSpecialTrafficRecycler(((TrafficPurchaseViewModel.UiState.Success) uiState).getSpecialPackages());
                }

                if(!((TrafficPurchaseViewModel.UiState.Success) uiState).getLandPackages().isEmpty()) {
                    binding.landSection.setVisibility(View.VISIBLE);
                    setupLandRecycler(((TrafficPurchaseViewModel.UiState.Success) uiState).getLandPackages());
                }
            }
        });

        // Like the UI state observer, these use the view's lifecycle.
        getViewModel().getErrorMessage().observe(getViewLifecycleOwner(), s -> UiUtils.showError(requireActivity(), s));
        getViewModel().getToastMessage().observe(getViewLifecycleOwner(), s -> UiUtils.showToast(requireActivity(), s, Toast.LENGTH_LONG));
    }

    private void setupTrafficRecycler(List<TrafficPackage> packages){
        // Because isLayoutRTL returns true, each row fills from the right: packages A, B, C give B
        // then A from the left, and C on the right of row two.
        binding.trafficRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 2){
            // Lay out the grid from right to left
            @Override
            protected boolean isLayoutRTL() {
                return true;
            }
        });
        // Each Success creates a new adapter with the latest list; setHasFixedSize says adapter
        // changes never alter the RecyclerView's own size.
        binding.trafficRecycler.setHasFixedSize(true);
        trafficAdapter = new TrafficAdapter(packages, this);
        binding.trafficRecycler.setAdapter(trafficAdapter);
    }

    private void setupSpecialTrafficRecycler(List<TrafficPackage> packages){
        // The special and land lists use a default vertical layout and are built the same way as
        // the grid.
        binding.specialTrafficRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.specialTrafficRecycler.setHasFixedSize(true);
        specialTrafficAdapter = new SpecialTrafficAdapter(packages, this);
        binding.specialTrafficRecycler.setAdapter(specialTrafficAdapter);
    }

    private void setupLandRecycler(List<TrafficPackage> packages){
        binding.landRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.landRecycler.setHasFixedSize(true);
        valronorLandAdapter = new ShatelLandAdapter(packages, this);
        binding.landRecycler.setAdapter(valronorLandAdapter);
    }

}
