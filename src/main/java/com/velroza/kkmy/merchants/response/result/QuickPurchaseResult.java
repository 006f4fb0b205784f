/*
 * Holds a list of MemberGoodsPrice entries plus a totalCount. Each entry carries a GoodInfo, a
 * double buyPrice, two picture strings, stock as an int and as a String, an int isCanBuy, a
 * Supplier holding only suName, and a PresaleDetail whose type comes from a package outside
 * com.velroza.kkmy. All values go in and out unchanged through accessors.
 */
package com.velroza.kkmy.merchants.response.result;

import com.sollavex.myclinic.entity.PresaleDetail;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class QuickPurchaseResult extends Result {

    private ArrayList<MemberGoodsPrice> memberGoodsPriceWrapper;
    /**
     * Not derived from memberGoodsPriceWrapper; the two are set separately, so totalCount and the
     * list size need not match.
     */
    private int totalCount;

    public ArrayList<MemberGoodsPrice> getMemberGoodsPriceWrapper() {
        return memberGoodsPriceWrapper;
    }

    public void setMemberGoodsPriceWrapper(ArrayList<MemberGoodsPrice> memberGoodsPriceWrapper) {
        this.memberGoodsPriceWrapper = memberGoodsPriceWrapper;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class MemberGoodsPrice implements Serializable {

        private GoodInfo goods;
        /**
         * A double, so a decimal price such as 0.1 is held as the nearest binary value and not
         * exactly.
         */
        private double buyPrice;
        private String defaultPic;
        private String goodsCornerPic;
        /**
         * stock and stockStr are separate fields; setting one leaves the other unchanged.
         */
        private int stock;
        private String stockStr;
        private Supplier supplier;
        /**
         * An int, not a boolean; unset it reads as 0.
         */
        private int isCanBuy;
        /**
         * Null until setPresaleDetail runs.
         */
        private PresaleDetail presaleDetail;

        public GoodInfo getGoods() {
            return goods;
        }

        public void setGoods(GoodInfo goods) {
            this.goods = goods;
        }

        public double getBuyPrice() {
            return buyPrice;
        }

        public void setBuyPrice(double buyPrice) {
            this.buyPrice = buyPrice;
        }

        public String getDefaultPic() {
            return defaultPic;
        }

        public void setDefaultPic(String defaultPic) {
            this.defaultPic = defaultPic;
        }

        public String getGoodsCornerPic() {
            return goodsCornerPic;
        }

        public void setGoodsCornerPic(String goodsCornerPic) {
            this.goodsCornerPic = goodsCornerPic;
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

        public Supplier getSupplier() {
            return supplier;
        }

        public void setSupplier(Supplier supplier) {
            this.supplier = supplier;
        }

        public int getIsCanBuy() {
            return isCanBuy;
        }

        public void setIsCanBuy(int isCanBuy) {
            this.isCanBuy = isCanBuy;
        }

        public PresaleDetail getPresaleDetail() {
            return presaleDetail;
        }

        public void setPresaleDetail(PresaleDetail presaleDetail) {
            this.presaleDetail = presaleDetail;
        }

        /**
         * Keeps only suName.
         */
        public static class Supplier implements Serializable {

            private String suName;

            public String getSuName() {
                return suName;
            }

            public void setSuName(String suName) {
                this.suName = suName;
            }

        }

    }

}
