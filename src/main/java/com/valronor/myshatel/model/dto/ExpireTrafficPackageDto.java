/*
 * Describes one traffic package record: credit and usage in kilobytes, send and receive counters,
 * start, expiration, last-use and request dates, traffic domain and package type ids and names, a
 * reference id and the owning customer id. Every accessor reads or writes one field directly, with
 * no checks. Its fields and accessors match TrafficPackageDto member for member and only the class
 * name differs, so a shape change meant for both has to be made in both classes.
 */
package com.Valronor.myshatel.model.dto;

import java.util.Date;

public class ExpireTrafficPackageDto {

    /**
     * The KB counters are longs, so they can exceed int's 2,147,483,647 limit; no relation such as
     * UsageKB at most CreditKB, or UsageKB equal to SendKB plus ReceiveKB, is enforced.
     */
    private long CreditKB;
    /**
     * The Date fields hold java.util.Date references: setters keep the object passed in and
     * getters return that same object, so mutating a returned Date also changes this record.
     */
    private Date ExpirationDate;
    private int Id;
    private Date LastUsage;
    private long ReceiveKB;
    private int RefId;
    private Date RequestTime;
    private long SendKB;
    private Date StartDate;
    private int TrafficDomainId;
    private long UsageKB;
    private String TrafficDomainName;
    private String TrafficPackageTypeName;
    private String customerId;
    private int TrafficPackageTypeId;
    
    
    
    
    

    public Date getRequestTime() {
        return RequestTime;
    }

    public void setRequestTime(Date requestTime) {
        RequestTime = requestTime;
    }
    
    
    

    public int getTrafficPackageTypeId() {
        return TrafficPackageTypeId;
    }

    public void setTrafficPackageTypeId(int trafficPackageTypeId) {
        TrafficPackageTypeId = trafficPackageTypeId;
    }

    public long getCreditKB() {
        return CreditKB;
    }

    public void setCreditKB(long creditKB) {
        CreditKB = creditKB;
    }

    public Date getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        ExpirationDate = expirationDate;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public Date getLastUsage() {
        return LastUsage;
    }

    public void setLastUsage(Date lastUsage) {
        LastUsage = lastUsage;
    }

    public long getReceiveKB() {
        return ReceiveKB;
    }

    public void setReceiveKB(long receiveKB) {
        ReceiveKB = receiveKB;
    }

    public int getRefId() {
        return RefId;
    }

    public void setRefId(int refId) {
        RefId = refId;
    }

    public long getSendKB() {
        return SendKB;
    }

    public void setSendKB(long sendKB) {
        SendKB = sendKB;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public int getTrafficDomainId() {
        return TrafficDomainId;
    }

    public void setTrafficDomainId(int trafficDomainId) {
        TrafficDomainId = trafficDomainId;
    }

    public long getUsageKB() {
        return UsageKB;
    }

    public void setUsageKB(long usageKB) {
        UsageKB = usageKB;
    }

    public String getTrafficDomainName() {
        return TrafficDomainName;
    }

    public void setTrafficDomainName(String trafficDomainName) {
        TrafficDomainName = trafficDomainName;
    }

    public String getTrafficPackageTypeName() {
        return TrafficPackageTypeName;
    }

    public void setTrafficPackageTypeName(String trafficPackageTypeName) {
        TrafficPackageTypeName = trafficPackageTypeName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

   
}
