/*
 * Response payload for a paged list of purchase orders. PurchaseOrderResult holds the current page
 * of PurchaseOrder entries, the total row count for paging and an optional auto-receipt notice.
 * Each PurchaseOrder carries its own status, payment and price fields plus two child lists:
 * DrugListInfo line items and OrderButton actions. Every type is a plain holder with getters and
 * setters and no logic, so nothing is computed or checked here. Whatever fills these objects
 * decides whether they agree, for example whether totalCount matches the orders actually returned.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.io.Serializable;
import java.util.List;

/**
 * Inherits whatever common response fields Result defines; this subclass only adds the order-list
 * data and calls nothing on Result.
 */
public class PurchaseOrderResult extends Result {
    /**
     * Holds one page of orders, not the whole set; it is null until setOrderList runs, and nothing
     * rejects an empty list.
     */
    private List<PurchaseOrder> orderList;
    // 分页总条数
    private int totalCount;

    /**
     * Optional notice that stays null unless setOrderAutoReceiptNotice is called; its own fields
     * start as empty strings rather than null.
     */
    private OrderAutoReceiptNotice orderAutoReceiptNotice;

    /**
     * 获取列表
     */
    public List<PurchaseOrder> getOrderList() {
        // Returns the stored list itself, not a copy, so any change a caller makes to it shows up
        // in this result.
        return orderList;
    }

    /**
     * 设置列表
     */
    public void setOrderList(List<PurchaseOrder> orderList) {
        this.orderList = orderList;
    }

    /**
     * 获取分页总条数
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * 设置分页总条数
     */
    public void setTotalCount(int totalCount) {
        // Stored as given and not derived from orderList, so a page of 10 orders can sit alongside
        // a total of 57.
        this.totalCount = totalCount;
    }

    /**
     * One order row, declared static so it can be built without a PurchaseOrderResult instance.
     * Java serialization of an order also writes both child lists, so the List objects set on it
     * and their elements must be serializable, or writing fails with NotSerializableException.
     */
    public static class PurchaseOrder implements Serializable {
        /**
         * A fixed id keeps the serialized form stable across recompiles; changing it makes
         * previously serialized orders fail to read back with InvalidClassException.
         */
        private static final long serialVersionUID = 7782140264744297255L;
        private int oId;
        private String oSn;
        // 订单状态
        private int oStatus;
        // 订单状态文字描述
        private String orderStatusStr;
        // 支付状态
        private int payStatus;
        // 支付状态描述
        private String payStatusStr;
        // 卖方名
        private String oSellerName;
        // 订单添加时间
        private long oAddTime;
        // 支付方式
        private int oPaymentMethod;
        // 支付方式名称
        private String appPayTypeName;
        // 支付方式代码
        private String appPayType;
        // 总计
        private double oTotalPrice;
        /**
         * Amount to pay, kept apart from oTotalPrice; neither is computed from the other or from
         * the line items, so all three can differ.
         */
        private double payMoney;
        /**
         * Plain int with no constants or checks here; it is 0 when never set.
         */
        private int orderType;
        /**
         * Line items of the order; the getter and setter pass the same list reference through
         * without copying it.
         */
        private List<DrugListInfo> orderDetailList;
        /**
         * Set independently of orderDetailList; nothing here keeps it equal to the number of line
         * items or to their summed quantities.
         */
        private int count;
        //订单操作按钮集合
        private List<OrderButton> orderButtonList;


        /**
         * @return the orderButtonList
         */
        public List<OrderButton> getOrderButtonList() {
            return orderButtonList;
        }

        /**
         * @param orderButtonList the orderButtonList to set
         */
        public void setOrderButtonList(List<OrderButton> orderButtonList) {
            this.orderButtonList = orderButtonList;
        }

        /**
         * 应付金额
         */
        public double getPayMoney() {
            return payMoney;
        }

        /**
         * 应付金额
         */
        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        /**
         * 订单状态描述
         */
        public String getOrderStatusStr() {
            return orderStatusStr;
        }

        /**
         * 订单状态描述
         */
        public void setOrderStatusStr(String orderStatusStr) {
            this.orderStatusStr = orderStatusStr;
        }
        /**
         * 支付状态描述
         */
        public String getPayStatusStr() {
            return payStatusStr;
        }
        /**
         * 支付状态描述
         */
        public void setPayStatusStr(String payStatusStr) {
            this.payStatusStr = payStatusStr;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        /**
         * 支付方式代码
         */
        public String getAppPayType() {
            return appPayType;
        }

        /**
         * 支付方式代码
         */
        public void setAppPayType(String appPayType) {
            this.appPayType = appPayType;
        }

        /**
         * 支付方式名称
         */
        public String getAppPayTypeName() {
            return appPayTypeName;
        }

        /**
         * 支付方式名称
         */
        public void setAppPayTypeName(String appPayTypeName) {
            this.appPayTypeName = appPayTypeName;
        }


        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        /**
         * 获取 订单主键
         */
        public int getoId() {
            return oId;
        }

        /**
         * 设置 订单主键
         */
        public void setoId(int oId) {
            this.oId = oId;
        }

        /**
         * 获取 订单号
         */
        public String getoSn() {
            return oSn;
        }

        /**
         * 设置 订单号
         */
        public void setoSn(String oSn) {
            this.oSn = oSn;
        }

        /**
         * 获取 订单状态
         */
        public int getoStatus() {
            return oStatus;
        }

        /**
         * 设置 订单状态
         */
        public void setoStatus(int oStatus) {
            this.oStatus = oStatus;
        }

        /**
         * 获取 卖方姓名
         */
        public String getoSellerName() {
            return oSellerName;
        }

        /**
         * 设置 卖方姓名
         */
        public void setoSellerName(String oSellerName) {
            this.oSellerName = oSellerName;
        }

        /**
         * 获取 订单创建日期
         */
        public long getoAddTime() {
            return oAddTime;
        }

        /**
         * 设置 订单创建日期
         */
        public void setoAddTime(long oAddTime) {
            this.oAddTime = oAddTime;
        }

        /**
         * 获取 支付方式
         */
        public int getoPaymentMethod() {
            return oPaymentMethod;
        }

        /**
         * 设置 支付方式
         */
        public void setoPaymentMethod(int oPaymentMethod) {
            this.oPaymentMethod = oPaymentMethod;
        }

        /**
         * 获取 总计
         */
        public double getoTotalPrice() {
            return oTotalPrice;
        }

        /**
         * 设置 总计
         */
        public void setoTotalPrice(double oTotalPrice) {
            this.oTotalPrice = oTotalPrice;
        }

        /**
         * 获取 订单详细集合
         */
        public List<DrugListInfo> getOrderDetailList() {
            return orderDetailList;
        }

        /**
         * 设置 订单详细集合
         */
        public void setOrderDetailList(List<DrugListInfo> orderDetailList) {
            this.orderDetailList = orderDetailList;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Declared below the methods but still an ordinary field; like count, it is never derived
         * from orderDetailList here.
         */
        private int typeCount;

        public int getTypeCount() {
            return typeCount;
        }

        public void setTypeCount(int typeCount) {
            this.typeCount = typeCount;
        }

        /**
         * Action entry attached to an order; it is nested inside PurchaseOrder but static, so it
         * holds no reference to the enclosing order.
         */
        public static class OrderButton implements Serializable{
            private String name;
            /**
             * Only stored; nothing here sorts buttons by it or checks that it is unique.
             */
            private int index;

            /**
             * @return the name
             */
            public String getName() {
                return name;
            }

            /**
             * @param name the name to set
             */
            public void setName(String name) {
                this.name = name;
            }

            /**
             * @return the index
             */
            public int getIndex() {
                return index;
            }

            /**
             * @param index the index to set
             */
            public void setIndex(int index) {
                this.index = index;
            }
        }
    }

    /**
     * One line item of an order, declared at the top level of the result rather than inside
     * PurchaseOrder, and reached through PurchaseOrder.getOrderDetailList.
     */
    public static class DrugListInfo implements Serializable {
        private static final long serialVersionUID = -3405748690194085500L;
        // 商品id
        private int odGId;
        private String odName;
        private String odSpecifications;
        private String odManufacture;
        /**
         * Price kept as text, unlike the double totals on PurchaseOrder; it is neither parsed nor
         * formatted here, so callers that do arithmetic must parse it themselves.
         */
        private String odPrice;
        /**
         * Quantity as an int, 0 when unset; nothing here multiplies it by odPrice.
         */
        private int odNumber;
        private String gPic;

        /**
         * Held alongside gPic with no link between the two; both are returned exactly as set.
         */
        private String goodsGroupUrl;

        /**
         * @return the goodsGroupUrl
         */
        public String getGoodsGroupUrl() {
            return goodsGroupUrl;
        }

        /**
         * @param goodsGroupUrl the goodsGroupUrl to set
         */
        public void setGoodsGroupUrl(String goodsGroupUrl) {
            this.goodsGroupUrl = goodsGroupUrl;
        }
        /**
         * @return the odGId
         */
        public int getOdGId() {
            return odGId;
        }

        /**
         * @param odGId the odGId to set
         */
        public void setOdGId(int odGId) {
            this.odGId = odGId;
        }

        /**
         * @return the odName
         */
        public String getOdName() {
            return odName;
        }

        /**
         * @param odName the odName to set
         */
        public void setOdName(String odName) {
            this.odName = odName;
        }

        /**
         * @return the odSpecifications
         */
        public String getOdSpecifications() {
            return odSpecifications;
        }

        /**
         * @param odSpecifications the odSpecifications to set
         */
        public void setOdSpecifications(String odSpecifications) {
            this.odSpecifications = odSpecifications;
        }

        /**
         * @return the odManufacture
         */
        public String getOdManufacture() {
            return odManufacture;
        }

        /**
         * @param odManufacture the odManufacture to set
         */
        public void setOdManufacture(String odManufacture) {
            this.odManufacture = odManufacture;
        }

        /**
         * @return the odPrice
         */
        public String getOdPrice() {
            return odPrice;
        }

        /**
         * @param odPrice the odPrice to set
         */
        public void setOdPrice(String odPrice) {
            this.odPrice = odPrice;
        }

        /**
         * @return the odNumber
         */
        public int getOdNumber() {
            return odNumber;
        }

        /**
         * @param odNumber the odNumber to set
         */
        public void setOdNumber(int odNumber) {
            this.odNumber = odNumber;
        }

        /**
         * @return the gPic
         */
        public String getgPic() {
            return gPic;
        }

        /**
         * @param gPic the gPic to set
         */
        public void setgPic(String gPic) {
            this.gPic = gPic;
        }

    }

    /**
     * @return the orderAutoReceiptNotice
     */
    public OrderAutoReceiptNotice getOrderAutoReceiptNotice() {
        // Returns null if no notice was set, so callers must check it before reading name or
        // value.
        return orderAutoReceiptNotice;
    }

    /**
     * @param orderAutoReceiptNotice the orderAutoReceiptNotice to set
     */
    public void setOrderAutoReceiptNotice(
            OrderAutoReceiptNotice orderAutoReceiptNotice) {
        this.orderAutoReceiptNotice = orderAutoReceiptNotice;
    }

    /**
     * Plain pair of strings with no logic; the setters accept null and replace the empty defaults.
     */
    public static class OrderAutoReceiptNotice {
        /**
         * Both fields start as empty strings, so the getters return non-null text until a setter
         * stores null.
         */
        private String name="";//提示标题
        private String value="";//提示正文

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @param name the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @return the value
         */
        public String getValue() {
            return value;
        }

        /**
         * @param value the value to set
         */
        public void setValue(String value) {
            this.value = value;
        }

    }

}
