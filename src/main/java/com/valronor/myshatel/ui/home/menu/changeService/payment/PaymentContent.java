package com.valronor.myshatel.ui.home.menu.changeService.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Composable body of the payment sheet. It renders the current state and gives the screen a
 * callback that asks the view model for the payment URL.
 */
final class PaymentContent extends Lambda implements Function2 {
    final ChangeServicePaymentBottomSheet sheet;
    final State<ChangeServicePaymentViewModel.ViewState> state;

    PaymentContent(ChangeServicePaymentBottomSheet sheet, State<ChangeServicePaymentViewModel.ViewState> state) {
        super(2);
        this.sheet = sheet;
        this.state = state;
    }

    /**
     * state.getValue() is read inside composition, so each new state recomposes this body.
     * Skipping reuses the last output when no input changed.
     */
    public final void renderPayment(Composer composer, int i) {
        if ((i & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        PaymentScreen.render(state.getValue(), new PaymentUrlRequestRef(ChangeServicePaymentBottomSheet.viewModelOf(sheet)), composer, 8);
    }

    public Object invoke(Object obj, Object obj2) {
        renderPayment((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
