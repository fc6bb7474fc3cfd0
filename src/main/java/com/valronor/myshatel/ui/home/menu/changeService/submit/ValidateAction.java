/*
 * Function reference bound to a ChangeServiceViewModel that calls validateChangeRequest. The
 * submit screen receives it as its validate callback.
 */
package com.valronor.myshatel.ui.home.menu.changeService.submit;

import viewmodel.ChangeServiceViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ValidateAction
extends FunctionReferenceImpl
implements Function0 {
    ValidateAction(Object viewModel) {
        // The descriptor names the target method. validate casts the stored receiver, so it must
        // be a ChangeServiceViewModel.
        super(0, viewModel, ChangeServiceViewModel.class, "validateChangeRequest", "validateChangeRequest()V", 0);
    }

    @Override
    public Object invoke() {
        this.validate();
        return Unit.INSTANCE;
    }

    public final void validate() {
        ((ChangeServiceViewModel) this.receiver).validateChangeRequest();
    }
}
