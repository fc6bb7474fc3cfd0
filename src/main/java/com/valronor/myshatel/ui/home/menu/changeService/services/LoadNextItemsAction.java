/*
 * Bound function reference to loadNextItems on the view model passed in. The screen calls it to
 * request the next page of items.
 */
package com.valronor.myshatel.ui.home.menu.changeService.services;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import viewmodel.ChangeServiceViewModel;

import kotlin.jvm.functions.Function0;

final class LoadNextItemsAction extends FunctionReferenceImpl implements Function0 {
    LoadNextItemsAction(Object receiver) {
        // The receiver is the view model. The name and signature strings only describe the
        // reference for reflection.
        super(0, receiver, ChangeServiceViewModel.class, "loadNextItems", "loadNextItems()V", 0);
    }

    @Override
    public Object invoke() {
        loadNext();
        return Unit.INSTANCE;
    }

    public final void loadNext() {
        ((ChangeServiceViewModel) receiver).loadNextItems();
    }
}
