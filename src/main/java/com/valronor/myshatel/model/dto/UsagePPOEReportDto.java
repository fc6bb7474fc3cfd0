/*
 * Carries one session's usage report: an IP address, start and stop times, and usage in several
 * text forms (total, free and non-free), each with a matching WithoutDimention variant. All values
 * are strings, stored and returned unchanged, so no duration or total is computed from the times
 * or the parts.
 */
package com.Valronor.myshatel.model.dto;

public class UsagePPOEReportDto {

    /**
     * The field is capitalised as Ip but exposed through getIp/setIp, which gives the bean
     * property name ip.
     */
    private  String Ip;
    private String startTime;
    private String stopTime;
    /**
     * usage, usageFree and usageNonFree are independent, and nothing checks that the free and
     * non-free parts add up to usage; the same holds for the three WithoutDimention values.
     */
    private String usage;
    private String usageNonFree;
    private String usageFree;
    private String usageNonFreeWithoutDimention;
    private String usageFreeWithoutDimention;
    private String usageWithoutDimention;



    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getIp() {
        return Ip;
    }

    public void setIp(String ip) {
        Ip = ip;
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

    public String getUsageNonFreeWithoutDimention() {
        return usageNonFreeWithoutDimention;
    }

    public void setUsageNonFreeWithoutDimention(String usageNonFreeWithoutDimention) {
        this.usageNonFreeWithoutDimention = usageNonFreeWithoutDimention;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getUsageWithoutDimention() {
        return usageWithoutDimention;
    }

    public void setUsageWithoutDimention(String usageWithoutDimention) {
        this.usageWithoutDimention = usageWithoutDimention;
    }
}
