/*
 * Inner composable body placed under the right-to-left provider. On each composition that is not
 * skipped, it reads the current UI state and calls InvoiceDetailScreen with that state and an
 * action callback bound to the sheet.
 */
package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import screen.InvoiceDetailScreenKt;

import viewmodel.InvoiceDetailViewModel;

final class InvoiceDetailScreenContent extends Lambda implements Function2 {
    final State<InvoiceDetailViewModel.UiState> uiState;
    final InvoiceDetailBottomSheet sheet;

    InvoiceDetailScreenContent(State<InvoiceDetailViewModel.UiState> uiState, InvoiceDetailBottomSheet sheet) {
        super(2);
        this.uiState = uiState;
        this.sheet = sheet;
    }

    public final void invoke(Composer composer, int changed) {
        // Nothing to recompose when the inputs are unchanged
        if ((changed & 0xb ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // State is read here, so this lambda is the scope that recomposes when the UI state
            // changes. A new callback object is created on each such composition.
            InvoiceDetailScreenKt.InvoiceDetailScreen(InvoiceDetailBottomSheet.SheetContent.getUiState(uiState), new InvoiceDetailCallback(sheet), composer, 8);
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
