/*
 * Holds a list of OrderInfo rows with a total, a list of id/value pairs in OrderNum, and a float
 * money sum, each set and read back unchanged.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class OrderListResult extends Result {

    private ArrayList<OrderInfo> dataList;
    private int total;
    /**
     * OrderNum entries are plain id/value pairs in a list, so finding the value for an id means
     * scanning the list. Duplicate ids are kept as given.
     */
    private ArrayList<OrderNum> orderNumber;
    /**
     * A float keeps about seven significant digits, so 123456.78f is stored as 123456.78125.
     */
    private float moneyCount;

    public ArrayList<OrderInfo> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<OrderInfo> dataList) {
        this.dataList = dataList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<OrderNum> getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(ArrayList<OrderNum> orderNumber) {
        this.orderNumber = orderNumber;
    }

    public float getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(float moneyCount) {
        this.moneyCount = moneyCount;
    }

    public static class OrderNum implements Serializable {

        private int id;
        private int value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

}
