package com.valronor.myshatel.ui.home.menu.changeService.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to getPaymentUrl. The receiver must be a ChangeServicePaymentViewModel, or invoke
 * fails with a ClassCastException.
 */
final class PaymentUrlRequestRef extends FunctionReferenceImpl implements Function0 {
    PaymentUrlRequestRef(Object obj) {
        super(0, obj, ChangeServicePaymentViewModel.class, "getPaymentUrl", "getPaymentUrl()V", 0);
    }

    public Object invoke() {
        requestPaymentUrl();
        return Unit.INSTANCE;
    }

    public final void requestPaymentUrl() {
        ((ChangeServicePaymentViewModel) receiver).getPaymentUrl();
    }
}
