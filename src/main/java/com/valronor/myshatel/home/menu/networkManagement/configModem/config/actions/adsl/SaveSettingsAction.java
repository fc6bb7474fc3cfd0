/*
 * The ADSL screen's save callback. Each invocation creates a new ModemSettingsRequest from the
 * application context and passes it to the view model's saveSettings. The fragment then reacts to
 * a Saved or Error uiState.
 */
package com.valronor.myshatel.home.menu.networkManagement.configModem.config.actions.adsl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import modem.ModemSettingsRequest;

final class SaveSettingsAction extends Lambda implements Function0 {
    final ModemAdslSettingsFragment fragment;

    SaveSettingsAction(ModemAdslSettingsFragment modemAdslSettingsFragment) {
        super(0);
        this.fragment = modemAdslSettingsFragment;
    }

    @Override
    public Object invoke() {
        saveSettings();
        return Unit.INSTANCE;
    }

    public final void saveSettings() {
        // requireContext throws if save is invoked after the fragment has detached.
        ModemSettingsRequest request = new ModemSettingsRequest(this.fragment.requireContext().getApplicationContext());
        ModemAdslSettingsFragment.accessViewModel(this.fragment).saveSettings(request);
    }
}
