/*
 * Response model for a supplier listing: a list of featured suppliers with their promotion
 * activities, a list of suppliers each with their goods, a Page carrying a row count, and a
 * session id. HotSupplier and GoodsInfo repeat the same supplier fields and differ only in the
 * list they carry, so a change to one set of fields usually needs the same change in the other.
 */
package com.sollavex.myclinic.entity;

import com.velroza.kkmy.merchants.bean.FlagShipStoreActivityInfo;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.response.core.Result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取供应商信息
 */
public class SupplierNativeResult extends Result {

    /**
     * Null until set; entries carry promotion activity lists, not goods.
     */
    private List<HotSupplier> hotSupplierList;

    /**
     * Despite the element type's name, each entry is a supplier together with its goods list.
     */
    private List<GoodsInfo> supplierList;

    private Page page;

    /**
     * Own field behind the overridden accessors below, so reads and writes through a Result
     * reference land here.
     */
    private String mphsess_id;

    /**
     * Returns this class's field rather than any state kept in Result.
     */
    @Override
    public String getMphsess_id() {
        return mphsess_id;
    }

    @Override
    public void setMphsess_id(String mphsess_id) {
        this.mphsess_id = mphsess_id;
    }

    public static class HotSupplier implements Serializable {

        /**
         * Fixed so Java serialization stays compatible; changing it makes previously serialized
         * HotSupplier data fail to load.
         */
        private static final long serialVersionUID = -5972095828461606151L;

        /**
         * suId and suType are ints here, while SupplierResult.Supplier keeps suId as a String, so
         * matching suppliers across the two models needs a conversion.
         */
        private int suId;                   // 供应商id

        private String suDomainPrefix;      // 供应商域名前缀

        private String suLogo;              // 供应商图

        private String suName;              // 供应商名称

        private String suReferredName;      // 供应商简称

        /**
         * goodsCount and promotionActCount are stored as given and are not derived from the size
         * of promotionActList.
         */
        private int goodsCount;            // 商品总数

        private int promotionActCount;    // 商品活动总数

        private int suType;                 // 供应商类型

        /**
         * Null until set; callers check before iterating.
         */
        private ArrayList<FlagShipStoreActivityInfo> promotionActList;      // 活动列表

        public int getSuType() {
            return suType;
        }

        public void setSuType(int suType) {
            this.suType = suType;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public int getPromotionActCount() {
            return promotionActCount;
        }

        public void setPromotionActCount(int promotionActCount) {
            this.promotionActCount = promotionActCount;
        }

        public String getSuDomainPrefix() {
            return suDomainPrefix;
        }

        public void setSuDomainPrefix(String suDomainPrefix) {
            this.suDomainPrefix = suDomainPrefix;
        }

        public int getSuId() {
            return suId;
        }

        public void setSuId(int suId) {
            this.suId = suId;
        }

        public String getSuLogo() {
            return suLogo;
        }

        public void setSuLogo(String suLogo) {
            this.suLogo = suLogo;
        }

        public String getSuName() {
            return suName;
        }

        public void setSuName(String suName) {
            this.suName = suName;
        }

        public String getSuReferredName() {
            return suReferredName;
        }

        public void setSuReferredName(String suReferredName) {
            this.suReferredName = suReferredName;
        }

        public ArrayList<FlagShipStoreActivityInfo> getPromotionActList() {
            return promotionActList;
        }

        public void setPromotionActList(ArrayList<FlagShipStoreActivityInfo> promotionActList) {
            this.promotionActList = promotionActList;
        }
    }

    /**
     * Same supplier fields as HotSupplier, but with a goods list in place of the promotion
     * activities.
     */
    public static class GoodsInfo implements Serializable {

        private static final long serialVersionUID = -5972095828461606154L;

        private int suId;                   // 供应商id

        private String suDomainPrefix;      // 供应商域名前缀

        private String suLogo;              // 供应商图

        private String suName;              // 供应商名称

        private String suReferredName;      // 供应商简称

        private int goodsCount;            // 商品总数

        private int promotionActCount;    // 商品活动总数

        private int suType;                 // 供应商类型

        /**
         * Null until set; holds the goods shown under this supplier.
         */
        private List<GoodInfo> goodsList;

        public int getSuType() {
            return suType;
        }

        public void setSuType(int suType) {
            this.suType = suType;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public int getPromotionActCount() {
            return promotionActCount;
        }

        public void setPromotionActCount(int promotionActCount) {
            this.promotionActCount = promotionActCount;
        }

        public String getSuDomainPrefix() {
            return suDomainPrefix;
        }

        public void setSuDomainPrefix(String suDomainPrefix) {
            this.suDomainPrefix = suDomainPrefix;
        }

        public int getSuId() {
            return suId;
        }

        public void setSuId(int suId) {
            this.suId = suId;
        }

        public String getSuLogo() {
            return suLogo;
        }

        public void setSuLogo(String suLogo) {
            this.suLogo = suLogo;
        }

        public String getSuName() {
            return suName;
        }

        public void setSuName(String suName) {
            this.suName = suName;
        }

        public String getSuReferredName() {
            return suReferredName;
        }

        public void setSuReferredName(String suReferredName) {
            this.suReferredName = suReferredName;
        }

        public List<GoodInfo> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodInfo> goodsList) {
            this.goodsList = goodsList;
        }
    }


    public List<HotSupplier> getHotSupplierList() {
        return hotSupplierList;
    }

    public void setHotSupplierList(List<HotSupplier> hotSupplierList) {
        this.hotSupplierList = hotSupplierList;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this result.
     */
    public List<GoodsInfo> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(List<GoodsInfo> supplierList) {
        this.supplierList = supplierList;
    }

    /**
     * Null until set, so callers check before reading rowsCount.
     */
    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Non-static inner class, so creating one with new requires an enclosing SupplierNativeResult
     * instance.
     */
    public class Page {

        /**
         * Stored as given; not computed from the sizes of the lists above.
         */
        private int rowsCount;

        public int getRowsCount() {
            return rowsCount;
        }

        public void setRowsCount(int rowsCount) {
            this.rowsCount = rowsCount;
        }
    }
}
