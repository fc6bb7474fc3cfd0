/*
 * Holds one dated daily usage row. Its numeric setters take text and parse it into long kilobyte
 * counts, and its derived getters compute free traffic and totals from those counts.
 */
package com.Valronor.myshatel.model.dto;

public class UsageDailyWithDateReportDto {

private String Date ;

    private long SendKB;
    private long ReceiveKB;
    private long SendUsageKB;
    private long ReceiveUsageKB;
    private long UsageKB;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public long getSendKB() {
        return SendKB;
    }

    public void setSendKB(String sendKB) {
        // Long.parseLong throws NumberFormatException on null, empty or non-integer text such as
        // "12.5", and in that case nothing is stored.
        SendKB = Long.parseLong(sendKB);
    }

    public long getReceiveKB() {
        return ReceiveKB;
    }

    public void setReceiveKB(String receiveKB) {
        ReceiveKB = Long.parseLong(receiveKB);
    }

    public long getSendUsageKB() {
        return SendUsageKB;
    }

    public void setSendUsageKB(String sendUsageKB) {
        SendUsageKB = Long.parseLong(sendUsageKB);
    }

    /**
     * The older client's GetDailyReport total for the day.
     */
    public void setUsageKB(String usageKB) {
        // UsageKB has no getter and is used by neither getTotalUsage nor getTotal.
        UsageKB = Long.parseLong(usageKB);
    }

    public long getReceiveUsageKB() {
        return ReceiveUsageKB;
    }

    public void setReceiveUsageKB(String receiveUsageKB) {
        ReceiveUsageKB = Long.parseLong(receiveUsageKB);
    }

    public long getFreeSend(){
        // The free part is the total minus the usage part: SendKB 1500 and SendUsageKB 1200 give
        // 300.
        return SendKB - SendUsageKB;
    }

    public long getFreeReceive(){
        return ReceiveKB - ReceiveUsageKB;
    }

    public long getTotalUsage(){
        return SendUsageKB+ReceiveUsageKB;
    }

    /**
     * Unlike getTotalUsage, this sums the raw counts: 1500 sent plus 2500 received gives 4000.
     */
    public long getTotal(){ return  SendKB + ReceiveKB; }
}
