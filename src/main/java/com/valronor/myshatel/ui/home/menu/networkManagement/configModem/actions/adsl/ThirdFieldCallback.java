/*
 * One-argument callback that casts its argument to String and stores it as the ADSL view model's
 * third field, so edits on the screen flow back into the view model.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.actions.adsl;

import am.Intrinsics;
import am.Lambda;

import ol.Unit;

import zl.Function1;

final class ThirdFieldCallback extends Lambda implements Function1 {
    final ModemAdslSettingsFragment fragment;

    ThirdFieldCallback(ModemAdslSettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onValueChanged(String it) {
        Intrinsics.h(it, "it");
        ModemAdslSettingsFragment.adslViewModelOf(fragment).setThirdField(it);
    }

    @Override
    public Object invoke(Object o) {
        // A non-String argument fails with ClassCastException before onValueChanged runs.
        onValueChanged((String) o);
        return Unit.INSTANCE;
    }
}
