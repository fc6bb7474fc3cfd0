/*
 * Records one voice call session: connect and disconnect times, destination phone, country,
 * duration and amount, all held as strings. Duration is stored rather than computed from the two
 * times, and amount is text, so any arithmetic or currency handling is left to callers.
 */
package com.Valronor.myshatel.model.dto;

public class VoiceSessionDto {

    /**
     * Field names are capitalised, but they are reached through getConnectTime-style accessors, so
     * bean tools see connectTime, duration, amount and so on.
     */
    private String ConnectTime;
    private String DisconnectTime;
    private String DestinationPhone;
    private String Country;
    private String Duration;
    private String Amount;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDisconnectTime() {
        return DisconnectTime;
    }

    public void setDisconnectTime(String disconnectTime) {
        DisconnectTime = disconnectTime;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getConnectTime() {
        return ConnectTime;
    }

    public void setConnectTime(String connectTime) {
        ConnectTime = connectTime;
    }

    public String getDestinationPhone() {
        return DestinationPhone;
    }

    public void setDestinationPhone(String destinationPhone) {
        DestinationPhone = destinationPhone;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }
}
