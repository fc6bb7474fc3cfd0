/*
 * Shows a menu screen whose buttons lead back, to the ticket list, to a static IP request, to
 * contact flows and to a ticket-type chooser. onCreateView inflates the view binding and keeps it
 * in a field; onViewCreated then attaches one click listener per button and calls the onViewsReady
 * hook, so listeners can only be bound once the view exists. Each listener calls a static helper
 * that takes the fragment and either navigates, opens a contact flow through openContact, or shows
 * a no-connection message when the network check fails. Only the static IP and voice-of-customer
 * actions check the network first.
 */
package com.valronor.myshatel.home.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.navigation.fragment.a_2;

import base.BaseFragment;

import com.valronor.myshatel.home.data.model.TicketType;

import databinding.FragmentMenuListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nav.MenuListFragmentDirections;

import support.ContactCallback;
import support.ContactType;
import support.SendTicketBottomSheet;

import util.UiUtils;

public final class MenuListFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by bindClickListeners; null until the view is created.
     */
    private FragmentMenuListBinding binding;

    public MenuListFragment() {
    }

    /**
     * getActivity returns null once the fragment is detached, so the back press is forwarded only
     * while the fragment is attached.
     */
    private static final void onBackClick(@NonNull MenuListFragment fragment, View view) {
        // Throws NullPointerException naming this$0 if the fragment argument is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static final void onMyTicketsClick(@NonNull MenuListFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        a_2.a(fragment).navigate(MenuListFragmentDirections.Companion.toTicketList());
    }

    private static final void onStaticIpClick(@NonNull MenuListFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // requireContext throws if the fragment is not attached to a context.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The static IP form opens only when a network is available; otherwise the no-connection
        // message is shown and the screen stays put.
        if (UiUtils.isNetworkAvailable(context)) {
            a_2.a(fragment).navigate(com.Valronor.myshatel.R.id.action_menuListFragment_to_requestStaticIpFragment);
        } else {
            fragment.showNoConnection();
        }
    }

    private static final void onVoiceOfCustomerClick(@NonNull MenuListFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        if (UiUtils.isNetworkAvailable(context)) {
            // The callback takes no action on completion; the contact type alone decides which
            // flow opens.
            fragment.openContact(new ContactCallback() {
                @Override
                public void onComplete() {

                }
            }, ContactType.VoiceOfCustomer);
        } else {
            fragment.showNoConnection();
        }
    }

    private static final void onContactSupportClick(@NonNull MenuListFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Unlike voice of customer, this opens without a network check.
        fragment.openContact(new ContactCallback() {
            @Override
            public void onComplete() {

            }
        }, ContactType.ContactSupport);
    }

    private static final void onSendTicketClick(@NonNull MenuListFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Each local class wraps one navigation as a Kotlin Function0 so the bottom sheet can
        // invoke it; invoke runs the navigation and returns Unit.
        class SalesAction extends Lambda<Unit> implements Function0<Unit> {
            SalesAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            public final void doInvoke() {
                // Opens the send-ticket screen with SALES preselected.
                a_2.a(fragment).navigate(MenuListFragmentDirections.Companion.toSendTicket(TicketType.SALES));
            }
        }

        class SupportAction extends Lambda<Unit> implements Function0<Unit> {
            SupportAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            public final void doInvoke() {
                // Opens the send-ticket screen with SUPPORT preselected.
                a_2.a(fragment).navigate(MenuListFragmentDirections.Companion.toSendTicket(TicketType.SUPPORT));
            }
        }

        class ContactAction extends Lambda<Unit> implements Function0<Unit> {
            ContactAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            public final void doInvoke() {
                // Goes to the contact screen instead of a ticket form.
                a_2.a(fragment).navigate(MenuListFragmentDirections.Companion.toContact());
            }
        }

        // Actions are passed in the order sales, support, contact; their position in this call
        // decides which option in the sheet triggers each one.
        new SendTicketBottomSheet(new SalesAction(), new SupportAction(), new ContactAction()).f2(fragment.M(), "SendTicketBottomSheet");
    }

    private static final void onOnlineChatClick(@NonNull MenuListFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Also opens without a network check.
        fragment.openContact(new ContactCallback() {
            @Override
            public void onComplete() {

            }
        }, ContactType.OnlineChat);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment returns the root view itself and the
        // framework adds it to the container.
        FragmentMenuListBinding b = FragmentMenuListBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(b, "inflate(inflater, container, false)");
        // Stored before any listener is bound, since bindClickListeners reads this field.
        binding = b;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            b = null;
        }
        View view = b.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super runs first so base class setup is complete before listeners are attached and the
        // hook is called.
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        onViewsReady();
    }

    /**
     * Each button's step re-reads binding and throws UninitializedPropertyAccessException if
     * onCreateView has not yet set it, so this must run after the view is created.
     */
    public void bindClickListeners() {
        FragmentMenuListBinding bindCast = this.binding;
        FragmentMenuListBinding bindingView = null;
        if (bindCast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingView = null;
        } else {
            bindingView = bindCast;
        }
        // The lambda captures this fragment and passes it to the static handler.
        bindingView.btnBack.setOnClickListener(view -> onBackClick(this, view));
        bindCast = this.binding;
        if (bindCast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindCast = null;
        }
        bindCast.btnMyTickets.setOnClickListener(view -> onMyTicketsClick(this, view));

        bindCast = this.binding;
        if (bindCast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindCast = null;
        }
        bindCast.btnStaticIp.setOnClickListener(view -> onStaticIpClick(this, view));

        bindCast = this.binding;
        if (bindCast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindCast = null;
        }
        bindCast.btnVoiceOfCustomer.setOnClickListener(view -> onVoiceOfCustomerClick(this, view));

        bindCast = this.binding;
        if (bindCast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindCast = null;
        }
        bindCast.btnContactSupport.setOnClickListener(view -> onContactSupportClick(this, view));

        bindCast = this.binding;
        if (bindCast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindCast = null;
        }
        bindCast.btnSendTicket.setOnClickListener(view -> onSendTicketClick(this, view));

        bindCast = this.binding;
        if (bindCast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindCast = null;
        }
        bindCast.btnOnlineChat.setOnClickListener(view -> onOnlineChatClick(this, view));
    }

    /**
     * Called last in onViewCreated, after every listener is bound; its body is empty.
     */
    public void onViewsReady() {
    }
}
