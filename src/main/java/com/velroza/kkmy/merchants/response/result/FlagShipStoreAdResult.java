/*
 * Holds the shop home carousel entries for a flagship store, together with the store's supplier
 * info and a shop header. All three members are stored and returned as given.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.FlagShipStoreAd;
import com.velroza.kkmy.merchants.bean.FlagShipStoreInfo;
import com.velroza.kkmy.merchants.bean.FlagShopHeader;
import com.velroza.kkmy.merchants.response.core.Result;

import java.util.ArrayList;

/**
 * 旗舰店-店铺首页-商店轮播图
 */
public class FlagShipStoreAdResult extends Result {
    /**
     * Typed as ArrayList, so setListAd accepts only that class; null until set, while an empty
     * list holds no carousel entries.
     */
    private ArrayList<FlagShipStoreAd> listAd;
    private FlagShipStoreInfo supplier;
    private FlagShopHeader shopHeader;

    public FlagShipStoreInfo getSupplier() {
        return supplier;
    }

    public void setSupplier(FlagShipStoreInfo supplier) {
        this.supplier = supplier;
    }

    public ArrayList<FlagShipStoreAd> getListAd() {
        return listAd;
    }

    public void setListAd(ArrayList<FlagShipStoreAd> listAd) {
        this.listAd = listAd;
    }

    public FlagShopHeader getShopHeader() {
        return shopHeader;
    }

    public void setShopHeader(FlagShopHeader shopHeader) {
        this.shopHeader = shopHeader;
    }
}
