/*
 * Carries one Kaspersky subscription record as eight strings: an id, a unique subscription id,
 * request, start and end dates, service and state names, and an encrypted activation code. Every
 * value, dates included, is kept as text exactly as given, so no date parsing or ordering happens
 * here.
 */
package com.Valronor.myshatel.model.dto;

public class KasperskySubscriptionDto {

    /**
     * Field names are capitalised, but the accessors follow the getId/setId pattern, so bean tools
     * see properties such as id and startDate.
     */
    private String Id;
    private String UniqueSubscriptionId;
    private String RequestDate;
    private String StartDate;
    private String EndDate;
    private String ServiceName;
    private String StateName;
    /**
     * The activation code is held and returned in its encrypted form; nothing in this class
     * decrypts or checks it.
     */
    private String EncryptedActivationCode;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUniqueSubscriptionId() {
        return UniqueSubscriptionId;
    }

    public void setUniqueSubscriptionId(String uniqueSubscriptionId) {
        UniqueSubscriptionId = uniqueSubscriptionId;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getEncryptedActivationCode() {
        return EncryptedActivationCode;
    }

    public void setEncryptedActivationCode(String encryptedActivationCode) {
        EncryptedActivationCode = encryptedActivationCode;
    }

   
}
