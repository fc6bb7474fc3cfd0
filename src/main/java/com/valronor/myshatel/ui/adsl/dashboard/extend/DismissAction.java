package com.valronor.myshatel.ui.adsl.dashboard.extend;

import am.v_2;

import ol.j0_2;

import zl.a_2;

/**
 * Action callback handed to ExtendServiceContent. Invoking it only asks the view model to fetch
 * the payment URL.
 */
final class DismissAction extends v_2 implements a_2 {
    final ExtendServiceBottomSheet sheet;

    DismissAction(ExtendServiceBottomSheet extendServiceBottomSheet) {
        super(0);
        this.sheet = extendServiceBottomSheet;
    }

    @Override
    public Object invoke() {
        dismiss();
        return j0_2.a;
    }

    public final void dismiss() {
        ExtendServiceBottomSheet.access$getViewModel(this.sheet).fetchPaymentUrl();
    }
}
