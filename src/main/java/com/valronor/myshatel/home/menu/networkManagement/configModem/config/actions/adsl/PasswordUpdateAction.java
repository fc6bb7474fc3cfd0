/*
 * The password field's callback. The screen passes the edited text, which is cast to String and
 * checked for null; a null fails the Kotlin check and a non-String fails the cast. The text is
 * then forwarded to the view model's updatePassword on each edit.
 */
package com.valronor.myshatel.home.menu.networkManagement.configModem.config.actions.adsl;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class PasswordUpdateAction extends Lambda implements Function1 {
    final ModemAdslSettingsFragment fragment;

    PasswordUpdateAction(ModemAdslSettingsFragment modemAdslSettingsFragment) {
        super(1);
        this.fragment = modemAdslSettingsFragment;
    }

    @Override
    public Object invoke(Object obj) {
        updatePassword((String) obj);
        return Unit.INSTANCE;
    }

    public final void updatePassword(String newValue) {
        Intrinsics.checkNotNullParameter(newValue, "it");
        ModemAdslSettingsFragment.accessViewModel(this.fragment).updatePassword(newValue);
    }
}
