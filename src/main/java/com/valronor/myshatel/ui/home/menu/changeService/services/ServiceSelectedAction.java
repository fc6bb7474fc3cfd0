package com.valronor.myshatel.ui.home.menu.changeService.services;

import am.Intrinsics;
import am.Lambda;

import i0.State;

import model.FilterOption;

import ol.Unit;

import viewmodel.ChangeServiceViewModel;

import zl.Function1;

/**
 * Stores the picked service in the filters of whatever state is current when the callback runs.
 */
final class ServiceSelectedAction extends Lambda implements Function1 {
    final State<ChangeServiceViewModel.ChangeServiceUiState> state;

    ServiceSelectedAction(State<ChangeServiceViewModel.ChangeServiceUiState> state) {
        super(1);
        this.state = state;
    }

    public final void invoke(FilterOption it) {
        Intrinsics.h(it, "it");
        // The state is read now, not when the action was built, so a later state's holder receives
        // the value.
        ChangeServiceContent.selectState(state).filters().selectedService().setValue(it);
    }

    @Override
    public Object invoke(Object value) {
        invoke((FilterOption) value);
        return Unit.a;
    }
}
