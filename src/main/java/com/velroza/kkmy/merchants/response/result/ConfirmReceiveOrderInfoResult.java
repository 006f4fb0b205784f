/*
 * Describes an order for confirming receipt: one OrderInfo header plus a list of packages, and
 * each package holds its logistics record and the goods lines it contains. The nesting runs from
 * this result to OrderPackageInfo, then to PackageLogistics and OrderGoodsInfo. Each level is a
 * static nested class, so it can be created without an enclosing instance. Every member only
 * stores and returns a value; no method derives a field or checks one value against another, so
 * callers must keep package status, canAccept and the goods quantities consistent themselves.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.util.List;

/**
 * 确认收货订单详情
 */
public class ConfirmReceiveOrderInfoResult extends Result {
    /**
     * Header for the whole order; null until setOrderInfo is called.
     */
    private OrderInfo orderInfo;
    /**
     * One entry per package; the list reference is stored and returned as is, not copied.
     */
    private List<OrderPackageInfo> orderPackageInfos;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<OrderPackageInfo> getOrderPackageInfos() {
        return orderPackageInfos;
    }

    public void setOrderPackageInfos(List<OrderPackageInfo> orderPackageInfos) {
        this.orderPackageInfos = orderPackageInfos;
    }

    /**
     * Order-level identity and flags; orderId is an int and orderNo a separate string, and nothing
     * here ties the two together.
     */
    public static class OrderInfo {
        private int orderId;
        private String orderNo;
        private String supportName;//所属供应商
        /**
         * financialOrder and isPinanOrder are independent booleans; both default to false, and
         * nothing here stops both from being true.
         */
        private boolean financialOrder;
        private boolean isPinanOrder;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getSupportName() {
            return supportName;
        }

        public void setSupportName(String supportName) {
            this.supportName = supportName;
        }

        public boolean isFinancialOrder() {
            return financialOrder;
        }

        public void setFinancialOrder(boolean financialOrder) {
            this.financialOrder = financialOrder;
        }

        public boolean isPinanOrder() {
            return isPinanOrder;
        }

        public void setIsPinanOrder(boolean isPinanOrder) {
            this.isPinanOrder = isPinanOrder;
        }
    }

    /**
     * One package of the order, with its status, its receipt flag, its tracking record and its
     * goods lines.
     */
    public static class OrderPackageInfo {
        private int packageId;
        private String packageName;
        /**
         * packageStatus is numeric and packageStatusCName a separate string; each is set on its
         * own, and nothing here keeps them in step.
         */
        private int packageStatus;
        private String packageStatusCName;
        /**
         * canAccept is set independently of packageStatus and defaults to false, so a package
         * whose flag was never set reads as not confirmable.
         */
        private boolean canAccept;//false表示不可确认收货,true表示可确认收货
        /**
         * Tracking data for this package; null if none was set.
         */
        private PackageLogistics packageLogistics;
        /**
         * Goods lines of this package, stored and returned by reference.
         */
        private List<OrderGoodsInfo> orderGoodsInfoList;

        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getPackageStatus() {
            return packageStatus;
        }

        public void setPackageStatus(int packageStatus) {
            this.packageStatus = packageStatus;
        }

        public boolean isCanAccept() {
            return canAccept;
        }

        public void setCanAccept(boolean canAccept) {
            this.canAccept = canAccept;
        }

        public String getPackageStatusCName() {
            return packageStatusCName;
        }

        public void setPackageStatusCName(String packageStatusCName) {
            this.packageStatusCName = packageStatusCName;
        }

        public PackageLogistics getPackageLogistics() {
            return packageLogistics;
        }

        public void setPackageLogistics(PackageLogistics packageLogistics) {
            this.packageLogistics = packageLogistics;
        }

        public List<OrderGoodsInfo> getOrderGoodsInfoList() {
            return orderGoodsInfoList;
        }

        public void setOrderGoodsInfoList(List<OrderGoodsInfo> orderGoodsInfoList) {
            this.orderGoodsInfoList = orderGoodsInfoList;
        }

        /**
         * Tracking record for one package; it carries its own oid and packageId fields, and
         * nothing checks them against the enclosing package or order.
         */
        public static class PackageLogistics {
            private int molId;
            private int oid;
            private int packageId;
            private int eId;
            /**
             * createTime and receiptTime are longs, so values beyond the int range fit; this class
             * does not fix their unit.
             */
            private long createTime;
            /**
             * logisticsNum, logisticsCom and logisticsComNum are three separate strings, each
             * stored as given with no format check.
             */
            private String logisticsNum;
            private String logisticsCom;
            private String logisticsComNum;
            /**
             * logisticsStatus is an int and logisticsStatusShow a separate string; the two are set
             * independently.
             */
            private int logisticsStatus;
            private String logisticsStatusShow;
            private int logisticsType;
            private long receiptTime;
            /**
             * logisticsDetails is a single string; this class does not parse any structure inside
             * it.
             */
            private String logisticsDetails;

            public int getMolId() {
                return molId;
            }

            public void setMolId(int molId) {
                this.molId = molId;
            }

            public int getOid() {
                return oid;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }

            public int getPackageId() {
                return packageId;
            }

            public void setPackageId(int packageId) {
                this.packageId = packageId;
            }

            public int getEId() {
                return eId;
            }

            public void setEId(int eId) {
                this.eId = eId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getLogisticsNum() {
                return logisticsNum;
            }

            public void setLogisticsNum(String logisticsNum) {
                this.logisticsNum = logisticsNum;
            }

            public String getLogisticsCom() {
                return logisticsCom;
            }

            public void setLogisticsCom(String logisticsCom) {
                this.logisticsCom = logisticsCom;
            }

            public String getLogisticsComNum() {
                return logisticsComNum;
            }

            public void setLogisticsComNum(String logisticsComNum) {
                this.logisticsComNum = logisticsComNum;
            }

            public int getLogisticsStatus() {
                return logisticsStatus;
            }

            public void setLogisticsStatus(int logisticsStatus) {
                this.logisticsStatus = logisticsStatus;
            }

            public String getLogisticsStatusShow() {
                return logisticsStatusShow;
            }

            public void setLogisticsStatusShow(String logisticsStatusShow) {
                this.logisticsStatusShow = logisticsStatusShow;
            }

            public int getLogisticsType() {
                return logisticsType;
            }

            public void setLogisticsType(int logisticsType) {
                this.logisticsType = logisticsType;
            }

            public long getReceiptTime() {
                return receiptTime;
            }

            public void setReceiptTime(long receiptTime) {
                this.receiptTime = receiptTime;
            }

            public String getLogisticsDetails() {
                return logisticsDetails;
            }

            public void setLogisticsDetails(String logisticsDetails) {
                this.logisticsDetails = logisticsDetails;
            }
        }

        /**
         * One goods line within a package: product display strings, two prices, a group of int
         * quantity fields and the line's selection state.
         */
        public static class OrderGoodsInfo {
            private int orderDetailId;
            private String goodsDefaultPic;
            private String goodsName;
            private String manufacture;
            private String specifications;
            /**
             * price and originalPrice are doubles stored as given; nothing here compares them or
             * multiplies either one by a quantity.
             */
            private double price;
            private double originalPrice;
            /**
             * The quantity fields are plain ints whose setters accept any value, negatives
             * included, and no method checks that sendNumber, acceptNumber or backNumber stay
             * within buyNumber.
             */
            private int buyNumber;
            private int sendNumber;
            private int acceptNumber;
            private int backNumber;
            /**
             * remainingBackNumber and checkBackNumber are stored apart from backNumber; none of
             * them is derived from another here, so each must be set on its own.
             */
            private int remainingBackNumber;
            private int checkBackNumber;
            /**
             * maxCount is only a stored value; setEditNumber does not limit editNumber to it.
             */
            private int maxCount;
            /**
             * isEdit and editNumber start at false and 0 and change only through their setters.
             */
            private boolean isEdit;// 是否被选中，默认：未选中
            private int editNumber;// 退货数量

            public int getOrderDetailId() {
                return orderDetailId;
            }

            public void setOrderDetailId(int orderDetailId) {
                this.orderDetailId = orderDetailId;
            }

            public String getGoodsDefaultPic() {
                return goodsDefaultPic;
            }

            public void setGoodsDefaultPic(String goodsDefaultPic) {
                this.goodsDefaultPic = goodsDefaultPic;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getManufacture() {
                return manufacture;
            }

            public void setManufacture(String manufacture) {
                this.manufacture = manufacture;
            }

            public String getSpecifications() {
                return specifications;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public int getBuyNumber() {
                return buyNumber;
            }

            public void setBuyNumber(int buyNumber) {
                this.buyNumber = buyNumber;
            }

            public int getSendNumber() {
                return sendNumber;
            }

            public void setSendNumber(int sendNumber) {
                this.sendNumber = sendNumber;
            }

            public int getAcceptNumber() {
                return acceptNumber;
            }

            public void setAcceptNumber(int acceptNumber) {
                this.acceptNumber = acceptNumber;
            }

            public int getBackNumber() {
                return backNumber;
            }

            public void setBackNumber(int backNumber) {
                this.backNumber = backNumber;
            }

            public int getRemainingBackNumber() {
                return remainingBackNumber;
            }

            public void setRemainingBackNumber(int remainingBackNumber) {
                this.remainingBackNumber = remainingBackNumber;
            }

            public int getCheckBackNumber() {
                return checkBackNumber;
            }

            public void setCheckBackNumber(int checkBackNumber) {
                this.checkBackNumber = checkBackNumber;
            }

            public int getMaxCount() {
                return maxCount;
            }

            public void setMaxCount(int maxCount) {
                this.maxCount = maxCount;
            }

            public boolean isEdit() {
                return isEdit;
            }

            public void setIsEdit(boolean isEdit) {
                this.isEdit = isEdit;
            }

            public int getEditNumber() {
                return editNumber;
            }

            public void setEditNumber(int editNumber) {
                this.editNumber = editNumber;
            }
        }
    }
}
