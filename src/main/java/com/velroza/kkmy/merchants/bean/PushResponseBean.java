/*
 * Holds the ids a reply gives for one message: dialogId, serviceId and merchantId as ints,
 * messageId as a string, and the isSendByEasemob flag as a string rather than a boolean.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data the screens read from a reply; its members are the ones they use.
 */
public class PushResponseBean implements Serializable {

    private int dialogId;
    private int serviceId;
    private int merchantId;
    private String messageId;
    /**
     * A string, so a check on it must compare text and handle null; it is not parsed to a boolean
     * here.
     */
    private String isSendByEasemob;

    public int getDialogId() {
        return dialogId;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getIsSendByEasemob() {
        return isSendByEasemob;
    }

    public void setIsSendByEasemob(String isSendByEasemob) {
        this.isSendByEasemob = isSendByEasemob;
    }

}
