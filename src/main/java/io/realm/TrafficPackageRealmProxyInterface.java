/*
 * Declares get/set pairs for a traffic package record, mixing int ids, long counters, Date
 * timestamps and String names. Date and String accessors can carry null, while the int and long
 * ones cannot.
 */
package io.realm;

import java.util.Date;

public interface TrafficPackageRealmProxyInterface {
    public int realmGet$RefId();
    public void realmSet$RefId(int value);
    public int realmGet$Id();
    public void realmSet$Id(int value);
    public Date realmGet$LastUsage();
    public void realmSet$LastUsage(Date value);
    /**
     * The KB counters in this interface are long rather than int, so their values are not limited
     * to the int range.
     */
    public long realmGet$UsageKB();
    public void realmSet$UsageKB(long value);
    public long realmGet$CreditKB();
    public void realmSet$CreditKB(long value);
    public Date realmGet$ExpirationDate();
    public void realmSet$ExpirationDate(Date value);
    public String realmGet$TrafficPackageTypeName();
    public void realmSet$TrafficPackageTypeName(String value);
    public int realmGet$TrafficPackageTypeId();
    public void realmSet$TrafficPackageTypeId(int value);
    public String realmGet$TrafficDomainName();
    public void realmSet$TrafficDomainName(String value);
    public Date realmGet$StartDate();
    public void realmSet$StartDate(Date value);
    public int realmGet$TrafficDomainId();
    public void realmSet$TrafficDomainId(int value);
    public String realmGet$customerId();
    public void realmSet$customerId(String value);
    public Date realmGet$RequestTime();
    public void realmSet$RequestTime(Date value);
    public long realmGet$ReceiveKB();
    public void realmSet$ReceiveKB(long value);
    public long realmGet$SendKB();
    public void realmSet$SendKB(long value);
}
