/*
 * TrafficPackage is a Realm-persisted row describing one traffic package of one customer: its
 * type, domain, request, start, expiry and last-use times, and sent, received, used and credit
 * amounts in kilobytes. Fields are capitalised and their setters assign them without this, since
 * the lowercase parameters never shadow them. Nothing here computes or checks values, so any
 * relation between the kilobyte fields or between the dates is up to the caller.
 */
package com.Valronor.myshatel.model.tables;

import io.realm.RealmObject;

import java.util.Date;

public class TrafficPackage extends RealmObject {
    /**
     * RefId and Id are independent ints with no uniqueness enforced here, since no primary-key
     * annotation is present.
     */
    private int RefId;
    /**
     * Matched against Customer.customerId by value; there is no Realm object reference between the
     * two.
     */
    private String customerId;
    private int Id;
    /**
     * TrafficPackageTypeId and TrafficPackageTypeName are stored side by side, and setting one
     * does not update the other; the same holds for the domain id and name.
     */
    private int TrafficPackageTypeId;
    private String TrafficPackageTypeName;
    private int TrafficDomainId;
    /**
     * java.util.Date values, which Realm stores natively, unlike the text dates in the other
     * tables; each may be null until set.
     */
    private Date RequestTime;
    private String TrafficDomainName;
    /**
     * Longs, so kilobyte totals far beyond the int range are held without overflow; no relation
     * such as UsageKB equalling SendKB plus ReceiveKB is enforced.
     */
    private long SendKB;
    private long ReceiveKB;
    private long UsageKB;
    /**
     * CreditKB is kept separately from UsageKB, and any remaining amount must be worked out by the
     * caller, for example 1000 credit less 250 used gives 750.
     */
    private long CreditKB;
    private Date ExpirationDate;
    private Date LastUsage;
    private Date StartDate;

    public int getTrafficPackageTypeId() {
        return TrafficPackageTypeId;
    }


    public void setTrafficPackageTypeId(int trafficPackageTypeId) {
        TrafficPackageTypeId = trafficPackageTypeId;
    }
    public Date getRequestTime() {
        return RequestTime;
    }
    public void setRequestTime(Date requestTime) {
        RequestTime = requestTime;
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
