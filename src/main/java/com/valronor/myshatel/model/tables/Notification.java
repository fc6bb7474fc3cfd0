/*
 * Notification is a Realm-persisted row holding, per contract, an on/off flag and a topics string,
 * read and written only through its accessors.
 */
package com.Valronor.myshatel.model.tables;

import io.realm.RealmObject;

public class Notification extends RealmObject {
    private String contractId;
    /**
     * The getter takes the field's own name, isenable(), while the setter is setIsenable.
     */
    private boolean isenable;
    /**
     * One String, so several topics, if stored, live in a format the caller chooses and must split
     * itself.
     */
    private String topics;

    public String getContractId() {
        return contractId;
    }
    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public boolean isenable() {
        return isenable;
    }
    public void setIsenable(boolean isenable) {
        this.isenable = isenable;
    }

    public String getTopics() {
        return topics;
    }
    public void setTopics(String topics) {
        this.topics = topics;
    }
    
}
