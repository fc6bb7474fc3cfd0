/*
 * Opens the terms bottom sheet through the NavController found from the ComposeView. This is the
 * screen's only path to that destination.
 */
package com.valronor.myshatel.ui.home.menu.changeService.services;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;

import androidx.navigation.ViewKt;

import kotlin.jvm.functions.Function0;

final class OpenTermsAction extends Lambda implements Function0 {
    final ComposeView composeView;

    OpenTermsAction(ComposeView composeView) {
        super(0);
        this.composeView = composeView;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        ViewKt.findNavController(this.composeView).navigate(com.Valronor.myshatel.R.id.changeServiceTermsBottomSheet);
    }
}
