/*
 * Zero-argument callback handed to the sheet's Compose content. Each call, through invoke or
 * dismiss, asks the sheet's DashboardViewModel to fetch the payment URL, and invoke then returns
 * Unit.
 */
package com.valronor.myshatel.ui.adsl.dashboard.extend;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class DismissAction extends Lambda implements Function0 {
    final ExtendServiceBottomSheet sheet;

    DismissAction(ExtendServiceBottomSheet extendServiceBottomSheet) {
        super(0);
        this.sheet = extendServiceBottomSheet;
    }

    @Override
    public Object invoke() {
        dismiss();
        return Unit.INSTANCE;
    }

    public final void dismiss() {
        ExtendServiceBottomSheet.viewModelOf(this.sheet).fetchPaymentUrl();
    }
}
