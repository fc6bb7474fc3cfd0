/*
 * Carries one customer history entry as three text values: an entry state, a status description
 * and a waiting status, each stored and returned exactly as set. Unlike CustomerDto it does not
 * implement Serializable.
 */
package com.Valronor.myshatel.model.dto;

public class CustomerHistoryDTO {
    private String enterState;
    private String statusDescription;
    private String statusWaitng;

    public String getEnterState() {
        return enterState;
    }

    public void setEnterState(String enterState) {
        this.enterState = enterState;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public String getStatusWaitng() {
        return statusWaitng;
    }

    public void setStatusWaitng(String statusWaitng) {
        this.statusWaitng = statusWaitng;
    }
}
