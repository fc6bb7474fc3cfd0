/*
 * Shows the saved customer accounts and lets the user switch to one, open the edit screen, add
 * another account through the login screen, or go back. The view model is resolved lazily through
 * CustomerListViewModelInitializer the first time getViewModel is called. onViewCreated wires the
 * list and buttons first and only then subscribes to the view model's LiveData. Customer updates
 * are copied into one list that the adapter shares. A successful switch restarts the app from the
 * splash screen, and a failed one shows a generic error.
 */
package com.valronor.myshatel.ui.adsl.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.ui.account.login.LoginActivity;
import com.valronor.myshatel.ui.splash.SplashActivity;

import customerlist.CustomerListAdapter;
import customerlist.CustomerListViewModel;

import data.Customer;

import databinding.FragmentCustomerListBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import rf.UiMessage;

import util.MessageDisplay;

public final class CustomerListFragment extends BaseFragment
        implements CustomerListAdapter.OnCustomerClickListener {
    private FragmentCustomerListBinding binding;
    /**
     * The Lazy uses SYNCHRONIZED mode, so the initializer runs at most once even under concurrent
     * first access. getViewModel casts the result.
     */
    private final Lazy viewModel;
    private CustomerListAdapter customerListAdapter;
    /**
     * The adapter receives this exact instance, so updateCustomers refills it in place instead of
     * replacing it. Assigning a new list here would leave the adapter showing stale data.
     */
    private List<Customer> customers;

    public CustomerListFragment() {
        super();
        // Passing this as the owner scopes the view model to this fragment's ViewModelStore. No
        // qualifier and no parameters are given.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CustomerListViewModelInitializer(this, null, null));
        customers = new ArrayList();
    }
    private CustomerListViewModel getViewModel() {
        return (CustomerListViewModel) viewModel.getValue();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here and then used by setupListeners and every observer. It must
        // exist before onViewCreated runs.
        binding = FragmentCustomerListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        return root;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners go first because setupRecyclerView creates customerListAdapter.
        // updateCustomers dereferences that adapter as soon as the customers LiveData delivers a
        // value.
        setupListeners();
        observeViewModel();
    }
    @Override
    public void onCustomerClick(Customer customer) {
        onCustomerSelected(customer);
    }
    public void setupListeners() {
        setupRecyclerView();
        // The edit button opens the edit screen. The add-account button starts the login screen on
        // top of the current activity.
        binding.editButton.setOnClickListener(view -> onAddClick(this, view));
        binding.addAccountButton.setOnClickListener(view -> onLogoutClick(this, view));
        binding.backButton.setOnClickListener(view -> onBackClick(this, view));
        // Hide the add-account button while scrolling down, show it again when scrolling up or at the top
        binding.customerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The hide threshold is 10 pixels per scroll event. For example, dy = 15 hides the
                // button, dy = 5 changes nothing, and dy = -12 shows it.
                if (dy > 10) {
                    if (binding.addAccountButton.isShown()) {
                        binding.addAccountButton.hide();
                    }
                }
                if (dy < -10) {
                    if (!binding.addAccountButton.isShown()) {
                        binding.addAccountButton.show();
                    }
                }
                // canScrollVertically(-1) is false only at the top of the list. There the button
                // is shown whatever dy was, so it cannot stay hidden at the top.
                if (!recyclerView.canScrollVertically(-1)) {
                    binding.addAccountButton.show();
                }
            }
        });
    }
    public void observeViewModel() {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // never touch a dead binding.
        getViewModel().getCustomers().observe(getViewLifecycleOwner(), list -> onCustomersChanged(this, list));
        getViewModel().getSwitchResult().observe(getViewLifecycleOwner(), (Observer<Boolean>) result -> onLogoutResult(this, result));
        getViewModel().getMessage().observe(getViewLifecycleOwner(), (Observer<UiMessage>) message -> onErrorChanged(this, message));
    }
    private void onCustomerSelected(Customer customer) {
        // Tapping the already active customer does nothing. For an inactive one, the outcome
        // arrives later through getSwitchResult and onLogoutResult.
        if (!customer.isActive()) {
            getViewModel().switchCustomer(customer);
        }
    }
    private static void onAddClick(CustomerListFragment fragment, View view) {
        androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigate(R.id.action_customerListFragment_to_editCustomerFragment);
    }
    private static void onLogoutClick(CustomerListFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
    }
    private static void onBackClick(CustomerListFragment fragment, View view) {
        androidx.navigation.fragment.FragmentKt.findNavController(fragment).popBackStack();
    }
    private void setupRecyclerView() {
        // The value 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom
        // order.
        binding.customerList.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        binding.customerList.setHasFixedSize(true);
        customerListAdapter = new CustomerListAdapter(customers, this);
        binding.customerList.setAdapter(customerListAdapter);
    }
    private void updateCustomers(List<Customer> newCustomers) {
        customers.clear();
        customers.addAll(newCustomers);
        // A full notifyDataSetChanged is used because the whole list is replaced, with no per-item
        // diff.
        customerListAdapter.notifyDataSetChanged();
    }
    private static void onCustomersChanged(CustomerListFragment fragment, List<Customer> list) {
        // A null list is ignored, so the screen keeps showing the previous customers.
        if (list != null) {
            fragment.updateCustomers(list);
        }
    }
    private static void onLogoutResult(CustomerListFragment fragment, Boolean it) {
        if (it) {
            Activity host = fragment.getActivity();
            if (host != null) {
                // The host is finished before the splash screen is started, so back navigation
                // cannot return to this list after a successful switch.
                host.finish();
            }
            fragment.startActivity(new Intent(fragment.getActivity(), SplashActivity.class));
        } else {
            FragmentActivity host2 = fragment.getActivity();
            if (host2 != null) {
                // A failed switch shows only the generic error string. Nothing is shown if the
                // fragment is no longer attached to an activity.
                MessageDisplay.showMessage(host2, new UiMessage.StringResource(R.string.error));
            }
        }
    }
    private static void onErrorChanged(CustomerListFragment fragment, UiMessage it) {
        FragmentActivity host = fragment.getActivity();
        if (host != null) {
            // Messages are dropped while the fragment has no host activity.
            MessageDisplay.showMessage(host, it);
        }
    }
}
