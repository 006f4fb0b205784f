/*
 * Lists supplier relations together with a Count holding total and coopered. Each PurchaseRelation
 * gives suId, mprId and smId as ints, a String status next to an int hypStatus, the supplier name,
 * a domain prefix and an int suType. The Count travels beside the list and is set on its own, not
 * worked out from it.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class PurchaseRelationResult extends Result {

    private ArrayList<PurchaseRelation> cooperationList;
    /**
     * Nothing here recomputes total or coopered from cooperationList, so those numbers and the
     * list size can differ.
     */
    private Count count;

    public ArrayList<PurchaseRelation> getCooperationList() {
        return cooperationList;
    }

    public void setCooperationList(ArrayList<PurchaseRelation> cooperationList) {
        this.cooperationList = cooperationList;
    }

    public Count getCount() {
        return count;
    }

    public void setCount(Count count) {
        this.count = count;
    }

    public static class PurchaseRelation implements Serializable {

        /**
         * The three ids are ints, so an id that was never set reads as 0.
         */
        private int suId;
        private int mprId;
        /**
         * status is a String and hypStatus an int, so the first is compared with equals and the
         * second with ==.
         */
        private String status;
        private String suName;
        private int hypStatus;
        private String suDomainPrefix;
        private int suType;
        private int smId;

        public int getSuId() {
            return suId;
        }

        public void setSuId(int suId) {
            this.suId = suId;
        }

        public int getMprId() {
            return mprId;
        }

        public void setMprId(int mprId) {
            this.mprId = mprId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSuName() {
            return suName;
        }

        public void setSuName(String suName) {
            this.suName = suName;
        }

        public int getHypStatus() {
            return hypStatus;
        }

        public void setHypStatus(int hypStatus) {
            this.hypStatus = hypStatus;
        }

        public String getSuDomainPrefix() {
            return suDomainPrefix;
        }

        public void setSuDomainPrefix(String suDomainPrefix) {
            this.suDomainPrefix = suDomainPrefix;
        }

        public int getSuType() {
            return suType;
        }

        public void setSuType(int suType) {
            this.suType = suType;
        }

        public int getSmId() {
            return smId;
        }

        public void setSmId(int smId) {
            this.smId = smId;
        }

    }

    /**
     * Two ints, both 0 when unset.
     */
    public static class Count implements Serializable {

        private int total;
        private int coopered;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCoopered() {
            return coopered;
        }

        public void setCoopered(int coopered) {
            this.coopered = coopered;
        }

    }

}
