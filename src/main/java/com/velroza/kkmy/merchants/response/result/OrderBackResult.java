/*
 * Holds one order return as public fields with no accessors. OrderBackResult wraps a single
 * OrderBackBean, which lists its BackGoodsInfo lines beside StringInfoBean lists for money and
 * time. Nothing is computed or validated, so totalMoney is whatever was assigned, not price times
 * a count.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.StringInfoBean;
import com.velroza.kkmy.merchants.response.core.Result;

import java.util.List;

public class OrderBackResult extends Result {

    private OrderBackBean orderBack;

    public OrderBackBean getOrderBack() {
        return orderBack;
    }

    public void setOrderBack(OrderBackBean orderBack) {
        this.orderBack = orderBack;
    }

    /**
     * Neither nested class implements Serializable, so Java serialization of one of these objects
     * fails with NotSerializableException.
     */
    public static class OrderBackBean
    {
        public List<StringInfoBean> moneyPart;
        public List<BackGoodsInfo> orderGoodsInfoList;
        public String supplierName;
        public int orderId;
        public String reason;
        public int status;
        public List<StringInfoBean> timePart;
    }

    public static class BackGoodsInfo
    {
        public String goodsName;
        public String manufacture;
        public String licenseNumber;
        public String specifications;
        public String batchNo;
        public String gPic;
        public int sendNumber;
        public int backNumber;
        public String unit;
        public double price;
        public double totalMoney;
        public int buynumber;
        public int gId;
    }
}
