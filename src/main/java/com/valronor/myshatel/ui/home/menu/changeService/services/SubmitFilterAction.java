package com.valronor.myshatel.ui.home.menu.changeService.services;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import viewmodel.ChangeServiceViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Bound function reference that calls submitFilter on the view model given at construction. The
 * screen uses it to apply the chosen filters.
 */
final class SubmitFilterAction extends FunctionReferenceImpl implements Function0 {
    SubmitFilterAction(Object receiver) {
        // The receiver is the view model. The name and signature strings only describe the
        // reference.
        super(0, receiver, ChangeServiceViewModel.class, "submitFilter", "submitFilter()V", 0);
    }

    @Override
    public Object invoke() {
        submit();
        return Unit.INSTANCE;
    }

    public final void submit() {
        ((ChangeServiceViewModel) receiver).submitFilter();
    }
}
