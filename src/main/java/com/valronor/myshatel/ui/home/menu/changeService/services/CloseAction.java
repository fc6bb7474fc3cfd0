/*
 * Leaves the screen by calling navigateUp on the NavController found from the ComposeView. The
 * screen uses it as its close callback.
 */
package com.valronor.myshatel.ui.home.menu.changeService.services;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;

import androidx.navigation.ViewKt;

import kotlin.jvm.functions.Function0;

final class CloseAction extends Lambda implements Function0 {
    final ComposeView composeView;

    CloseAction(ComposeView composeView) {
        super(0);
        this.composeView = composeView;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        ViewKt.findNavController(composeView).navigateUp();
    }
}
