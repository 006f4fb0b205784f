/*
 * Holds a list of past orders, a total, and an OrderHistoryStatistics block stored under the name
 * count. Each OrderHistoryInfo holds an order id, send type, order number, a long creation time
 * and a double final price. The statistics mix a double price sum, three counts stored as Strings
 * and one int count.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class OrderHistoryResult extends Result {

    private ArrayList<OrderHistoryResult.OrderHistoryInfo> dataList;
    /**
     * This is set on its own, so it need not match dataList.size().
     */
    private int total;
    /**
     * Despite the field name count, this holds the whole statistics object, not a number. getCount
     * returns it, or null when unset.
     */
    private OrderHistoryStatistics count;

    public ArrayList<OrderHistoryResult.OrderHistoryInfo> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<OrderHistoryResult.OrderHistoryInfo> dataList) {
        this.dataList = dataList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public OrderHistoryStatistics getCount() {
        return count;
    }

    public void setCount(OrderHistoryStatistics count) {
        this.count = count;
    }

    public static class OrderHistoryInfo implements Serializable {

        private int orderId;
        private int sendType;
        private String orderno;
        /**
         * createdate is a long and reads 0 when unset. finalPrice is a double, so sums of several
         * prices can pick up binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private long createdate;
        private double finalPrice;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getSendType() {
            return sendType;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public double getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(double finalPrice) {
            this.finalPrice = finalPrice;
        }

    }

    public static class OrderHistoryStatistics implements Serializable {

        /**
         * orderTotalPrice is a double reported alongside the rows; it is not computed from the
         * finalPrice values here.
         */
        private double orderTotalPrice;
        /**
         * The three order counts are Strings, so arithmetic needs Integer.parseInt first: "12"
         * gives 12, and null or non-numeric text throws NumberFormatException.
         * staffCancleOrderNum, by contrast, is an int.
         */
        private String orderCancleNum;
        private String orderTotalNum;
        private String orderCompleteNum;
        private int staffCancleOrderNum;

        public double getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public void setOrderTotalPrice(double orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        public String getOrderCancleNum() {
            return orderCancleNum;
        }

        public void setOrderCancleNum(String orderCancleNum) {
            this.orderCancleNum = orderCancleNum;
        }

        public String getOrderTotalNum() {
            return orderTotalNum;
        }

        public void setOrderTotalNum(String orderTotalNum) {
            this.orderTotalNum = orderTotalNum;
        }

        public String getOrderCompleteNum() {
            return orderCompleteNum;
        }

        public void setOrderCompleteNum(String orderCompleteNum) {
            this.orderCompleteNum = orderCompleteNum;
        }

        public int getStaffCancleOrderNum() {
            return staffCancleOrderNum;
        }

        public void setStaffCancleOrderNum(int staffCancleOrderNum) {
            this.staffCancleOrderNum = staffCancleOrderNum;
        }

    }

}
