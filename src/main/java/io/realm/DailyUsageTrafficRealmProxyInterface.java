/*
 * Declares get/set pairs for a daily usage record. Every accessor here, the Date, ComputedDate and
 * usage ones included, takes and returns String, so these values are held as text rather than as
 * dates or numbers.
 */
package io.realm;

public interface DailyUsageTrafficRealmProxyInterface {
    public String realmGet$customerId();
    public void realmSet$customerId(String value);
    public String realmGet$Date();
    public void realmSet$Date(String value);
    public String realmGet$ComputedDate();
    public void realmSet$ComputedDate(String value);
    public String realmGet$usageFree();
    public void realmSet$usageFree(String value);
    public String realmGet$usageNonFree();
    public void realmSet$usageNonFree(String value);
    public String realmGet$usageFreeWithoutDimention();
    public void realmSet$usageFreeWithoutDimention(String value);
    public String realmGet$usageNonFreeWithoutDimention();
    public void realmSet$usageNonFreeWithoutDimention(String value);
}
