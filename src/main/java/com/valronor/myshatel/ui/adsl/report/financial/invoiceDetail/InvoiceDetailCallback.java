/*
 * Zero-argument action handed to the invoice detail screen; each call forwards to the sheet's view
 * model onActionClick.
 */
package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvoiceDetailCallback extends Lambda implements Function0 {
    final InvoiceDetailBottomSheet sheet;

    InvoiceDetailCallback(InvoiceDetailBottomSheet sheet) {
        super(0);
        this.sheet = sheet;
    }

    @Override
    public Object invoke() {
        performAction();
        return Unit.INSTANCE;
    }

    public final void performAction() {
        InvoiceDetailBottomSheet.sheetViewModel(sheet).onActionClick();
    }
}
