/*
 * Declares paired realmGet$ and realmSet$ accessors for the fields of a Customer record stored in
 * Realm. It is the same get/set pattern the TimeStamp proxy in this document implements through
 * its own interface, and callers cast an object to the interface to reach its fields. Most fields
 * are String; a few are primitive.
 */
package io.realm;

public interface CustomerRealmProxyInterface {
    public String realmGet$fullFarsiName();
    public void realmSet$fullFarsiName(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    /**
     * balance is a primitive long, so unlike the String accessors it cannot carry null; the same
     * holds for the int and boolean pairs below.
     */
    public long realmGet$balance();
    public void realmSet$balance(long value);
    public String realmGet$officeCSEmail();
    public void realmSet$officeCSEmail(String value);
    public String realmGet$officeSaleEmail();
    public void realmSet$officeSaleEmail(String value);
    public String realmGet$officeCSPhone();
    public void realmSet$officeCSPhone(String value);
    public String realmGet$officeSalePhone();
    public void realmSet$officeSalePhone(String value);
    public String realmGet$paymentSerial();
    public void realmSet$paymentSerial(String value);
    public String realmGet$billedUpto();
    public void realmSet$billedUpto(String value);
    public String realmGet$customerId();
    public void realmSet$customerId(String value);
    public String realmGet$serviceState();
    public void realmSet$serviceState(String value);
    public int realmGet$serviceRemainingDay();
    public void realmSet$serviceRemainingDay(int value);
    public boolean realmGet$isEconomyService();
    public void realmSet$isEconomyService(boolean value);
    public int realmGet$corporationPartId();
    public void realmSet$corporationPartId(int value);
    public int realmGet$cityId();
    public void realmSet$cityId(int value);
    public String realmGet$contractStateDescription();
    public void realmSet$contractStateDescription(String value);
    public int realmGet$contractStateId();
    public void realmSet$contractStateId(int value);
    public String realmGet$serviceName();
    public void realmSet$serviceName(String value);
}
