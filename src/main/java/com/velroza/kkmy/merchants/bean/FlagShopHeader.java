/*
 * Plain holder of the counts, titles, advert fields and lists used for a store header. Unlike
 * FlagShipStore, it is not Serializable. Every list starts as null and every count starts at 0,
 * and the setters store the references passed in without copying them.
 */
package com.velroza.kkmy.merchants.bean;

import com.velroza.kkmy.merchants.response.result.AppShareConfigResult;

import java.util.ArrayList;

public class FlagShopHeader {
    private int goodsCount; //商品数
    private int businessAttractCount; //品牌招商广告总数
    private int actCount; //特色活动数
    private int adCode; //广告类型
    private String adParam; //广告参数
    /**
     * An int despite the is prefix; it is stored and returned unchanged.
     */
    private int isShare; //应用分享总数
    private int saleControlCount;//重点品种数
    private int clinicCount;//诊所数
    private String smTitle;//旗舰店标题
    private String smNotice;//通知标题
    private ArrayList<FlagShipStoreAd> shopAdList;//顶部广告列表
    /**
     * Its elements are the nested AppShareConfig type from AppShareConfigResult.
     */
    private ArrayList<AppShareConfigResult.AppShareConfig> shareAppList;//分享console
    /**
     * The same FlagShipStoreInfo type that FlagShipStore holds.
     */
    private FlagShipStoreInfo supplier;
    private ArrayList<FlagShipNoticeBean> shopNoticeList;//flagShop通知列表

    /**
     * Returns the stored list itself, or null when it was never set.
     */
    public ArrayList<FlagShipNoticeBean> getShopNoticeList() {
        return shopNoticeList;
    }

    public void setShopNoticeList(ArrayList<FlagShipNoticeBean> shopNoticeList) {
        this.shopNoticeList = shopNoticeList;
    }

    public String getSmTitle() {
        return smTitle;
    }

    public void setSmTitle(String smTitle) {
        this.smTitle = smTitle;
    }

    public String getSmNotice() {
        return smNotice;
    }

    public void setSmNotice(String smNotice) {
        this.smNotice = smNotice;
    }

    public FlagShipStoreInfo getSupplier() {
        return supplier;
    }

    public void setSupplier(FlagShipStoreInfo supplier) {
        this.supplier = supplier;
    }

    public ArrayList<FlagShipStoreAd> getShopAdList() {
        return shopAdList;
    }

    /**
     * Stores the reference, so later changes to the passed list also change what getShopAdList
     * returns.
     */
    public void setShopAdList(ArrayList<FlagShipStoreAd> shopAdList) {
        this.shopAdList = shopAdList;
    }

    /**
     * adCode and adParam are separate fields, and nothing here keeps them consistent.
     */
    public int getAdCode() {
        return adCode;
    }

    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }

    public String getAdParam() {
        return adParam;
    }

    public void setAdParam(String adParam) {
        this.adParam = adParam;
    }

    /**
     * Each count is its own int; none is derived from the size of a list.
     */
    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getBusinessAttractCount() {
        return businessAttractCount;
    }

    public void setBusinessAttractCount(int businessAttractCount) {
        this.businessAttractCount = businessAttractCount;
    }

    public int getActCount() {
        return actCount;
    }

    public void setActCount(int actCount) {
        this.actCount = actCount;
    }

    public int getSaleControlCount() {
        return saleControlCount;
    }

    public void setSaleControlCount(int saleControlCount) {
        this.saleControlCount = saleControlCount;
    }

    public int getClinicCount() {
        return clinicCount;
    }

    public void setClinicCount(int clinicCount) {
        this.clinicCount = clinicCount;
    }

    public int getIsShare() {
        return isShare;
    }

    /**
     * Any int is accepted.
     */
    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public ArrayList<AppShareConfigResult.AppShareConfig> getShareAppList() {
        return shareAppList;
    }

    public void setShareAppList(ArrayList<AppShareConfigResult.AppShareConfig> shareAppList) {
        this.shareAppList = shareAppList;
    }
}
