/*
 * Response model for a supplier's goods page: a list of goods entries and a list of flagship store
 * activities. Each GoodsInfo entry joins the supplier, the GoodInfo goods record, price, pictures,
 * stock, purchase flag, presale detail and a small promotion summary. The nested Supplier and
 * PromotionInfo classes are the types of two of those entry fields.
 */
package com.sollavex.myclinic.entity;

import com.velroza.kkmy.merchants.bean.FlagShipStoreActivityInfo;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.response.core.Result;

import java.io.Serializable;
import java.util.List;

/** 
 * 获取供应商信息
 */
public class SupplierResult extends Result{
    
    /**
     * Null until set; each entry is the nested GoodsInfo wrapper, which contains a GoodInfo bean
     * rather than being one.
     */
    private List<GoodsInfo> goodsList;
    
    private List<FlagShipStoreActivityInfo> actList;

    public static class GoodsInfo implements Serializable {
        
        /**
         * All three nested classes use 1L, fixed so Java serialization stays compatible; changing
         * it breaks loading of older serialized forms.
         */
        private static final long serialVersionUID = 1L;
        
        private Supplier supplier;
        
        private GoodInfo goods;

        /**
         * Held as a float, while NewGoodsInfo keeps prices as Strings and MktGoods as doubles, so
         * conversions differ by model.
         */
        private float buyPrice;

        private String defaultPic;

        private String goodsCornerPic;

        /**
         * Reuses PresaleDetail, which carries only the formatted sale time and a remark; null
         * until set.
         */
        private PresaleDetail presaleDetail;
        
        /**
         * minNum, isCanBuy and stock are plain ints, so an unset value reads as 0.
         */
        private int minNum;
        
        private int isCanBuy;
        
        private int stock;
        
        /**
         * Text form kept next to the numeric stock and not derived from it.
         */
        private String stockStr;
        
        /**
         * Holds only pactType and pactMemberStatus, a subset of the fields in
         * NewGoodsInfo.GoodsPromotion.
         */
        private PromotionInfo promotionMessage;

        public float getBuyPrice() {
            return buyPrice;
        }

        public void setBuyPrice(float buyPrice) {
            this.buyPrice = buyPrice;
        }

        public String getDefaultPic() {
            return defaultPic;
        }

        public void setDefaultPic(String defaultPic) {
            this.defaultPic = defaultPic;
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

        public int getMinNum() {
            return minNum;
        }

        public void setMinNum(int minNum) {
            this.minNum = minNum;
        }

        public int getIsCanBuy() {
            return isCanBuy;
        }

        public void setIsCanBuy(int isCanBuy) {
            this.isCanBuy = isCanBuy;
        }

        public Supplier getSupplier() {
            return supplier;
        }

        public void setSupplier(Supplier supplier) {
            this.supplier = supplier;
        }

        public GoodInfo getGoods() {
            return goods;
        }

        public void setGoods(GoodInfo goods) {
            this.goods = goods;
        }

        public String getGoodsCornerPic() {
            return goodsCornerPic;
        }

        public void setGoodsCornerPic(String goodsCornerPic) {
            this.goodsCornerPic = goodsCornerPic;
        }

        public PresaleDetail getPresaleDetail() {
            return presaleDetail;
        }

        public void setPresaleDetail(PresaleDetail presaleDetail) {
            this.presaleDetail = presaleDetail;
        }

        public PromotionInfo getPromotionMessage() {
            return promotionMessage;
        }

        public void setPromotionMessage(PromotionInfo promotionMessage) {
            this.promotionMessage = promotionMessage;
        }

    }

    /**
     * Supplier summary attached to each goods entry.
     */
    public static class Supplier implements Serializable {
        
        private static final long serialVersionUID = 1L;
        
        /**
         * A String here, unlike the int suId in SupplierNativeResult, so comparing suppliers
         * across the two models needs a conversion.
         */
        private String suId;
        
        private String suName;
        
        private String suShopName;
        
        private String suLogo;
        
        private String suUrl;
        
        private String suDomainPrefix;

        /**
         * suType stays an int, matching SupplierNativeResult.
         */
        private int suType;// 供应商类型

        public String getSuId() {
            return suId;
        }

        public void setSuId(String suId) {
            this.suId = suId;
        }

        public String getSuName() {
            return suName;
        }

        public void setSuName(String suName) {
            this.suName = suName;
        }

        public String getSuShopName() {
            return suShopName;
        }

        public void setSuShopName(String suShopName) {
            this.suShopName = suShopName;
        }

        public String getSuLogo() {
            return suLogo;
        }

        public void setSuLogo(String suLogo) {
            this.suLogo = suLogo;
        }

        public String getSuUrl() {
            return suUrl;
        }

        public void setSuUrl(String suUrl) {
            this.suUrl = suUrl;
        }

        public String getSuDomainPrefix() {
            return suDomainPrefix;
        }

        public void setSuDomainPrefix(String suDomainPrefix) {
            this.suDomainPrefix = suDomainPrefix;
        }

        public int getSuType() {
            return suType;
        }

        public void setSuType(int suType) {
            this.suType = suType;
        }
    }
    
    /**
     * Two-field promotion summary; unset values read as 0.
     */
    public static class PromotionInfo implements Serializable {
        
        private static final long serialVersionUID = 1L;
        
        private int pactType; // 活动类型
        
        private int pactMemberStatus;// 成为会员状态

        public int getPactMemberStatus() {
            return pactMemberStatus;
        }

        public void setPactMemberStatus(int pactMemberStatus) {
            this.pactMemberStatus = pactMemberStatus;
        }

        public int getPactType() {
            return pactType;
        }

        public void setPactType(int pactType) {
            this.pactType = pactType;
        }
    }

    /**
     * Returns the stored list itself, so edits by the caller change this result.
     */
    public List<GoodsInfo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsInfo> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Null until set; activities are FlagShipStoreActivityInfo beans, the same type HotSupplier
     * uses for its promotion list.
     */
    public List<FlagShipStoreActivityInfo> getActList() {
        return actList;
    }

    public void setActList(List<FlagShipStoreActivityInfo> actList) {
        this.actList = actList;
    }
}
