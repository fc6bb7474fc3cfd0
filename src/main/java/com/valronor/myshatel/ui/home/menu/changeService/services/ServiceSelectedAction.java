/*
 * Callback the screen fires when a service is chosen. It stores the FilterOption as is in the
 * selectedService holder of the current filters. ChangeServiceContent remembers one instance per
 * State object.
 */
package com.valronor.myshatel.ui.home.menu.changeService.services;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.State;

import model.FilterOption;

import kotlin.Unit;

import viewmodel.ChangeServiceViewModel;

import kotlin.jvm.functions.Function1;

final class ServiceSelectedAction extends Lambda implements Function1 {
    final State<ChangeServiceViewModel.ChangeServiceUiState> state;

    ServiceSelectedAction(State<ChangeServiceViewModel.ChangeServiceUiState> state) {
        super(1);
        this.state = state;
    }

    public final void invoke(FilterOption it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Reads the State when called. A remembered instance therefore still writes into the
        // newest filters after the state changes.
        ChangeServiceContent.selectState(state).filters().selectedService().setValue(it);
    }

    @Override
    public Object invoke(Object value) {
        invoke((FilterOption) value);
        return Unit.INSTANCE;
    }
}
