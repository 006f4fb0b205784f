/*
 * Holds one OrderBack record and three Date values beside it. OrderBack carries codes, a seller
 * name, an int status, a note, a double total and two Dates of its own. Its orderBackInfoList is a
 * String, while GoodsReturnedResult.OrderBackList keeps a field of the same name as a list of
 * OrderBackInfo, so the two nested classes cannot stand in for each other.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class GoodsReturnedDetailResult extends Result {

    private OrderBack orderBack;
    /**
     * java.util.Date is mutable, and the getters return the stored object itself, so changing a
     * returned Date changes this result.
     */
    private java.util.Date fhTime;
    private java.util.Date shTime;
    /**
     * These three Dates sit at the top level, apart from the two inside OrderBack; any of them
     * stays null if never set.
     */
    private java.util.Date payTime;

    public OrderBack getOrderBack() {
        return orderBack;
    }

    public void setOrderBack(OrderBack orderBack) {
        this.orderBack = orderBack;
    }

    public java.util.Date getFhTime() {
        return fhTime;
    }

    public void setFhTime(java.util.Date fhTime) {
        this.fhTime = fhTime;
    }

    public java.util.Date getShTime() {
        return shTime;
    }

    public void setShTime(java.util.Date shTime) {
        this.shTime = shTime;
    }

    public java.util.Date getPayTime() {
        return payTime;
    }

    public void setPayTime(java.util.Date payTime) {
        this.payTime = payTime;
    }

    public static class OrderBack implements Serializable {

        private String obCode;
        /**
         * The accessors are getoSn and setoSn, with a lower-case o, so bean tools derive the
         * property name oSn. Renaming them to getOSn would make the property OSn, because a name
         * whose first two letters are capitals is not lower-cased.
         */
        private String oSn;
        private String oSellerName;
        /**
         * An int status that reads 0 if never set; what each value means is not defined here.
         */
        private int obStatus;
        private String obNote;
        /**
         * A double, 0.0 if never set, unlike the BigDecimal balance in BalancePayLimitsResult.
         */
        private double total;
        private java.util.Date oAddTime;
        private java.util.Date obAddTime;
        private String orderBackInfoList;

        public String getObCode() {
            return obCode;
        }

        public void setObCode(String obCode) {
            this.obCode = obCode;
        }

        public String getoSn() {
            return oSn;
        }

        public void setoSn(String oSn) {
            this.oSn = oSn;
        }

        public String getoSellerName() {
            return oSellerName;
        }

        public void setoSellerName(String oSellerName) {
            this.oSellerName = oSellerName;
        }

        public int getObStatus() {
            return obStatus;
        }

        public void setObStatus(int obStatus) {
            this.obStatus = obStatus;
        }

        public String getObNote() {
            return obNote;
        }

        public void setObNote(String obNote) {
            this.obNote = obNote;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public java.util.Date getoAddTime() {
            return oAddTime;
        }

        public void setoAddTime(java.util.Date oAddTime) {
            this.oAddTime = oAddTime;
        }

        public java.util.Date getObAddTime() {
            return obAddTime;
        }

        public void setObAddTime(java.util.Date obAddTime) {
            this.obAddTime = obAddTime;
        }

        public String getOrderBackInfoList() {
            return orderBackInfoList;
        }

        public void setOrderBackInfoList(String orderBackInfoList) {
            this.orderBackInfoList = orderBackInfoList;
        }

    }

}
