/*
 * Zero-argument callback that builds a ModemClient from the application context of the fragment's
 * y1() and passes it to the ADSL view model's applySettings, then returns Unit.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.actions.adsl;

import am.Lambda;

import ol.Unit;

import ph.ModemClient;

import zl.Function0;

final class ApplySettingsAction extends Lambda implements Function0 {
    final ModemAdslSettingsFragment fragment;

    ApplySettingsAction(ModemAdslSettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        applySettings();
        return Unit.INSTANCE;
    }

    public final void applySettings() {
        // A new ModemClient is built on every invocation, so no client is kept between presses.
        ModemClient request = new ModemClient(fragment.y1().getApplicationContext());
        ModemAdslSettingsFragment.adslViewModelOf(fragment).applySettings(request);
    }
}
