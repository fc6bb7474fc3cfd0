/*
 * Shows the user's ADSL accounts in an editable list and sends rename and delete actions from the
 * list to a view model that is created on first use. onCreateView inflates the binding, and
 * onViewCreated then uses it to set up the recycler and buttons before subscribing to the view
 * model's accounts, message and loading streams. The accounts list is handed to the adapter once,
 * and updateAccounts replaces its contents in place rather than swapping the reference. Deletes
 * run through performAction tagged with a delete action type, while renames change the account's
 * name and pass it straight to the view model.
 */
package com.valronor.myshatel.ui.adsl.account.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import model.AdslAccount;

import livedata.LiveEvent;

import databinding.FragmentEditAccountBinding;

import base.BaseFragment;

import action.ActionType;
import action.PendingAction;

import util.MessageUtils;

import accounts.EditAccountAdapter;
import accounts.EditAccountViewModel;

import message.UiMessage;

public final class EditAccountFragment extends BaseFragment
        implements EditAccountAdapter.OnAccountActionListener {

    // View model is resolved on first access, using this fragment as its store owner
    private final Lazy viewModelLazy = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new ViewModelProducer(this, null, new FragmentProvider(this), null, null)
    );

    /**
     * Set in onCreateView and read by the setup methods, so it must exist before onViewCreated
     * runs.
     */
    private FragmentEditAccountBinding binding;
    private EditAccountAdapter adapter;
    /**
     * The same list object given to the adapter's constructor; only updateAccounts changes its
     * contents.
     */
    private final List<AdslAccount> accounts = new ArrayList<AdslAccount>();

    /**
     * The first call runs ViewModelProducer, and later calls return the same instance; the NONE
     * mode does no locking, so that first access should come from a single thread.
     */
    private final EditAccountViewModel getViewModel() {
        return (EditAccountViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the root to the container to the fragment manager.
        FragmentEditAccountBinding fragmentEditAccountBinding = FragmentEditAccountBinding.inflate(inflater, container, false);
        this.binding = fragmentEditAccountBinding;
        View root = fragmentEditAccountBinding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before observers are added, because an accounts value delivered
        // on subscribe reaches updateAccounts, which uses the adapter.
        setupListeners();
        observeViewModel();
    }

    public void setupListeners() {

        setupRecycler();
        FragmentEditAccountBinding fragmentEditAccountBinding = this.binding;
        fragmentEditAccountBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                EditAccountFragment.onCancelClick(EditAccountFragment.this, view);
            }
        });
        FragmentEditAccountBinding fragmentEditAccountBinding2 = this.binding;
        fragmentEditAccountBinding2.doneButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                EditAccountFragment.onDoneClick(EditAccountFragment.this, view);
            }
        });
    }

    private static final void onCancelClick(EditAccountFragment fragment, View view) {
        t3.d_2.a(fragment).Y();
    }

    private static final void onDoneClick(EditAccountFragment fragment, View view) {
        t3.d_2.a(fragment).Y();
    }

    private final void setupRecycler() {
        FragmentEditAccountBinding fragmentEditAccountBinding = this.binding;

        // A LinearLayoutManager stacks the rows in one scrolling column, and fixed size lets the
        // list skip relayout of itself when only its items change.
        fragmentEditAccountBinding.recyclerView.setLayoutManager(new LinearLayoutManager(w()));
        fragmentEditAccountBinding = this.binding;
        fragmentEditAccountBinding.recyclerView.setHasFixedSize(true);
        // This fragment is the adapter's listener, so row actions come back through
        // onDeleteAccount and onAccountEdited.
        EditAccountAdapter it = new EditAccountAdapter(accounts, this);
        this.adapter = it;
        fragmentEditAccountBinding = this.binding;
        fragmentEditAccountBinding.recyclerView.setAdapter(it);

    }

    @Override
    public void onDeleteAccount(AdslAccount account) {
        // The delete itself runs only if and when performAction calls execute.
        performAction(new PendingAction() {
            @Override
            public void execute() {
                getViewModel().deleteAccount(account);
            }
        }, ActionType.DeleteAdslCustomer);
    }

    private static final void onAccountsChanged(EditAccountFragment fragment, List list) {
        // A null emission is ignored, so the rows already shown stay unchanged.
        if (list != null) {
            fragment.updateAccounts(list);
        }
    }

    private static final void onMessageChanged(EditAccountFragment fragment, UiMessage message) {
        FragmentActivity it = fragment.getActivity();
        // With no activity, for example after detaching, the message is dropped.
        if (it != null) {
            // 0 and mask 2 leave the optional argument at its default
            MessageUtils.showMessage(it, message,0,2,null);
        }
    }

    private static final void onLoadingChanged(EditAccountFragment fragment, Boolean bool) {
        // True asks the view model to load the accounts again; false does nothing.
        if (bool.booleanValue()) {
            fragment.getViewModel().loadAccounts();
        }
    }

    public void observeViewModel() {

        // Observers are bound to the view's lifecycle, so they are removed when the view is
        // destroyed and do not pile up when it is recreated.
        getViewModel().getAccounts().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<List<AdslAccount>>() {
            public final void onChanged(List list) {
                EditAccountFragment.onAccountsChanged(EditAccountFragment.this, list);
            }
        });

        LiveEvent<UiMessage> messages = getViewModel().getMessage();
        LifecycleOwner owner = getViewLifecycleOwner();
        messages.observe(owner, new androidx.lifecycle.Observer<UiMessage>() {
            public final void onChanged(UiMessage it) {
                EditAccountFragment.onMessageChanged(EditAccountFragment.this, it);
            }
        });

        LiveEvent<Boolean> loading = getViewModel().getLoading();
        LifecycleOwner owner2 = getViewLifecycleOwner();
        loading.observe(owner2, new androidx.lifecycle.Observer<Boolean>() {
            public final void onChanged(Boolean bool) {
                EditAccountFragment.onLoadingChanged(EditAccountFragment.this, bool);
            }
        });

    }

    private final void updateAccounts(List<AdslAccount> list) {
        // The contents are swapped in place, so 3 old accounts and 2 new ones leave exactly those
        // 2; notifyDataSetChanged then rebinds every row.
        accounts.clear();
        accounts.addAll(list);
        EditAccountAdapter editAccountAdapter = this.adapter;
        editAccountAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAccountEdited(AdslAccount account, String name) {
        // The account object is changed in place before the same object is sent to updateAccount.
        account.setName(name);
        getViewModel().updateAccount(account);
    }
}
