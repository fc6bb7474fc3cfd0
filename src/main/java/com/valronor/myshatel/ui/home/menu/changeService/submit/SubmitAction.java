/*
 * Function reference to ChangeServiceViewModel.submitChangeRequest, bound to one view model
 * instance and passed to the submit screen as its submit callback.
 */
package com.valronor.myshatel.ui.home.menu.changeService.submit;

import viewmodel.ChangeServiceViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class SubmitAction
extends FunctionReferenceImpl
implements Function0 {
    SubmitAction(Object viewModel) {
        // The object passed here becomes the receiver that submit casts and calls, so it must be a
        // ChangeServiceViewModel.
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
