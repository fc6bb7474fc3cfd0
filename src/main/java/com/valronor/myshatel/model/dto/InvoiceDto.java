package com.Valronor.myshatel.model.dto;

/**
 * The last invoice (older client's GetLastInvoice), filled by reflection: the fields carry the
 * SOAP names and are public.
 */
public class InvoiceDto {

    public String InvoiceNumber;
    public String InvoiceDate;
    public String DueDate;
    public String Discount;
    public String Total;
    public String PaymentAmount;
    public String PriorDebit;
    public String PriorCredit;
}
