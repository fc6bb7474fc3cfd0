package com.valronor.myshatel.ui.home.menu.changeService.services;

import am.Lambda;

import androidx.compose.ui.platform.ComposeView;

import ol.Unit;

import p3.ViewKt;

import zl.Function0;

/**
 * Opens the terms sheet starting from the ComposeView. It is passed to ChangeServiceScreen.Content
 * as its terms callback.
 */
final class OpenTermsAction extends Lambda implements Function0 {
    final ComposeView composeView;

    OpenTermsAction(ComposeView composeView) {
        super(0);
        this.composeView = composeView;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.a;
    }

    public final void perform() {
        ViewKt.a(this.composeView).O(com.Valronor.myshatel.R.id.changeServiceTermsBottomSheet);
    }
}
