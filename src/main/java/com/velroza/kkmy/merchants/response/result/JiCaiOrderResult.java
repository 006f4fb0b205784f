/*
 * Holds a page of centralized orders: totalCount plus orderList, where each CentralizedOrderVO
 * bundles its goods rows (CentralizedOrderDetailVO) and its buttons (ButtonVO).
 * JiCaiOrderDetailsResult reuses the two nested row types, so changing their fields changes both
 * results. No method here computes anything; values pass through setters or public fields
 * unchanged.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class JiCaiOrderResult extends Result {

    /**
     * This is set independently of orderList, so it can differ from orderList.size(), for example
     * 35 with a list of 10.
     */
    private int totalCount;
    private ArrayList<CentralizedOrderVO> orderList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this result.
     * It is null if never set.
     */
    public ArrayList<CentralizedOrderVO> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<CentralizedOrderVO> orderList) {
        this.orderList = orderList;
    }

    /**
     * A button is just a name and an int index; no behaviour is attached to it here.
     */
    public static class ButtonVO implements Serializable {

        private String name;
        private int index;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

    }

    public static class CentralizedOrderDetailVO implements Serializable {

        private int gid;
        private String gname;
        private String manufacture;
        private String goodsDefaultPic;
        private String gspecifications;
        /**
         * gprice is a double while the order-level totalPrice is a BigDecimal, so mixing them
         * needs a conversion such as BigDecimal.valueOf(gprice).
         */
        private double gprice;
        private int gnum;

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getManufacture() {
            return manufacture;
        }

        public void setManufacture(String manufacture) {
            this.manufacture = manufacture;
        }

        public String getGoodsDefaultPic() {
            return goodsDefaultPic;
        }

        public void setGoodsDefaultPic(String goodsDefaultPic) {
            this.goodsDefaultPic = goodsDefaultPic;
        }

        public String getGspecifications() {
            return gspecifications;
        }

        public void setGspecifications(String gspecifications) {
            this.gspecifications = gspecifications;
        }

        public double getGprice() {
            return gprice;
        }

        public void setGprice(double gprice) {
            this.gprice = gprice;
        }

        public int getGnum() {
            return gnum;
        }

        public void setGnum(int gnum) {
            this.gnum = gnum;
        }

    }

    /**
     * Public fields, no accessors. totalNum and goodsNum are Strings, so arithmetic needs parsing
     * first: Integer.parseInt("3") gives 3, and null or non-numeric text throws
     * NumberFormatException.
     */
    public static class CentralizedOrderVO implements Serializable {

        public int cpoId;
        public ArrayList<ButtonVO> appButtonList;
        public String cpoSn;
        public java.math.BigDecimal totalPrice;
        public String orderStatusDesc;
        public String sellerName;
        public String payStatus;
        public String payMethodDesc;
        public String totalNum;
        public String goodsNum;
        public ArrayList<JiCaiOrderResult.CentralizedOrderDetailVO> orderDetailVOList;
    }

}
