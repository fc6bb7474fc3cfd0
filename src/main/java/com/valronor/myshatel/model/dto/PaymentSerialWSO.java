package com.Valronor.myshatel.model.dto;

public class PaymentSerialWSO {

    private String BankName;
    private String BranchName;
    private String PaymentSerial;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public String getPaymentSerial() {
        return PaymentSerial;
    }

    public void setPaymentSerial(String PaymentSerial) {
        this.PaymentSerial = PaymentSerial;
    }
}
