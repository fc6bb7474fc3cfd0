/*
 * Two-argument callback the speed OptionSheet calls with the chosen key and value. It wraps them
 * in a FilterOption and writes it into the speed holder of the current filters.
 */
package com.valronor.myshatel.ui.home.menu.changeService.services;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.State;

import model.FilterOption;

import kotlin.Unit;

import viewmodel.ChangeServiceViewModel;

import kotlin.jvm.functions.Function2;

final class SpeedSelectedAction extends Lambda implements Function2 {
    final State<ChangeServiceViewModel.ChangeServiceUiState> state;

    SpeedSelectedAction(State<ChangeServiceViewModel.ChangeServiceUiState> state) {
        super(2);
        this.state = state;
    }

    public final void invoke(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // Reads the State at pick time, so the write reaches the filters object current then, not
        // one from when the sheet was built.
        ChangeServiceContent.selectState(state).filters().speed().setValue(new FilterOption(key, value));
    }

    @Override
    public Object invoke(Object key, Object value) {
        invoke((String) key, (String) value);
        return Unit.INSTANCE;
    }
}
