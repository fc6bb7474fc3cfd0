package com.Valronor.myshatel.model.dto;

/**
 * A stored account: default_user is "1" for the account used at start-up, "0" otherwise.
 */
public class UserAccountDto {

    private String customerId;
    private String password;
    private String default_user;
    private String description;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDefault_user() {
        return default_user;
    }

    public void setDefault_user(String default_user) {
        this.default_user = default_user;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
