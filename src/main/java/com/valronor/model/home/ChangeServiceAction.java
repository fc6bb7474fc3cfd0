package com.valronor.model.home;

/**
 * What the change-of-service screen's submit button does: ask for the change, or, while a request
 * awaits payment, show its invoice.
 */
public enum ChangeServiceAction {
    SubmitRequest,
    ViewInvoice
}
