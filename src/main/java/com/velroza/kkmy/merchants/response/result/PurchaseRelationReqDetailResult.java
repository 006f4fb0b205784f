/*
 * Carries the detail of one relation request, wrapped in a single RelationReqDeatilResult held by
 * the outer result. That inner object gathers supplier text fields, an int mprStatus with a long
 * mprActionTime, a SupplierMember holding sctName, two lists of PayMethodInfo and shopPurviewList.
 * The scope list is two levels deep: each ReqScopeDetail has an spName and a list of
 * ReqScopeDeatilChildren, each with its own spName and start and end time strings. Every member is
 * a plain field set and read through accessors.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.PayMethodInfo;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class PurchaseRelationReqDetailResult extends Result {

    /**
     * The only member of the outer result; null until setScw runs, so every read of the detail
     * goes through it.
     */
    private RelationReqDeatilResult scw;

    public RelationReqDeatilResult getScw() {
        return scw;
    }

    public void setScw(RelationReqDeatilResult scw) {
        this.scw = scw;
    }

    public static class RelationReqDeatilResult implements Serializable {

        private String suName;
        /**
         * Holds the outer ReqScopeDetail type rather than a nested one, so scope entries can be
         * built without a RelationReqDeatilResult.
         */
        private ArrayList<ReqScopeDetail> shopPurviewList;
        private String suAllowCode;
        /**
         * A count kept as a String, so it needs parsing before any arithmetic.
         */
        private String goodsCount;
        /**
         * An int that reads 0 when unset; nothing here checks it against mprActionTime.
         */
        private int mprStatus;
        /**
         * A long rather than an int, so it holds values past 2147483647 without overflow.
         */
        private long mprActionTime;
        private SupplierMember supplierMember;
        private String mprAuthReason;
        /**
         * appPayMethod and appSettlementList share the PayMethodInfo type but are separate lists;
         * changing one leaves the other as it was.
         */
        private ArrayList<PayMethodInfo> appPayMethod;
        private String suMain;
        private String suTxt;
        private String suLogo;
        private ArrayList<PayMethodInfo> appSettlementList;

        public String getSuName() {
            return suName;
        }

        public void setSuName(String suName) {
            this.suName = suName;
        }

        public ArrayList<ReqScopeDetail> getShopPurviewList() {
            return shopPurviewList;
        }

        public void setShopPurviewList(ArrayList<ReqScopeDetail> shopPurviewList) {
            this.shopPurviewList = shopPurviewList;
        }

        public String getSuAllowCode() {
            return suAllowCode;
        }

        public void setSuAllowCode(String suAllowCode) {
            this.suAllowCode = suAllowCode;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public int getMprStatus() {
            return mprStatus;
        }

        public void setMprStatus(int mprStatus) {
            this.mprStatus = mprStatus;
        }

        public long getMprActionTime() {
            return mprActionTime;
        }

        public void setMprActionTime(long mprActionTime) {
            this.mprActionTime = mprActionTime;
        }

        public SupplierMember getSupplierMember() {
            return supplierMember;
        }

        public void setSupplierMember(SupplierMember supplierMember) {
            this.supplierMember = supplierMember;
        }

        public String getMprAuthReason() {
            return mprAuthReason;
        }

        public void setMprAuthReason(String mprAuthReason) {
            this.mprAuthReason = mprAuthReason;
        }

        public ArrayList<PayMethodInfo> getAppPayMethod() {
            return appPayMethod;
        }

        public void setAppPayMethod(ArrayList<PayMethodInfo> appPayMethod) {
            this.appPayMethod = appPayMethod;
        }

        public String getSuMain() {
            return suMain;
        }

        public void setSuMain(String suMain) {
            this.suMain = suMain;
        }

        public String getSuTxt() {
            return suTxt;
        }

        public void setSuTxt(String suTxt) {
            this.suTxt = suTxt;
        }

        public String getSuLogo() {
            return suLogo;
        }

        public void setSuLogo(String suLogo) {
            this.suLogo = suLogo;
        }

        public ArrayList<PayMethodInfo> getAppSettlementList() {
            return appSettlementList;
        }

        public void setAppSettlementList(ArrayList<PayMethodInfo> appSettlementList) {
            this.appSettlementList = appSettlementList;
        }

        /**
         * Keeps only sctName.
         */
        public static class SupplierMember implements Serializable {

            private String sctName;

            public String getSctName() {
                return sctName;
            }

            public void setSctName(String sctName) {
                this.sctName = sctName;
            }

        }

    }

    /**
     * Start and end times are Strings, so ordering them with compareTo follows characters and not
     * time: for example "9" sorts after "10".
     */
    public static class ReqScopeDeatilChildren implements Serializable {

        private String spName;
        private String smpStartTime;
        private String smpEndTime;

        public String getSpName() {
            return spName;
        }

        public void setSpName(String spName) {
            this.spName = spName;
        }

        public String getSmpStartTime() {
            return smpStartTime;
        }

        public void setSmpStartTime(String smpStartTime) {
            this.smpStartTime = smpStartTime;
        }

        public String getSmpEndTime() {
            return smpEndTime;
        }

        public void setSmpEndTime(String smpEndTime) {
            this.smpEndTime = smpEndTime;
        }

    }

    /**
     * One level of the scope tree: a name and its child entries; children is null until
     * setChildren runs.
     */
    public static class ReqScopeDetail implements Serializable {

        private String spName;
        private ArrayList<ReqScopeDeatilChildren> children;

        public String getSpName() {
            return spName;
        }

        public void setSpName(String spName) {
            this.spName = spName;
        }

        public ArrayList<ReqScopeDeatilChildren> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<ReqScopeDeatilChildren> children) {
            this.children = children;
        }

    }

}
