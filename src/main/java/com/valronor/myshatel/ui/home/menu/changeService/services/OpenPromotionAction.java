/*
 * Opens the promotion bottom sheet from the screen through the ComposeView's NavController. The
 * fragment's promotionSheet observer opens the same destination when the view model emits.
 */
package com.valronor.myshatel.ui.home.menu.changeService.services;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;

import androidx.navigation.ViewKt;

import kotlin.jvm.functions.Function0;

final class OpenPromotionAction extends Lambda implements Function0 {
    final ComposeView composeView;

    OpenPromotionAction(ComposeView composeView) {
        super(0);
        this.composeView = composeView;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        ViewKt.findNavController(this.composeView).navigate(com.Valronor.myshatel.R.id.servicePromotionBottomSheet);
    }
}
