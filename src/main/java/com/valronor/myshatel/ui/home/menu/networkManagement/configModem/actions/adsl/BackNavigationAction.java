/*
 * Zero-argument callback that calls c0() on the object FragmentKt.a returns for the fragment, then
 * returns Unit; the fragment gives it to the screen as the back action.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.actions.adsl;

import am.Lambda;

import ol.Unit;

import s3.FragmentKt;

import zl.Function0;

final class BackNavigationAction extends Lambda implements Function0 {
    final ModemAdslSettingsFragment fragment;

    BackNavigationAction(ModemAdslSettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        navigateBack();
        return Unit.INSTANCE;
    }

    public final void navigateBack() {
        FragmentKt.a(fragment).c0();
    }
}
