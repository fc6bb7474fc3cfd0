/*
 * Composable body that renders InvoiceDetailContent with the current invoice state and a new
 * DismissAction bound to the sheet. The sheet wraps it in a composable lambda with the same key
 * used here for tracing, and runs it under the right-to-left layout direction the sheet provides.
 */
package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import kotlin.jvm.internal.Lambda;

import cf.LastInvoiceViewModel;

import df.InvoiceDetailContentKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Lambda for the invoice detail content
 */
final class InvoiceContentLambda extends Lambda implements Function2 {

    // Captured variables
    final State<LastInvoiceViewModel.InvoiceState> state;
    final LastInvoiceDetailBottomSheet sheet;

    InvoiceContentLambda(State<LastInvoiceViewModel.InvoiceState> state, LastInvoiceDetailBottomSheet sheet) {
        super(2);
        this.state = state;
        this.sheet = sheet;
    }

    public final void renderContent(Composer composer, int flags) {
        // Skips when the flag bits masked by 0x0B equal 2 and the composer allows skipping: flags
        // 2 gives 2 & 0x0B = 2 and skips, while flags 3 gives 3 and renders.
        if ((flags & 0x0B) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(947849726, flags, -1,
                        "com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail.LastInvoiceDetailBottomSheet.onCreateView.<anonymous>.<anonymous>.<anonymous> (LastInvoiceDetailBottomSheet.kt:32)");
            }

            // Reading state.getValue() here ties recomposition of this body to changes in the
            // invoice state.
            InvoiceDetailContentKt.InvoiceDetailContent(
                    (LastInvoiceViewModel.InvoiceState) state.getValue(),
                    new DismissAction(sheet),
                    composer,
                    8
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // Unboxes the generic arguments that Compose passes in.
        renderContent((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }
}
