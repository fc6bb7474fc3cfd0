/*
 * Holds one contract's notification setting as text: a topics string and an enable flag. isEnable
 * is a String, not a boolean, so its getter is getIsEnable and callers decide how to read the
 * value.
 */
package com.Valronor.myshatel.model.dto;

public class NotifDto {
    private String topics;
    private String isEnable;
    private String contractId;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }
}
