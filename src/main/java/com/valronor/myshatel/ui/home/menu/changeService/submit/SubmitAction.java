package com.valronor.myshatel.ui.home.menu.changeService.submit;

import changeservice.ChangeServiceViewModel;

import core.Unit;

import functions.ZeroArgFn;

import intrinsics.FunctionRefBase;

/**
 * Bound reference to submitChangeRequest. The receiver is fixed to the view model given at
 * construction.
 */
final class SubmitAction
extends FunctionRefBase
implements ZeroArgFn {
    SubmitAction(Object viewModel) {
        super(0, viewModel, ChangeServiceViewModel.class, "submitChangeRequest", "submitChangeRequest()V", 0);
    }

    @Override
    public Object invoke() {
        this.submit();
        return Unit.INSTANCE;
    }

    public final void submit() {
        ((ChangeServiceViewModel) this.receiver).submitChangeRequest();
    }
}
