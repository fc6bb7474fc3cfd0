package com.valronor.myshatel.ui.home.menu.changeService.services.promotion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import viewmodel.ChangeServiceViewModel;

import screens.PromotionItems;

/**
 * Composable body of the promotion sheet. It renders the state's promotion list and passes a
 * handler for taps.
 */
final class PromotionContent extends Lambda implements Function2 {
    final State<ChangeServiceViewModel.ViewState> state;
    final ServicePromotionBottomSheet sheet;

    PromotionContent(State<ChangeServiceViewModel.ViewState> state, ServicePromotionBottomSheet sheet) {
        super(2);
        this.state = state;
        this.sheet = sheet;
    }

    public final void renderPromotion(Composer composer, int i) {
        if ((i & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Only the promotions list is read from the state. A selection goes through
        // PromotionSelectedHandler, not through the state.
        PromotionItems.render(state.getValue().getPromotions(), new PromotionSelectedHandler(sheet), composer, 8);
    }

    public Object invoke(Object obj, Object obj2) {
        renderPromotion((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
