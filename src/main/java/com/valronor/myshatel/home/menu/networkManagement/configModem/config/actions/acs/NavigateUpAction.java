/*
 * The ACS screen's back callback. Invoking it moves the fragment's NavController up one step and
 * returns Unit, as Kotlin's Function0 requires.
 */
package com.valronor.myshatel.home.menu.networkManagement.configModem.config.actions.acs;

import kotlin.jvm.functions.Function0;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class NavigateUpAction extends Lambda implements Function0 {
    final ModemAcsSettingsFragment fragment;

    NavigateUpAction(ModemAcsSettingsFragment modemAcsSettingsFragment) {
        super(0);
        this.fragment = modemAcsSettingsFragment;
    }

    @Override
    public Object invoke() {
        navigateUp();
        return Unit.INSTANCE;
    }

    public final void navigateUp() {
        FragmentKt.findNavController(fragment).navigateUp();
    }
}
