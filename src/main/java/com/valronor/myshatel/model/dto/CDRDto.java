package com.Valronor.myshatel.model.dto;

/**
 * One VoIP call record.
 * The old SOAP client fills it by reflection, so the fields carry the SOAP names and are public.
 */
public class CDRDto {

    public String Id;
    public String AccountId;
    public String SourceIPAddress;
    public String StartTime;
    public String StopTime;
    public String Duration;
    public String DestinationPhoneNumber;
    public String Cost;
    public String SourcePhoneNumber;
    public String CauseCode;
    public String Country;
    public String Prefix;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public String getSourceIPAddress() {
        return SourceIPAddress;
    }

    public void setSourceIPAddress(String SourceIPAddress) {
        this.SourceIPAddress = SourceIPAddress;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getStopTime() {
        return StopTime;
    }

    public void setStopTime(String StopTime) {
        this.StopTime = StopTime;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String Duration) {
        this.Duration = Duration;
    }

    public String getDestinationPhoneNumber() {
        return DestinationPhoneNumber;
    }

    public void setDestinationPhoneNumber(String DestinationPhoneNumber) {
        this.DestinationPhoneNumber = DestinationPhoneNumber;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String Cost) {
        this.Cost = Cost;
    }

    public String getSourcePhoneNumber() {
        return SourcePhoneNumber;
    }

    public void setSourcePhoneNumber(String SourcePhoneNumber) {
        this.SourcePhoneNumber = SourcePhoneNumber;
    }

    public String getCauseCode() {
        return CauseCode;
    }

    public void setCauseCode(String CauseCode) {
        this.CauseCode = CauseCode;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String Prefix) {
        this.Prefix = Prefix;
    }
}
