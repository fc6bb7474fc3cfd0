/*
 * Records a customer's timing data as four strings: a timeout, a last time and a place, with no
 * parsing or validation. Because the times are text, comparing them or checking expiry needs a
 * conversion outside this class.
 */
package com.Valronor.myshatel.model.dto;

public class TimeStampDto {

    private String customerId;
    private String timeOut;
    private String lastTime;
    private String place;

    //getter and setter

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
