/*
 * Carries one order's detail: an Order with its contact, address, status and payment strings and a
 * list of MedicineList lines, plus times, an OrderAutoReceiptNotice, an int orderType and several
 * strings beside it. Times come in mixed forms: osAddTime, oaAddTime and closeTime are Strings
 * while payTime is a java.util.Date. The outer orderType is an int while Order.orderType is a
 * String, and nothing here keeps the two in step. All members are plain fields filled through
 * setters and returned unchanged by getters.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class PurchaseOrderDetailResult extends Result {

    /**
     * The order itself; null until setOrder runs, so code reading its fields needs a null check
     * first.
     */
    private Order order;
    private String osAddTime;
    private String oaAddTime;
    /**
     * The only Date among the time fields; the getter returns the same mutable Date object, so
     * calling setTime on it changes this result as well.
     */
    private java.util.Date payTime;
    private String closeTime;
    private OrderAutoReceiptNotice orderAutoReceiptNotice;
    /**
     * An int here, while Order.orderType is a String; an unset value reads as 0.
     */
    private int orderType;
    private String str1;
    private String str2;
    /**
     * A price kept as a String, not a number, so any arithmetic needs parsing first, and a null or
     * non-numeric value fails at that step.
     */
    private String paySfkPrice;
    /**
     * Kept as a String, so checks on it compare text with equals.
     */
    private String buttonType;
    private String orderStr;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public String getOsAddTime() {
        return osAddTime;
    }

    public void setOsAddTime(String osAddTime) {
        this.osAddTime = osAddTime;
    }

    public String getOaAddTime() {
        return oaAddTime;
    }

    public void setOaAddTime(String oaAddTime) {
        this.oaAddTime = oaAddTime;
    }

    public java.util.Date getPayTime() {
        return payTime;
    }

    public void setPayTime(java.util.Date payTime) {
        this.payTime = payTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public OrderAutoReceiptNotice getOrderAutoReceiptNotice() {
        return orderAutoReceiptNotice;
    }

    public void setOrderAutoReceiptNotice(OrderAutoReceiptNotice orderAutoReceiptNotice) {
        this.orderAutoReceiptNotice = orderAutoReceiptNotice;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public String getPaySfkPrice() {
        return paySfkPrice;
    }

    public void setPaySfkPrice(String paySfkPrice) {
        this.paySfkPrice = paySfkPrice;
    }

    public String getButtonType() {
        return buttonType;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    /**
     * One order line: odSendNumber and odGId as ints, and odId, odName and goodsGroupUrl as
     * Strings; Order holds these in orderDetailList.
     */
    public static class MedicineList implements Serializable {

        /**
         * The int fields read as 0 when never set, so a count of 0 and an absent count look the
         * same.
         */
        private int odSendNumber;
        private String odId;
        private String goodsGroupUrl;
        private String odName;
        private int odGId;

        public int getOdSendNumber() {
            return odSendNumber;
        }

        public void setOdSendNumber(int odSendNumber) {
            this.odSendNumber = odSendNumber;
        }

        public String getOdId() {
            return odId;
        }

        public void setOdId(String odId) {
            this.odId = odId;
        }

        public String getGoodsGroupUrl() {
            return goodsGroupUrl;
        }

        public void setGoodsGroupUrl(String goodsGroupUrl) {
            this.goodsGroupUrl = goodsGroupUrl;
        }

        public String getOdName() {
            return odName;
        }

        public void setOdName(String odName) {
            this.odName = odName;
        }

        public int getOdGId() {
            return odGId;
        }

        public void setOdGId(int odGId) {
            this.odGId = odGId;
        }

    }

    public static class MoneyObject implements Serializable {

    }

    /**
     * Every field here is a String except the three lists, including ids, times and statuses, so
     * comparing them needs equals and not ==.
     */
    public static class Order implements Serializable {

        private String deliveryNote;
        private String oNote;
        private String oId;
        private String oAddTime;
        private String oSn;
        private String appPayType;
        private String oPeople;
        private String oTel;
        /**
         * The address comes in four parts, oProvince, oTown, oArea and oAddress, each stored
         * separately; nothing here joins them.
         */
        private String oProvince;
        private String oTown;
        private String oArea;
        private String oAddress;
        private String oSellerName;
        /**
         * The order's lines as MedicineList entries; null until set, and the getter returns the
         * same list object.
         */
        private ArrayList<MedicineList> orderDetailList;
        /**
         * oStatus, payStatus and orderType are all Strings here, so their values are matched as
         * text.
         */
        private String oStatus;
        private String oPaymentMethod;
        private String payPlatform;
        private String payStatus;
        private String orderType;
        /**
         * Plain strings, one per gift entry, held in the list as given.
         */
        private ArrayList<String> orderAppGiftsList;
        private ArrayList<MoneyObject> appOrderDetail;
        /**
         * Set on its own, apart from appPayType; nothing ties the two values together.
         */
        private String appPayTypeName;
        private String oSellerId;

        public String getDeliveryNote() {
            return deliveryNote;
        }

        public void setDeliveryNote(String deliveryNote) {
            this.deliveryNote = deliveryNote;
        }

        public String getoNote() {
            return oNote;
        }

        public void setoNote(String oNote) {
            this.oNote = oNote;
        }

        public String getoId() {
            return oId;
        }

        public void setoId(String oId) {
            this.oId = oId;
        }

        public String getoAddTime() {
            return oAddTime;
        }

        public void setoAddTime(String oAddTime) {
            this.oAddTime = oAddTime;
        }

        public String getoSn() {
            return oSn;
        }

        public void setoSn(String oSn) {
            this.oSn = oSn;
        }

        public String getAppPayType() {
            return appPayType;
        }

        public void setAppPayType(String appPayType) {
            this.appPayType = appPayType;
        }

        public String getoPeople() {
            return oPeople;
        }

        public void setoPeople(String oPeople) {
            this.oPeople = oPeople;
        }

        public String getoTel() {
            return oTel;
        }

        public void setoTel(String oTel) {
            this.oTel = oTel;
        }

        public String getoProvince() {
            return oProvince;
        }

        public void setoProvince(String oProvince) {
            this.oProvince = oProvince;
        }

        public String getoTown() {
            return oTown;
        }

        public void setoTown(String oTown) {
            this.oTown = oTown;
        }

        public String getoArea() {
            return oArea;
        }

        public void setoArea(String oArea) {
            this.oArea = oArea;
        }

        public String getoAddress() {
            return oAddress;
        }

        public void setoAddress(String oAddress) {
            this.oAddress = oAddress;
        }

        public String getoSellerName() {
            return oSellerName;
        }

        public void setoSellerName(String oSellerName) {
            this.oSellerName = oSellerName;
        }

        public ArrayList<MedicineList> getOrderDetailList() {
            return orderDetailList;
        }

        public void setOrderDetailList(ArrayList<MedicineList> orderDetailList) {
            this.orderDetailList = orderDetailList;
        }

        public String getoStatus() {
            return oStatus;
        }

        public void setoStatus(String oStatus) {
            this.oStatus = oStatus;
        }

        public String getoPaymentMethod() {
            return oPaymentMethod;
        }

        public void setoPaymentMethod(String oPaymentMethod) {
            this.oPaymentMethod = oPaymentMethod;
        }

        public String getPayPlatform() {
            return payPlatform;
        }

        public void setPayPlatform(String payPlatform) {
            this.payPlatform = payPlatform;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public ArrayList<String> getOrderAppGiftsList() {
            return orderAppGiftsList;
        }

        public void setOrderAppGiftsList(ArrayList<String> orderAppGiftsList) {
            this.orderAppGiftsList = orderAppGiftsList;
        }

        public ArrayList<MoneyObject> getAppOrderDetail() {
            return appOrderDetail;
        }

        public void setAppOrderDetail(ArrayList<MoneyObject> appOrderDetail) {
            this.appOrderDetail = appOrderDetail;
        }

        public String getAppPayTypeName() {
            return appPayTypeName;
        }

        public void setAppPayTypeName(String appPayTypeName) {
            this.appPayTypeName = appPayTypeName;
        }

        public String getoSellerId() {
            return oSellerId;
        }

        public void setoSellerId(String oSellerId) {
            this.oSellerId = oSellerId;
        }

    }

    /**
     * Wraps a single String; when no notice is set, the outer field stays null rather than holding
     * an empty wrapper.
     */
    public static class OrderAutoReceiptNotice implements Serializable {

        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

}
