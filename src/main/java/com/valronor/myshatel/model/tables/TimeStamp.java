/*
 * TimeStamp is a Realm-persisted row that stores, per customerId, a last time, a time-out and a
 * place, all as plain strings. No parsing or comparison happens here, so deciding whether lastTime
 * has passed timeOut is left to the code reading the row.
 */
package com.Valronor.myshatel.model.tables;

import io.realm.RealmObject;

public class TimeStamp extends RealmObject {
    private String customerId;
    /**
     * Stored as text, so its format is whatever the writer used, and the same format must be used
     * when reading it back.
     */
    private String lastTime;
    private String timeOut;
    private String place;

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
