package com.Valronor.myshatel.model.dto;

/**
 * One user in the user list: contract (customer) id, name, an optional description, and the
 * service name, e.g. "Plus2048-12M", from which the list shows the plan and the speed.
 */
public class UserDto {

    private String contractId;
    private String name;
    private String description;
    private String serviceName;

    public String getContractId() {
        return contractId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getServiceName() {
        return serviceName;
    }
}
