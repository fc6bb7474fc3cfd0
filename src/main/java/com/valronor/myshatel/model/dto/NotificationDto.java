package com.Valronor.myshatel.model.dto;

/**
 * A provider message.
 * The old SOAP client fills it by reflection, so the fields carry the SOAP names and are public.
 */
public class NotificationDto {

    public String Content;
    public String Name;
    public String FromDate;
    public String ToDate;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String FromDate) {
        this.FromDate = FromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String ToDate) {
        this.ToDate = ToDate;
    }
}
