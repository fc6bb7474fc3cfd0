/*
 * Handles the back action of the models screen. Invoking it finds the NavController of the held
 * ModemModelsFragment, calls c0 on it, and returns Unit.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.models;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NavigateUpAction extends Lambda implements Function0 {
    final ModemModelsFragment fragment;

    NavigateUpAction(ModemModelsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        navigateUp();
        return Unit.INSTANCE;
    }

    public final void navigateUp() {
        // findNavController throws if the fragment is not hosted inside a navigation host.
        FragmentKt.findNavController(this.fragment).c0();
    }
}
