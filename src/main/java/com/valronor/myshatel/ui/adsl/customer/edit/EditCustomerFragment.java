/*
 * Lists the saved customers so the user can rename or delete them. A rename is sent to the view
 * model at once, while a delete runs only after a confirmation dialog. Each reported success
 * triggers a reload, and each loaded list is checked. An empty list clears the session and
 * restarts from the splash screen. A list with no active customer makes the first one current and
 * restarts. Otherwise the list is displayed. The view model is resolved lazily through
 * EditCustomerViewModelInitializer.
 */
package com.valronor.myshatel.ui.adsl.customer.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseFragment;

import com.valronor.myshatel.ui.splash.SplashActivity;

import data.Customer;

import databinding.FragmentEditCustomerBinding;

import dialog.ConfirmListener;
import dialog.ConfirmType;

import editcustomer.EditCustomerAdapter;
import editcustomer.EditCustomerViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import rf.UiMessage;

import session.SessionManager;

import util.MessageDisplay;

public final class EditCustomerFragment extends BaseFragment
        implements EditCustomerAdapter.OnCustomerEditListener {
    private FragmentEditCustomerBinding binding;
    private final Lazy viewModel;
    private EditCustomerAdapter editCustomerAdapter;
    /**
     * This list is shared by reference with the adapter and refilled in place by showCustomers.
     */
    private List<Customer> customers;

    public EditCustomerFragment() {
        super();
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new EditCustomerViewModelInitializer(this, null, null));
        customers = new ArrayList();
    }
    private EditCustomerViewModel getViewModel() {
        return (EditCustomerViewModel) viewModel.getValue();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditCustomerBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        return root;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler and adapter must exist before observers start, because showCustomers
        // notifies that adapter.
        setupListeners();
        observeViewModel();
    }
    public void setupListeners() {
        setupRecyclerView();
        binding.backButton.setOnClickListener(view -> onBackClick(this, view));
        binding.cancelButton.setOnClickListener(view -> onCancelClick(this, view));
    }
    public void observeViewModel() {
        getViewModel().getCustomers().observe(getViewLifecycleOwner(), list -> onCustomersLoaded(this, list));
        getViewModel().getMessage().observe(getViewLifecycleOwner(), (Observer<UiMessage>) message -> onErrorChanged(this, message));
        getViewModel().getSuccess().observe(getViewLifecycleOwner(), (Observer<Boolean>) success -> onSuccessChanged(this, success));
    }
    @Override
    public void onCustomerEdited(Customer customer, String newName) {
        // The title is changed on the same Customer object the adapter holds, before it is sent
        // for saving. The visible list is refreshed by the reload that follows a success.
        customer.setTitle(newName);
        getViewModel().updateCustomer(customer);
    }
    @Override
    public void onDeleteClick(Customer customer) {
        // The delete runs only from onConfirm, so a dismissed dialog leaves the customer
        // untouched.
        showConfirmDialog(new ConfirmListener() {
            @Override
            public void onConfirm() {
                getViewModel().deleteCustomer(customer);
            }
        }, ConfirmType.DeleteAdslCustomer);
    }
    private static void onBackClick(EditCustomerFragment fragment, View view) {
        androidx.navigation.fragment.FragmentKt.findNavController(fragment).popBackStack();
    }
    private static void onCancelClick(EditCustomerFragment fragment, View view) {
        // Cancel behaves exactly like back: it pops this screen and discards nothing else.
        androidx.navigation.fragment.FragmentKt.findNavController(fragment).popBackStack();
    }
    private void setupRecyclerView() {
        binding.customerList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.customerList.setHasFixedSize(true);
        editCustomerAdapter = new EditCustomerAdapter(customers, this);
        binding.customerList.setAdapter(editCustomerAdapter);
    }
    private void showCustomers(List<Customer> customers) {
        this.customers.clear();
        this.customers.addAll(customers);
        editCustomerAdapter.notifyDataSetChanged();
    }
    // With no customers left the session is cleared; without an active one the first customer becomes current
    private static void onCustomersLoaded(EditCustomerFragment fragment, List<Customer> list) {
        // A null list is handled like an empty one. The splash screen is started before the host
        // finishes, and the finish is skipped when the fragment is detached.
        if (list == null || list.isEmpty()) {
            SessionManager.Companion.clear();
            fragment.startActivity(new Intent(fragment.getActivity(), SplashActivity.class));
            Activity host = fragment.getActivity();
            if (host != null) {
                host.finish();
            }
        } else {
            boolean isActive = false;
            // The scan stops at the first active customer. One active entry is enough to display
            // the list as it is.
            for (Customer customer : list) {
                if (customer.isActive()) {
                    isActive = true;
                    break;
                }
            }
            if (isActive) {
                fragment.showCustomers(list);
            } else {
                List<Customer> customers = list;
                // Index 0 is safe because the empty case was handled above. For example, with [A
                // inactive, B inactive], A's username becomes the current user.
                String it = customers.get(0).getUsername();
                if (it == null) {
                    // A null username exits without updating the list or restarting, so the screen
                    // keeps its previous contents.
                    return;
                } else {
                    SessionManager.Companion.setCurrentUser(it);
                    fragment.startActivity(new Intent(fragment.getActivity(), SplashActivity.class));
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    }
    private static void onErrorChanged(EditCustomerFragment fragment, UiMessage it) {
        FragmentActivity host = fragment.getActivity();
        if (host != null) {
            MessageDisplay.showMessage(host, it);
        }
    }
    private static void onSuccessChanged(EditCustomerFragment fragment, Boolean it) {
        if (it) {
            // Only true triggers loadCustomers. Its result comes back through getCustomers into
            // onCustomersLoaded, which applies the checks above.
            fragment.getViewModel().loadCustomers();
        }
    }
}
