/*
 * UserAccount is a Realm-persisted row holding a customerId, its password, a default-user marker
 * and a description, all strings set and read through accessors. Only getDescription adds
 * behaviour, turning a missing description into an empty string.
 */
package com.Valronor.myshatel.model.tables;

import io.realm.RealmObject;

public class UserAccount extends RealmObject {

    private String customerId;
    private String password;
    /**
     * A String rather than a boolean, so any text can be stored and callers must agree on which
     * values mark the default user.
     */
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
            // A null field gives "" so callers can use the result without a null check; a stored
            // "home" comes back as "home".
            return description == null ? "":description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
