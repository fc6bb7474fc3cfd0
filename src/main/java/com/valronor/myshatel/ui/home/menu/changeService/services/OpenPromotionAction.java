package com.valronor.myshatel.ui.home.menu.changeService.services;

import am.Lambda;

import androidx.compose.ui.platform.ComposeView;

import ol.Unit;

import p3.ViewKt;

import zl.Function0;

/**
 * Opens the promotion sheet starting from the ComposeView. The promotionSheet observer in
 * ChangeServiceFragment targets the same id.
 */
final class OpenPromotionAction extends Lambda implements Function0 {
    final ComposeView composeView;

    OpenPromotionAction(ComposeView composeView) {
        super(0);
        this.composeView = composeView;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.a;
    }

    public final void perform() {
        ViewKt.a(this.composeView).O(com.Valronor.myshatel.R.id.servicePromotionBottomSheet);
    }
}
