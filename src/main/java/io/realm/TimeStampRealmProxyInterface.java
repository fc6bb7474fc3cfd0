/*
 * Declares the get/set pairs for the four String fields that TimeStampRealmProxy implements and
 * that its JSON, copy and detached-copy methods call through casts.
 */
package io.realm;

public interface TimeStampRealmProxyInterface {
    public String realmGet$lastTime();
    public void realmSet$lastTime(String value);
    public String realmGet$timeOut();
    public void realmSet$timeOut(String value);
    public String realmGet$place();
    public void realmSet$place(String value);
    public String realmGet$customerId();
    public void realmSet$customerId(String value);
}
