/*
 * Voice-of-customer action: opens that service through the fragment with a callback that does
 * nothing, but only when MessageDisplay reports a network. Otherwise the fragment's no-connection
 * message is shown.
 */
package com.valronor.myshatel.ui.home.menu;

import android.content.Context;

import dialogs.ServiceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.MessageDisplay;

final class OpenVoiceOfCustomerAction extends Lambda implements Function0 {
    final MenuListFragment fragment;

    OpenVoiceOfCustomerAction(MenuListFragment menuListFragment) {
        super(0);
        this.fragment = menuListFragment;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // requireContext throws if the fragment is no longer attached when the click runs.
        Context context = this.fragment.requireContext();
        if (MessageDisplay.isNetworkAvailable(context)) {
            this.fragment.openService(
                    new EmptyVoiceOfCustomerCallback(),
                    ServiceType.VoiceOfCustomer
            );
            return;
        }

        this.fragment.showNoConnectionMessage();
    }
}
