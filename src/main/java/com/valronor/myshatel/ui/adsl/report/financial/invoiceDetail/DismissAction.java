package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import am.Lambda;

import cf.TicketsAdapter;

import ol.Unit;

import zl.Function0;

/**
 * Callback passed to the invoice detail content
 */
final class DismissAction extends Lambda implements Function0 {

    // Captured variable
    final LastInvoiceDetailBottomSheet sheet;

    DismissAction(LastInvoiceDetailBottomSheet sheet) {
        this.sheet = sheet;
        super(0);
    }

    /**
     * Resolves the view model through the sheet on each call, so the financial report graph must
     * still be on the back stack.
     */
    public final void invoke_2() {
        TicketsAdapter viewModel = LastInvoiceDetailBottomSheet.accessViewModel(this.sheet);
        viewModel.onDismiss();
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
