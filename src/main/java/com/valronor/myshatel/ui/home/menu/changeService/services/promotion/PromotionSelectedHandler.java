package com.valronor.myshatel.ui.home.menu.changeService.services.promotion;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import models.PromotionItem;

final class PromotionSelectedHandler extends Lambda implements Function1 {
    final ServicePromotionBottomSheet sheet;

    PromotionSelectedHandler(ServicePromotionBottomSheet sheet) {
        super(1);
        this.sheet = sheet;
    }

    /**
     * Stores the selection in the graph-scoped view model first, so it is set before the submit
     * sheet opens. That sheet lives in the same navigation graph.
     */
    public final void onPromotionSelected(PromotionItem promotionItem) {
        ServicePromotionBottomSheet.viewModelOf(sheet).selectPromotion(promotionItem);
        FragmentKt.findNavController(sheet).navigate(com.Valronor.myshatel.R.id.submitChangeServiceBottomSheet);
    }

    public Object invoke(Object obj) {
        onPromotionSelected((PromotionItem) obj);
        return Unit.INSTANCE;
    }
}
