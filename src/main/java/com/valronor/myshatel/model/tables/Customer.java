/*
 * Customer is a Realm-persisted record of one customer's account, service and contract details,
 * plus the sale and customer-service contact addresses and phones of an office. It holds plain
 * values with paired getters and setters and no logic, so any checks or conversions happen in
 * whoever fills or reads it. Realm builds the table's columns from the field names, so renaming a
 * field changes the stored schema. No field carries a primary-key annotation, so Realm does not
 * stop two rows from sharing a customerId.
 */
package com.Valronor.myshatel.model.tables;

import io.realm.RealmObject;

public class Customer extends RealmObject {
    /**
     * The link to the other tables, which hold the same value in their own customerId fields
     * rather than Realm object references, so a lookup must match on this string.
     */
    private String customerId;
    private String username;
    private String fullFarsiName;
    /**
     * Held as text, so no date parsing or ordering happens here and comparisons must be done by
     * the caller after parsing.
     */
    private String billedUpto;
    /**
     * The field keeps the is-prefix, while the setter drops it and the getter reuses the field
     * name.
     */
    private boolean isEconomyService;
    /**
     * An int with no range check, so negative or zero values are stored as given.
     */
    private int serviceRemainingDay;
    /**
     * A long, so it holds any 64-bit amount unchanged; it is not rounded or bounded here.
     */
    private long balance;
    private String paymentSerial;
    private int cityId;
    /**
     * contractStateId and contractStateDescription are set separately, so nothing here keeps the
     * id and its text in step.
     */
    private int contractStateId;
    private String contractStateDescription;
    private String serviceName;
    private String serviceState;
    private int corporationPartId;

    /**
     * These four contact fields have no values of their own until set, so reads return null until
     * a setter runs.
     */
    private String officeSaleEmail;
    private String officeCSEmail;
    private String officeSalePhone;
    private String officeCSPhone;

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
     * Assigns without this because the parameter name differs from the field, so the field is
     * updated, not shadowed.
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
}
