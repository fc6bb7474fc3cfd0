/*
 * Summarises traffic for one traffic domain: credit and usage in kilobytes as longs, the domain id
 * and name, and a request time. It shares those domain and KB members with TrafficPackageDto but
 * has none of its package, date-range or customer fields. Nothing checks that usage stays within
 * credit.
 */
package com.Valronor.myshatel.model.dto;

import java.util.Date;

public class TrafficDomainPackageDto {

    private long CreditKB;
    private int TrafficDomainId;
    private long UsageKB;
    private String TrafficDomainName;
    private Date RequestTime;

    public long getCreditKB() {
        return CreditKB;
    }

    public void setCreditKB(long creditKB) {
        CreditKB = creditKB;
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

    public Date getRequestTime() {
        return RequestTime;
    }

    public void setRequestTime(Date requestTime) {
        RequestTime = requestTime;
    }
}
