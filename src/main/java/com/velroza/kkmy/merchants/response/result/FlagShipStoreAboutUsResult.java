/*
 * Holds the flagship store about-us page: a supplier of type GoodsWrapper.Supplier, a text string
 * suTxt and a SupplierCount with two counts. The accessors only store and return values.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.velroza.kkmy.merchants.response.core.Result;

/**
 * 旗舰店-关于我们
 */
public class FlagShipStoreAboutUsResult extends Result {
    private GoodsWrapper.Supplier supplier;
    /**
     * suTxt is kept as one string, with no formatting or length check.
     */
    private String suTxt;
    private SupplierCount suCount;

    public String getSuTxt() {
        return suTxt;
    }

    public void setSuTxt(String suTxt) {
        this.suTxt = suTxt;
    }

    public GoodsWrapper.Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(GoodsWrapper.Supplier supplier) {
        this.supplier = supplier;
    }

    public SupplierCount getSuCount() {
        return suCount;
    }

    public void setSuCount(SupplierCount suCount) {
        this.suCount = suCount;
    }

    /**
     * Two int counts, each defaulting to 0 and set independently; nothing here computes them.
     */
    public static class SupplierCount{
        private int manufactureCount;
        private int goodsCount;

        public int getManufactureCount() {
            return manufactureCount;
        }

        public void setManufactureCount(int manufactureCount) {
            this.manufactureCount = manufactureCount;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }
    }
}
