/*
 * Holds one day's traffic usage for a customer as strings: the date, a computed date, free and
 * non-free usage, and the usageFreeWithoutDimention and usageNonFreeWithoutDimention variants.
 * Nothing here parses or computes these values; each one is stored as given and returned
 * unchanged.
 */
package com.Valronor.myshatel.model.dto;

public class DailyUsageTrafficDto {


    private String customerId;

    /**
     * Date and ComputedDate start with a capital letter, but their accessors are
     * getDate/getComputedDate, so bean tools expose them as date and computedDate. Both are plain
     * strings with no format check, so any sorting or comparison depends on the format the caller
     * supplies.
     */
    private String Date;
    private String ComputedDate;
    private String usageFree;
    private String usageNonFree;

    private String usageNonFreeWithoutDimention;
    private String usageFreeWithoutDimention;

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
