/*
 * Click action for the static IP row. When MessageDisplay reports a network for the fragment's
 * context, it navigates by action id to the request static IP screen. Otherwise it calls the
 * fragment's showNoConnectionMessage and does not navigate.
 */
package com.valronor.myshatel.ui.home.menu;

import android.content.Context;

import androidx.navigation.fragment.FragmentKt;

import com.Valronor.myshatel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.MessageDisplay;

final class OpenRequestStaticIpAction extends Lambda implements Function0 {
    final MenuListFragment $fragment;

    OpenRequestStaticIpAction(MenuListFragment menuListFragment) {
        super(0);
        this.$fragment = menuListFragment;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // requireContext throws if the fragment is no longer attached when the click runs.
        Context context = this.$fragment.requireContext();
        if (MessageDisplay.isNetworkAvailable(context)) {
            FragmentKt.findNavController(this.$fragment)
                    .navigate(R.id.action_menuListFragment_to_requestStaticIpFragment);
            // Returning here keeps the no-connection message off the path where navigation
            // succeeded.
            return;
        }

        this.$fragment.showNoConnectionMessage();
    }
}
