/*
 * Holds the flagship store home page: coupons, floors of goods, banners, notices, promotions, a
 * new-goods ad and an ad code with its parameter, plus code and msg fields declared in this class.
 * Each floor pairs a goods count and a goods list with floor info reused from
 * SellerStoreHomeResult. Every member only stores and returns what was set; lists are held by
 * reference and are null when never set.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.AdvertInfo;
import com.velroza.kkmy.merchants.bean.FlagShipNoticeBean;
import com.velroza.kkmy.merchants.bean.FlagShipStoreAd;
import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import com.velroza.kkmy.merchants.model.FlagStoreCouponInfo;
import com.velroza.kkmy.merchants.model.SalesPromotion;
import com.velroza.kkmy.merchants.response.core.Result;

import java.util.List;

/**
 * 旗舰店首页
 */
public class FlagHomeFloorResult extends Result {

    private List<FlagStoreCouponInfo> couponList; // 优惠券列表
    private List<FloorList> floorList;
    private List<FlagShipStoreAd> bannerList;//轮播图列表
    private List<FlagShipNoticeBean> noticeList;//公告列表
    /**
     * adCode and adParam are set separately, and nothing here checks adParam against adCode.
     */
    private int adCode;
    private String adParam;

    private List<SalesPromotion> salesPromotionList;//旗舰店促销信息
    private AdvertInfo newGoodsAd;
    // reply status: 1 is success, else msg says why
    private int code;
    /**
     * msg is only a string holder; nothing here fills it from code or checks it.
     */
    private String msg;

    /**
     * code and msg have their own accessors in this class; a code that was never set reads as 0.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<FlagStoreCouponInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<FlagStoreCouponInfo> couponList) {
        this.couponList = couponList;
    }

    public List<FloorList> getFloorList() {
        return floorList;
    }

    public void setFloorList(List<FloorList> floorList) {
        this.floorList = floorList;
    }

    public List<FlagShipStoreAd> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<FlagShipStoreAd> bannerList) {
        this.bannerList = bannerList;
    }

    public List<FlagShipNoticeBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<FlagShipNoticeBean> noticeList) {
        this.noticeList = noticeList;
    }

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

    public List<SalesPromotion> getSalesPromotionList() {
        return salesPromotionList;
    }

    public void setSalesPromotionList(List<SalesPromotion> salesPromotionList) {
        this.salesPromotionList = salesPromotionList;
    }

    public AdvertInfo getNewGoodsAd() {
        return newGoodsAd;
    }

    public void setNewGoodsAd(AdvertInfo newGoodsAd) {
        this.newGoodsAd = newGoodsAd;
    }

    /**
     * One floor of the home page; goodsCount is stored apart from goodsList, so this class does
     * not keep it equal to goodsList.size().
     */
    public static class FloorList {
        private int goodsCount;
        private List<ProcureGoodInfo> goodsList;
        /**
         * Uses the ShopFloorInfo type nested in SellerStoreHomeResult, so any change to that type
         * also changes what this floor holds.
         */
        private SellerStoreHomeResult.ShopFloorInfo shopFloor;

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public List<ProcureGoodInfo> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<ProcureGoodInfo> goodsList) {
            this.goodsList = goodsList;
        }

        public SellerStoreHomeResult.ShopFloorInfo getShopFloor() {
            return shopFloor;
        }

        public void setShopFloor(SellerStoreHomeResult.ShopFloorInfo shopFloor) {
            this.shopFloor = shopFloor;
        }
    }
}
