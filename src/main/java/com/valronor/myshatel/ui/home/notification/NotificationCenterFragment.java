package com.valronor.myshatel.ui.home.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Valronor.myshatel.R;

import java.util.List;

import base.BaseFragment;

import databinding.NotificationCenterBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;

import model.NotificationItem;

/**
 * Lists notifications from NotificationCenterViewModel's state LiveData and opens a tapped item's
 * content in WebViewFragment through navigation. The view model is resolved lazily by
 * ViewModelCreator, and FragmentSupplier makes this fragment its store owner, so the view model
 * lives as long as the fragment. onCreateView must set binding before onViewCreated runs, because
 * onViewCreated wires the retry button and then starts observing, and both read binding. Each
 * state switches the progress bar, error layout and empty text. A non-empty Success builds a fresh
 * adapter each time it arrives.
 */
public final class NotificationCenterFragment extends BaseFragment implements NotificationAdapter.OnNotificationClickListener {
    
    /**
     * ViewBinding
     */
    private NotificationCenterBinding binding;
    
    /**
     * RecyclerView Adapter
     */
    private NotificationAdapter notificationAdapter;
    /**
     * Resolved on the first getViewModel call, not at construction. NONE means there is no
     * locking, so it must be read from the main thread only.
     */
    private final Lazy viewModelLazy;
    
    public NotificationCenterFragment() {
        // Passing null for the qualifier, extras producer and parameters makes ViewModelCreator
        // use the fragment's default creation extras.
        FragmentSupplier ownerProducer = new FragmentSupplier(this);
        viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelCreator(this, null, ownerProducer, null, null));
    }
    
    private final NotificationCenterViewModel getViewModel() {
        return (NotificationCenterViewModel) viewModelLazy.getValue();
    }
    
    /**
     * Replaces the layout manager and adapter on every call instead of updating the existing
     * adapter, so each Success shows exactly the list it carries.
     */
    private final void setupRecyclerView(List<NotificationItem> notifications) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setHasFixedSize(true);
        notificationAdapter = new NotificationAdapter(notifications, this);
        binding.recyclerView.setAdapter(notificationAdapter);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so binding is already set for the two calls below.
        super.onViewCreated(view, savedInstanceState);
        setupClickListeners();
        observeViewModel();
    }
    
    @Override
    public void onNotificationClick(NotificationItem notification) {
        // Passes the item's content under the key "content". WebViewFragmentArgs reads that key
        // back in WebViewFragment.onCreate.
        FragmentKt.findNavController(this)
                .navigate(R.id.action_notificationCenterFragment_to_webViewFragment,
                        BundleKt.bundleOf(TuplesKt.to("content", notification.getContent())));
    }
    
    public void setupClickListeners() {
        // retry only asks the view model to reload. The new state then reaches the observer below,
        // which updates the views.
        binding.layoutError.retryButton.setOnClickListener(view -> getViewModel().retry());
    }
    
    public void observeViewModel() {
        LiveData data = getViewModel().getState();
        LifecycleOwner owner = getViewLifecycleOwner();
        // Bound to the view lifecycle, so observation stops when the view is destroyed and
        // restarts with a new binding when the view is recreated.
        data.observe(owner, value -> {
            NotificationCenterViewModel.State state = (NotificationCenterViewModel.State) value;
            if (state instanceof NotificationCenterViewModel.State.Loading) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.layoutError.errorContainer.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.GONE);
            } else if (state instanceof NotificationCenterViewModel.State.Error) {
                binding.progressBar.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.GONE);
                binding.layoutError.errorContainer.setVisibility(View.VISIBLE);
                // Only the Error branch writes the error text. Loading and Success just hide the
                // container.
                binding.layoutError.errorMessage.setText(((NotificationCenterViewModel.State.Error) state).getMessage());
            } else if (state instanceof NotificationCenterViewModel.State.Success) {
                binding.progressBar.setVisibility(View.GONE);
                binding.layoutError.errorContainer.setVisibility(View.GONE);
                NotificationCenterViewModel.State.Success success = (NotificationCenterViewModel.State.Success) state;
                // For example, an empty list leaves the previous adapter, if there is one,
                // attached while the empty text is shown over it.
                if (!success.getNotifications().isEmpty()) {
                    binding.emptyText.setVisibility(View.GONE);
                    setupRecyclerView(success.getNotifications());
                } else {
                    // Nothing to list: show the empty message instead
                    binding.emptyText.setVisibility(View.VISIBLE);
                    binding.emptyText.setText(getString(R.string.empty_notification));
                }
            }
        });
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationCenterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
