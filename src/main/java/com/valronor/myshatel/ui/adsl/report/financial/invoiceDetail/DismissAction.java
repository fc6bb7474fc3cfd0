/*
 * Wraps the sheet's dismiss behaviour as a no-argument Kotlin function: each invoke looks the view
 * model up through the sheet and calls onDismiss, then returns Unit.
 */
package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import kotlin.jvm.internal.Lambda;

import cf.LastInvoiceViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Callback passed to the invoice detail content
 */
final class DismissAction extends Lambda implements Function0 {

    // Captured variable
    final LastInvoiceDetailBottomSheet sheet;

    DismissAction(LastInvoiceDetailBottomSheet sheet) {
        // Arity zero, matching Function0.
        super(0);
        this.sheet = sheet;
    }

    /**
     * The view model is fetched on each call rather than at construction.
     */
    public final void invoke_2() {
        LastInvoiceViewModel viewModel = LastInvoiceDetailBottomSheet.accessViewModel(this.sheet);
        viewModel.onDismiss();
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
