/*
 * The ACS screen's save callback. Each invocation builds a new ModemSettingsRequest from the
 * application context and passes it to the fragment's view model. The fragment watches uiState for
 * Saved or Error.
 */
package com.valronor.myshatel.home.menu.networkManagement.configModem.config.actions.acs;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import modem.ModemSettingsRequest;

final class SaveSettingsAction extends Lambda implements Function0 {
    final ModemAcsSettingsFragment fragment;

    SaveSettingsAction(ModemAcsSettingsFragment modemAcsSettingsFragment) {
        super(0);
        this.fragment = modemAcsSettingsFragment;
    }

    @Override
    public Object invoke() {
        saveSettings();
        return Unit.INSTANCE;
    }

    public final void saveSettings() {
        // requireContext throws if the fragment is no longer attached when save is tapped.
        ModemSettingsRequest request = new ModemSettingsRequest(this.fragment.requireContext().getApplicationContext());
        ModemAcsSettingsFragment.accessViewModel(this.fragment).saveSettings(request);
    }
}
