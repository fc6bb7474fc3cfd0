/*
 * DailyUsageTraffic is a Realm-persisted row with one day of traffic usage for one customer, tied
 * to Customer only by a matching customerId string. Every value, including both dates, is stored
 * as a String and only passed through the getters and setters, so numbers and dates must be parsed
 * by the code that uses them.
 */
package com.Valronor.myshatel.model.tables;

import io.realm.RealmObject;

public class DailyUsageTraffic extends RealmObject {

    private String customerId;
    /**
     * Date and ComputedDate are separate strings, and nothing here derives one from the other, so
     * each must be set explicitly.
     */
    private String Date;
    private String ComputedDate;
    /**
     * usageFree and usageNonFree sit beside the WithoutDimention variants of the same two amounts;
     * both forms are stored as given and nothing here keeps them consistent.
     */
    private String usageFree;
    private String usageNonFree;
    private String usageFreeWithoutDimention;
    private String usageNonFreeWithoutDimention;


    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUsageNonFreeWithoutDimention() {
        return usageNonFreeWithoutDimention;
    }

    public void setUsageNonFreeWithoutDimention(String usageNonFreeWithoutDimention) {
        this.usageNonFreeWithoutDimention = usageNonFreeWithoutDimention;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        // The capitalised field is assigned without this because the lowercase parameter does not
        // shadow it.
        Date = date;
    }

    public String getComputedDate() {
        return ComputedDate;
    }

    public void setComputedDate(String computedDate) {
        ComputedDate = computedDate;
    }

    public String getUsageFree() {
        return usageFree;
    }

    public void setUsageFree(String usageFree) {
        this.usageFree = usageFree;
    }

    public String getUsageNonFree() {
        return usageNonFree;
    }

    public void setUsageNonFree(String usageNonFree) {
        this.usageNonFree = usageNonFree;
    }

    public String getUsageFreeWithoutDimention() {
        return usageFreeWithoutDimention;
    }

    public void setUsageFreeWithoutDimention(String usageFreeWithoutDimention) {
        this.usageFreeWithoutDimention = usageFreeWithoutDimention;
    }
}
