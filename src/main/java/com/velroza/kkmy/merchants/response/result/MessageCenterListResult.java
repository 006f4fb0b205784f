/*
 * Holds a list of message-center entries and a total count. Each MessageList entry bundles ids,
 * read and invite status codes, category and type codes, a title, content, push text, a business
 * type string and two long times. total is not derived from dataList; each comes through its own
 * setter.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class MessageCenterListResult extends Result {

    /**
     * The getter returns this list itself, not a copy, so replacing or removing an entry through
     * it is seen by every holder of this result.
     */
    private ArrayList<MessageList> dataList;
    private int total;

    public ArrayList<MessageList> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<MessageList> dataList) {
        this.dataList = dataList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class MessageList implements Serializable {

        private int msgId;
        /**
         * Status and code fields are ints defaulting to 0, so an entry whose reply omits
         * msgReadStatus reads the same as one that sends 0.
         */
        private int msgReadStatus;
        private String pushContent;
        /**
         * bussinessType is a String while msgCategory and msgType are ints, so it must be compared
         * with equals, not ==.
         */
        private String bussinessType;
        private int msgCategory;
        private int msgType;
        private int inviteStatus;
        private String msgContent;
        /**
         * Each entry carries its own merchantId, independent of any merchant id held elsewhere.
         */
        private int merchantId;
        private String msgTitle;
        /**
         * Both times are longs. A difference such as serverTime 5000 minus msgTime 2000 gives
         * 3000, which is meaningful only when both use the same unit and clock.
         */
        private long msgTime;
        private long serverTime;

        public int getMsgId() {
            return msgId;
        }

        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public int getMsgReadStatus() {
            return msgReadStatus;
        }

        public void setMsgReadStatus(int msgReadStatus) {
            this.msgReadStatus = msgReadStatus;
        }

        public String getPushContent() {
            return pushContent;
        }

        public void setPushContent(String pushContent) {
            this.pushContent = pushContent;
        }

        public String getBussinessType() {
            return bussinessType;
        }

        public void setBussinessType(String bussinessType) {
            this.bussinessType = bussinessType;
        }

        public int getMsgCategory() {
            return msgCategory;
        }

        public void setMsgCategory(int msgCategory) {
            this.msgCategory = msgCategory;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public int getInviteStatus() {
            return inviteStatus;
        }

        public void setInviteStatus(int inviteStatus) {
            this.inviteStatus = inviteStatus;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public long getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(long msgTime) {
            this.msgTime = msgTime;
        }

        public long getServerTime() {
            return serverTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

    }

}
