package com.Valronor.myshatel.model.dto;

/**
 * The current connection (older client's GetConnectionData), filled by reflection: the fields
 * carry the SOAP names and are public.
 */
public class ConnectionDto {

    public String DynamicIpAddress;
    public String IP;
    public String StartDate;
    public String EndDate;
    public String BilleduptoDate;
}
