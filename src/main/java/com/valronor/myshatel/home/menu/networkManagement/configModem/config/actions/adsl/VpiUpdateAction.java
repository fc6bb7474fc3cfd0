/*
 * The VPI field's callback. The edited text is cast to String and null-checked, and a null fails
 * the Kotlin parameter check. Each edit then reaches the view model's updateVpi as raw text, with
 * no parsing done here.
 */
package com.valronor.myshatel.home.menu.networkManagement.configModem.config.actions.adsl;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class VpiUpdateAction extends Lambda implements Function1 {
    final ModemAdslSettingsFragment fragment;

    VpiUpdateAction(ModemAdslSettingsFragment modemAdslSettingsFragment) {
        super(1);
        this.fragment = modemAdslSettingsFragment;
    }

    @Override
    public Object invoke(Object obj) {
        updateVpi((String) obj);
        return Unit.INSTANCE;
    }

    public final void updateVpi(String newValue) {
        Intrinsics.checkNotNullParameter(newValue, "it");
        ModemAdslSettingsFragment.accessViewModel(this.fragment).updateVpi(newValue);
    }
}
