package com.Valronor.myshatel.model.dto;

/**
 * One finance record; PaymentNumber "-" marks an invoice, any other value a payment.
 * The old SOAP client fills it by reflection, so the fields carry the SOAP names and are public.
 */
public class FinanceItemDto {

    public String AccountingDate;
    public String Credit;
    public String Debit;
    public String Amount;
    public String Description;
    public String InvoiceNumber;
    public String PaymentNumber;

    public String getAccountingDate() {
        return AccountingDate;
    }

    public void setAccountingDate(String AccountingDate) {
        this.AccountingDate = AccountingDate;
    }

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String Credit) {
        this.Credit = Credit;
    }

    public String getDebit() {
        return Debit;
    }

    public void setDebit(String Debit) {
        this.Debit = Debit;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public void setInvoiceNumber(String InvoiceNumber) {
        this.InvoiceNumber = InvoiceNumber;
    }

    public String getPaymentNumber() {
        return PaymentNumber;
    }

    public void setPaymentNumber(String PaymentNumber) {
        this.PaymentNumber = PaymentNumber;
    }
}
