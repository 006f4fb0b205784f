/*
 * Carries promotion entries together with a list of types and a row count, all as plain fields
 * filled through setters. The outer result holds TypeInfo entries pairing a pactTypeName with an
 * int pactType, a Pagerinfo with rowsCount, and PromotionInfo entries. Each PromotionInfo bundles
 * a GoodInfo, two double prices, stock as both an int and a String, an int isCanBuy and a
 * PromotionMessage, which has its own int pactType field and a poicyList of the outer PoicyInfo
 * class. No method computes anything; values come in only through the setters and go out unchanged
 * through the getters.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class PromotionListResult extends Result {

    /**
     * Type entries, each a name with its int code; null until setTypeList runs.
     */
    private ArrayList<TypeInfo> typeList;
    /**
     * Holds only a row count; a Pagerinfo whose count is 0 and a Pagerinfo that was never set
     * differ, since the latter leaves this field null.
     */
    private Pagerinfo pagerinfo;
    /**
     * The promotion entries themselves; the getter returns the same list object that was set.
     */
    private ArrayList<PromotionInfo> salesPromotionList;

    public ArrayList<TypeInfo> getTypeList() {
        return typeList;
    }

    public void setTypeList(ArrayList<TypeInfo> typeList) {
        this.typeList = typeList;
    }

    public Pagerinfo getPagerinfo() {
        return pagerinfo;
    }

    public void setPagerinfo(Pagerinfo pagerinfo) {
        this.pagerinfo = pagerinfo;
    }

    public ArrayList<PromotionInfo> getSalesPromotionList() {
        return salesPromotionList;
    }

    public void setSalesPromotionList(ArrayList<PromotionInfo> salesPromotionList) {
        this.salesPromotionList = salesPromotionList;
    }

    /**
     * Wraps one String; PromotionMessage refers to this outer class from its poicyList.
     */
    public static class PoicyInfo implements Serializable {

        private String poicy;

        public String getPoicy() {
            return poicy;
        }

        public void setPoicy(String poicy) {
            this.poicy = poicy;
        }

    }

    /**
     * One promotion entry: the goods, their prices and stock, whether they can be bought, and the
     * promotion's message data.
     */
    public static class PromotionInfo implements Serializable {

        private String defaultPic;
        /**
         * Written with its full package name, so the type is the bean GoodInfo and not the nested
         * Goods class declared below.
         */
        private com.velroza.kkmy.merchants.bean.GoodInfo goods;
        /**
         * An int, not a boolean, read through getIsCanBuy; an unset value reads as 0.
         */
        private int isCanBuy;
        private PromotionMessage promotionMessage;
        /**
         * Both prices are double, so arithmetic on them carries binary rounding: for example 0.1 +
         * 0.2 gives 0.30000000000000004, not 0.3.
         */
        private double buyPrice;
        private double promotionPrice;
        /**
         * Stock arrives twice, as the int stock and the text stockStr; nothing here keeps the two
         * in step, so setting one leaves the other as it was.
         */
        private int stock;
        private String stockStr;

        public String getDefaultPic() {
            return defaultPic;
        }

        public void setDefaultPic(String defaultPic) {
            this.defaultPic = defaultPic;
        }

        public com.velroza.kkmy.merchants.bean.GoodInfo getGoods() {
            return goods;
        }

        public void setGoods(com.velroza.kkmy.merchants.bean.GoodInfo goods) {
            this.goods = goods;
        }

        public int getIsCanBuy() {
            return isCanBuy;
        }

        public void setIsCanBuy(int isCanBuy) {
            this.isCanBuy = isCanBuy;
        }

        public PromotionMessage getPromotionMessage() {
            return promotionMessage;
        }

        public void setPromotionMessage(PromotionMessage promotionMessage) {
            this.promotionMessage = promotionMessage;
        }

        public double getBuyPrice() {
            return buyPrice;
        }

        public void setBuyPrice(double buyPrice) {
            this.buyPrice = buyPrice;
        }

        public double getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(double promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getStockStr() {
            return stockStr;
        }

        public void setStockStr(String stockStr) {
            this.stockStr = stockStr;
        }

        /**
         * Four g-prefixed values, an int gId and three Strings; the accessor names keep the
         * lowercase g right after get or set, as in getgId and setgName.
         */
        public static class Goods implements Serializable {

            private int gId;
            private String gName;
            private String gSpecifications;
            private String gManufacture;

            public int getgId() {
                return gId;
            }

            public void setgId(int gId) {
                this.gId = gId;
            }

            public String getgName() {
                return gName;
            }

            public void setgName(String gName) {
                this.gName = gName;
            }

            public String getgSpecifications() {
                return gSpecifications;
            }

            public void setgSpecifications(String gSpecifications) {
                this.gSpecifications = gSpecifications;
            }

            public String getgManufacture() {
                return gManufacture;
            }

            public void setgManufacture(String gManufacture) {
                this.gManufacture = gManufacture;
            }

        }

        /**
         * Timing and rule data of one promotion: an int actStarted, an int pactType, the rules and
         * pactTitle strings, three long time values and a list of PoicyInfo.
         */
        public static class PromotionMessage implements Serializable {

            /**
             * An int, not a boolean; unset it reads as 0.
             */
            private int actStarted;
            private int pactType;
            private String rules;
            /**
             * The three time values are long and are stored unchanged; no method here works one
             * out from the others, so durationTime is never checked against gapStartTime or
             * gapEndTime.
             */
            private long durationTime;
            private long gapEndTime;
            private long gapStartTime;
            /**
             * Holds the outer PoicyInfo type; null until setPoicyList runs, so code that loops
             * over it must handle null first.
             */
            private ArrayList<PoicyInfo> poicyList;
            private String pactTitle;

            public int getActStarted() {
                return actStarted;
            }

            public void setActStarted(int actStarted) {
                this.actStarted = actStarted;
            }

            public int getPactType() {
                return pactType;
            }

            public void setPactType(int pactType) {
                this.pactType = pactType;
            }

            public String getRules() {
                return rules;
            }

            public void setRules(String rules) {
                this.rules = rules;
            }

            public long getDurationTime() {
                return durationTime;
            }

            public void setDurationTime(long durationTime) {
                this.durationTime = durationTime;
            }

            public long getGapEndTime() {
                return gapEndTime;
            }

            public void setGapEndTime(long gapEndTime) {
                this.gapEndTime = gapEndTime;
            }

            public long getGapStartTime() {
                return gapStartTime;
            }

            public void setGapStartTime(long gapStartTime) {
                this.gapStartTime = gapStartTime;
            }

            public ArrayList<PoicyInfo> getPoicyList() {
                return poicyList;
            }

            public void setPoicyList(ArrayList<PoicyInfo> poicyList) {
                this.poicyList = poicyList;
            }

            public String getPactTitle() {
                return pactTitle;
            }

            public void setPactTitle(String pactTitle) {
                this.pactTitle = pactTitle;
            }

        }

    }

    /**
     * Pairs a display name with an int pactType; both fields are set on their own, so nothing ties
     * a name to a given code.
     */
    public static class TypeInfo implements Serializable {

        private String pactTypeName;
        private int pactType;

        public String getPactTypeName() {
            return pactTypeName;
        }

        public void setPactTypeName(String pactTypeName) {
            this.pactTypeName = pactTypeName;
        }

        public int getPactType() {
            return pactType;
        }

        public void setPactType(int pactType) {
            this.pactType = pactType;
        }

    }

    /**
     * Keeps only rowsCount; no page size or page index is held here.
     */
    public static class Pagerinfo implements Serializable {

        private int rowsCount;

        public int getRowsCount() {
            return rowsCount;
        }

        public void setRowsCount(int rowsCount) {
            this.rowsCount = rowsCount;
        }

    }

}
