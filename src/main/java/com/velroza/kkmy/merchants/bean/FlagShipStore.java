/*
 * Serializable container that pairs a goods count with supplier info, a goods list and a promotion
 * activity list. Each object and list is stored and returned by reference.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FlagShipStore implements Serializable {

    private static final long serialVersionUID = -5042387965245042823L;
    /**
     * A separate field, so it need not equal the size of goodsList.
     */
    private int goodsCount; //商品数
    private FlagShipStoreInfo supplier;
    /**
     * Null until set, so callers check for null before iterating.
     */
    private ArrayList<ProcureGoodInfo> goodsList;
    private ArrayList<FlagShipStoreActivityInfo> promotionActList;

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public FlagShipStoreInfo getSupplier() {
        return supplier;
    }

    public void setSupplier(FlagShipStoreInfo supplier) {
        this.supplier = supplier;
    }

    public ArrayList<ProcureGoodInfo> getGoodsList() {
        return goodsList;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to it show through
     * getGoodsList.
     */
    public void setGoodsList(ArrayList<ProcureGoodInfo> goodsList) {
        this.goodsList = goodsList;
    }

    public ArrayList<FlagShipStoreActivityInfo> getPromotionActList() {
        return promotionActList;
    }

    public void setPromotionActList(ArrayList<FlagShipStoreActivityInfo> promotionActList) {
        this.promotionActList = promotionActList;
    }
}
