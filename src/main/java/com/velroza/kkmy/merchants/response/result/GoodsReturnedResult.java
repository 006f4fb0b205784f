/*
 * Holds a list of return records with a total count. Each OrderBackList entry carries ids, codes,
 * an int status, a seller name, two count strings, a double total and a nested list of
 * OrderBackInfo items. Each item holds a goods id and picture strings. Reading a picture goes
 * through result, entry and item in turn, and either list may be null.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class GoodsReturnedResult extends Result {

    private ArrayList<OrderBackList> orderBackList;
    /**
     * Set apart from orderBackList; nothing keeps it equal to the list's size.
     */
    private int totalCount;

    public ArrayList<OrderBackList> getOrderBackList() {
        return orderBackList;
    }

    public void setOrderBackList(ArrayList<OrderBackList> orderBackList) {
        this.orderBackList = orderBackList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class OrderBackList implements Serializable {

        /**
         * obId is an int while obCode is a string, and each is set separately.
         */
        private int obId;
        /**
         * An int code, 0 if never set.
         */
        private int orderType;
        private String oSn;
        private String obCode;
        private int obStatus;
        private String oSellerName;
        /**
         * Kept as strings, so arithmetic on them needs parsing, unlike total, which is already a
         * double.
         */
        private String orderBackGoodsCont;
        private String orderBackGoodsTotal;
        private double total;
        /**
         * Null until set, so check for null before iterating.
         */
        private ArrayList<OrderBackInfo> orderBackInfoList;

        public int getObId() {
            return obId;
        }

        public void setObId(int obId) {
            this.obId = obId;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getoSn() {
            return oSn;
        }

        public void setoSn(String oSn) {
            this.oSn = oSn;
        }

        public String getObCode() {
            return obCode;
        }

        public void setObCode(String obCode) {
            this.obCode = obCode;
        }

        public int getObStatus() {
            return obStatus;
        }

        public void setObStatus(int obStatus) {
            this.obStatus = obStatus;
        }

        public String getoSellerName() {
            return oSellerName;
        }

        public void setoSellerName(String oSellerName) {
            this.oSellerName = oSellerName;
        }

        public String getOrderBackGoodsCont() {
            return orderBackGoodsCont;
        }

        public void setOrderBackGoodsCont(String orderBackGoodsCont) {
            this.orderBackGoodsCont = orderBackGoodsCont;
        }

        public String getOrderBackGoodsTotal() {
            return orderBackGoodsTotal;
        }

        public void setOrderBackGoodsTotal(String orderBackGoodsTotal) {
            this.orderBackGoodsTotal = orderBackGoodsTotal;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public ArrayList<OrderBackInfo> getOrderBackInfoList() {
            return orderBackInfoList;
        }

        public void setOrderBackInfoList(ArrayList<OrderBackInfo> orderBackInfoList) {
            this.orderBackInfoList = orderBackInfoList;
        }

        public static class OrderBackInfo implements Serializable {

            /**
             * An int id with accessors getgId and setgId, which bean tools read as the property
             * gId.
             */
            private int gId;
            /**
             * gPIc and GPIc are two separate fields whose names differ only in the case of the
             * first letter, each with its own getter and setter, so setting one leaves the other
             * null. Bean tools keep them apart: getgPIc gives the property gPIc and getGPIc gives
             * GPIc, since a name starting with two capitals is not lower-cased.
             */
            private String gPIc;
            private String GPIc;

            public int getgId() {
                return gId;
            }

            public void setgId(int gId) {
                this.gId = gId;
            }

            public String getgPIc() {
                return gPIc;
            }

            public void setgPIc(String gPIc) {
                this.gPIc = gPIc;
            }

            public String getGPIc() {
                return GPIc;
            }

            public void setGPIc(String GPIc) {
                this.GPIc = GPIc;
            }

        }

    }

}
