package com.valronor.myshatel.ui.home.menu.changeService.services;

import am.Lambda;

import androidx.compose.ui.platform.ComposeView;

import ol.Unit;

import p3.ViewKt;

import zl.Function0;

/**
 * Passed to ChangeServiceScreen.Content as its close callback. It acts through the ComposeView,
 * not the fragment.
 */
final class CloseAction extends Lambda implements Function0 {
    final ComposeView composeView;

    CloseAction(ComposeView composeView) {
        super(0);
        this.composeView = composeView;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.a;
    }

    public final void perform() {
        ViewKt.a(composeView).c0();
    }
}
