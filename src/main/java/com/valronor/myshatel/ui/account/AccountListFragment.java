/*
 * Shows AdslAccount entries in a vertical list and lets the user switch to, add or edit accounts.
 * onCreateView inflates the binding. onViewCreated then wires the buttons and the recycler view
 * before it starts observing AccountViewModel, so the adapter already exists when the first list
 * arrives. A row tap returns through onAccountClick to the view model. A successful switch posts a
 * LogoutEvent, finishes the host activity and restarts from the splash screen. The accounts list
 * is shared with the adapter and refilled in place on each update.
 */
package com.valronor.myshatel.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.ui.account.login.LoginActivity;
import com.valronor.myshatel.ui.splash.SplashActivity;

import accounts.AccountListAdapter;
import accounts.AccountViewModel;

import base.BaseFragment;

import data.AdslAccount;

import databinding.FragmentAccountListBinding;

import events.AppEventBus;
import events.LogoutEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import messages.UiMessage;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

import utils.MessageUtils;

public final class AccountListFragment extends BaseFragment implements AccountListAdapter.OnAccountClickListener {
    private FragmentAccountListBinding binding;
    /**
     * Handed to the adapter in setupRecyclerView; updateAccounts clears and refills this same
     * instance rather than assigning a new list.
     */
    private List<AdslAccount> accounts = new ArrayList<>();
    private AccountListAdapter accountListAdapter;
    /**
     * Resolved through Koin only on the first getValue call; NONE means no locking, so it must
     * only be read from the main thread.
     */
    private final Lazy<AccountViewModel> viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () ->
            (AccountViewModel) GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AccountViewModel.class), getViewModelStore(), null, getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this), null)
    );

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        FragmentAccountListBinding inflated = FragmentAccountListBinding.inflate(inflater, container, false);
        // Kept for the listeners and observers set up in onViewCreated, which run after this
        // assignment.
        binding = inflated;
        View root = inflated.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before observeViewModel: updateAccounts calls notifyDataSetChanged on the
        // adapter created inside setupRecyclerView.
        setupListeners();
        observeViewModel();
    }

    @Override
    public void onAccountClick(AdslAccount account) {
        switchToAccount(account);
    }

    public void setupListeners() {
        setupRecyclerView();
        FragmentAccountListBinding fragmentAccountListBinding = binding;
        fragmentAccountListBinding.editButton.setOnClickListener(view -> {
            FragmentKt.findNavController(this).navigate(R.id.action_customerListFragment_to_editCustomerFragment);
        });
        fragmentAccountListBinding.addAccountButton.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        });
        fragmentAccountListBinding.backButton.setOnClickListener(view -> {
            FragmentKt.findNavController(this).Y();
        });

        fragmentAccountListBinding.accountsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                FragmentAccountListBinding binding = AccountListFragment.this.binding;

                // Hide the add button while scrolling down, bring it back when scrolling up or at the top
                if (dy > 10 && binding.addAccountButton.isShown()) {
                    binding.addAccountButton.y();
                }
                if (dy < -10 && !binding.addAccountButton.isShown()) {
                    binding.addAccountButton.E();
                }
                // At the very top this branch runs whatever dy is, so it follows any of the calls
                // above.
                if (!recyclerView.canScrollVertically(-1)) {
                    binding.addAccountButton.E();
                }
            }
        });
    }

    public void observeViewModel() {
        getViewModel().getAccounts().observe(getViewLifecycleOwner(), list -> {
            // Null emissions are ignored, so the previously shown accounts stay on screen.
            if (list != null) {
                updateAccounts(list);
            }
        });
        getViewModel().getSwitchResult().observe(getViewLifecycleOwner(), it -> {
            if (it) {
                // Restart the app from the splash screen with the newly selected account
                AppEventBus.Companion.getInstance().post(new LogoutEvent());
                FragmentActivity activity = getActivity();
                if (activity != null) activity.finish();
                startActivity(new Intent(getActivity(), SplashActivity.class));
            } else {
                FragmentActivity activity = getActivity();
                // Failure shows a generic error string, and only while the fragment is still
                // attached to an activity.
                if (activity != null) MessageUtils.showMessage(activity, new UiMessage.StringResource(R.string.error), 0, 2, null);
            }
        });

        getViewModel().getMessage().observe(getViewLifecycleOwner(), it -> {
            FragmentActivity activity = getActivity();
            if (activity != null) MessageUtils.showMessage(activity, it, 0, 2, null);
        });
    }

    private void setupRecyclerView() {
        FragmentAccountListBinding fragmentAccountListBinding = binding;

        // set up recyclerView
        fragmentAccountListBinding.accountsRecyclerView.setLayoutManager(
                new LinearLayoutManager(
                        getContext(), LinearLayoutManager.VERTICAL, false
                )
        );
        fragmentAccountListBinding.accountsRecyclerView.setHasFixedSize(true);
        // The fragment is passed as the click listener, so row taps come back into onAccountClick.
        accountListAdapter = new AccountListAdapter(
                accounts,
                this);
        fragmentAccountListBinding.accountsRecyclerView.setAdapter(accountListAdapter);
    }

    private void switchToAccount(AdslAccount account) {
        // Tapping the account that is already current does nothing; any other triggers
        // switchAccount, whose outcome arrives through the getSwitchResult observer.
        if (!account.isCurrent())
            getViewModel().switchAccount(account);
    }

    private void updateAccounts(List<AdslAccount> accounts) {
        this.accounts.clear();
        this.accounts.addAll(accounts);
        // Every row is rebound, because the list was replaced wholesale rather than by index.
        accountListAdapter.notifyDataSetChanged();
    }

    private AccountViewModel getViewModel() {
        return viewModel.getValue();
    }
}
