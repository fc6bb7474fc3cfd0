/*
 * Holds one customer's account snapshot as plain mutable properties: identity, service and
 * contract state, balance, billing point and office contact details. Nothing is validated or
 * derived here; each setter stores its argument unchanged and each getter returns it. It
 * implements Serializable, and since no field is transient, Java serialization writes every value
 * below.
 */
package com.Valronor.myshatel.model.dto;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one leaves int and long fields at 0, the
 * boolean at false and every String at null until set; callers cannot tell an unset number from a
 * real zero.
 */
public class CustomerDto implements Serializable {

    private  int corporationPartId;
    private  String customerId;
    private  String fullFarsiName;
    /**
     * The field is called isEconomyService, but its accessor pair is
     * isEconomyService/setEconomyService, so bean-based tools see a property named economyService.
     */
    private boolean isEconomyService;
    private int serviceRemainingDay;
    /**
     * Stored as a long with no sign or range check; a negative value is kept exactly as given.
     */
    private long balance;
    private String billedUpto;
    private String serviceName;
    private String serviceState;
    /**
     * contractStateId and contractStateDescription are set independently, and nothing keeps the
     * description in step with the id.
     */
    private int contractStateId;
    private String contractStateDescription;
    private int cityId;
    private String username;
    private String paymentSerial;

    /**
     * The four office contact values are free-form strings, kept separate from the customer fields
     * above.
     */
    private String officeSaleEmail;
    private String officeCSEmail;
    private String officeSalePhone;
    private String officeCSPhone;



    public String getBilledUpto() {
        return billedUpto;
    }

    public void setBilledUpto(String billedUpto) {
        this.billedUpto = billedUpto;
    }

    public int getCorporationPartId() {
        return corporationPartId;
    }

    public void setCorporationPartId(int corporationPartId) {
        this.corporationPartId = corporationPartId;
    }

    public String getFullFarsiName() {
        return fullFarsiName;
    }

    public void setFullFarsiName(String fullFarsiName) {
        this.fullFarsiName = fullFarsiName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public boolean isEconomyService() {
        return isEconomyService;
    }

    /**
     * The assignment needs no this. because the parameter economyService has a different name from
     * the field isEconomyService.
     */
    public void setEconomyService(boolean economyService) {
        isEconomyService = economyService;
    }

    public int getServiceRemainingDay() {
        return serviceRemainingDay;
    }

    public void setServiceRemainingDay(int serviceRemainingDay) {
        this.serviceRemainingDay = serviceRemainingDay;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public int getContractStateId() {
        return contractStateId;
    }

    public void setContractStateId(int contractStateId) {
        this.contractStateId = contractStateId;
    }

    public String getContractStateDescription() {
        return contractStateDescription;
    }

    public void setContractStateDescription(String contractStateDescription) {
        this.contractStateDescription = contractStateDescription;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPaymentSerial() {
        return paymentSerial;
    }

    public void setPaymentSerial(String paymentSerial) {
        this.paymentSerial = paymentSerial;
    }

    public String getOfficeCSEmail() {
        return officeCSEmail;
    }

    public void setOfficeCSEmail(String officeCSEmail) {
        this.officeCSEmail = officeCSEmail;
    }

    public String getOfficeSaleEmail() {
        return officeSaleEmail;
    }

    public void setOfficeSaleEmail(String officeSaleEmail) {
        this.officeSaleEmail = officeSaleEmail;
    }

    public String getOfficeCSPhone() {
        return officeCSPhone;
    }

    public void setOfficeCSPhone(String officeCSPhone) {
        this.officeCSPhone = officeCSPhone;
    }

    public String getOfficeSalePhone() {
        return officeSalePhone;
    }

    public void setOfficeSalePhone(String officeSalePhone) {
        this.officeSalePhone = officeSalePhone;
    }
}
