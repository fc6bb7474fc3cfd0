/*
 * Handles the screen's request to change service. It publishes the request to the view model and
 * opens the submit bottom sheet.
 */
package com.valronor.myshatel.ui.home.menu.changeService.services;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.platform.ComposeView;

import model.ChangeServiceRequest;

import kotlin.Unit;

import androidx.navigation.ViewKt;

import resource.Resource;

import kotlin.jvm.functions.Function1;

final class RequestChangeAction extends Lambda implements Function1 {
    final ChangeServiceFragment fragment;
    final ComposeView composeView;

    RequestChangeAction(ChangeServiceFragment fragment, ComposeView composeView) {
        super(1);
        this.fragment = fragment;
        this.composeView = composeView;
    }

    public final void invoke(ChangeServiceRequest it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Sets submitResult before navigating, so the value is already in place when the
        // navigation to the sheet runs. Setting a LiveData value this way has to happen on the
        // main thread.
        ChangeServiceFragment.viewModelOf(fragment).submitResult().setValue(new Resource.Success<>(it));
        // Uses the ComposeView's NavController. The fragment's submitSheet observer reaches the
        // same destination when the view model emits.
        ViewKt.findNavController(composeView).navigate(com.Valronor.myshatel.R.id.submitChangeServiceBottomSheet);
    }

    @Override
    public Object invoke(Object value) {
        invoke((ChangeServiceRequest) value);
        return Unit.INSTANCE;
    }
}
