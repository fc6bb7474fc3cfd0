package com.Valronor.myshatel.model;

/**
 * The outcome of one step of the network test.
 */
public class TrackResult {

    private boolean state;
    private String message;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
