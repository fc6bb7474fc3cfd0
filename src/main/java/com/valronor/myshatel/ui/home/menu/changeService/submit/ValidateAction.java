package com.valronor.myshatel.ui.home.menu.changeService.submit;

import changeservice.ChangeServiceViewModel;

import core.Unit;

import functions.ZeroArgFn;

import intrinsics.FunctionRefBase;

/**
 * Bound reference to validateChangeRequest. The receiver is fixed to the view model passed in at
 * construction.
 */
final class ValidateAction
extends FunctionRefBase
implements ZeroArgFn {
    ValidateAction(Object viewModel) {
        super(0, viewModel, ChangeServiceViewModel.class, "validateChangeRequest", "validateChangeRequest()V", 0);
    }

    @Override
    public Object invoke() {
        this.validate();
        return Unit.INSTANCE;
    }

    /**
     * Casts the receiver back to the view model; any other receiver type would fail here.
     */
    public final void validate() {
        ((ChangeServiceViewModel) this.receiver).validateChangeRequest();
    }
}
