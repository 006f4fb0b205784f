/*
 * Bundles one GoodInfo product with its purchase context: buying and promotion prices, stock as a
 * number and as text, a buy flag, an increase count, batch, supplier, pictures, presale details
 * and a wrapper-level minimum quantity. Fields are plain get/set pairs with no cross-checks, so
 * this wrapper's minNum and goodsCornerPic are independent of the same-named fields inside goods.
 * The outer class does not implement Serializable, although its nested GoodsPicList and Supplier
 * do, so writing a GoodsWrapper with Java serialization throws NotSerializableException.
 */
package com.velroza.kkmy.merchants.bean;

import com.sollavex.myclinic.entity.PresaleDetail;

import java.io.Serializable;
import java.util.List;

public class GoodsWrapper {
    private GoodInfo goods;
    /**
     * Held as a float with about seven significant digits: a price set as 19.9f reads back as
     * 19.899999618530273 once it is widened to double.
     */
    private float buyPrice;
    private List<GoodsPicList> goodsPicList;
    private String goodsCornerPic;
    /**
     * stock and stockStr are set separately; changing one leaves the other as it was, so callers
     * must keep them consistent.
     */
    private int stock;
    private String stockStr;
    /**
     * An int flag rather than a boolean; it is 0 when never set, and the setter rejects no value.
     */
    private int isCanBuy;
    private int increaseCount;
    private String gbBatch;
    private Supplier supplier;
    private NormRelations normRelations;
    /**
     * Independent of buyPrice; nothing here chooses which of the two applies, and an unset
     * promotion price reads as 0.
     */
    private float promotionPrice;
    private PresaleDetail presaleDetail;
    /**
     * Separate from goods.minNum; neither setter copies its value into the other.
     */
    private int minNum;

    public GoodInfo getGoods() {
        return goods;
    }

    public void setGoods(GoodInfo goods) {
        this.goods = goods;
    }

    public float getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(float buyPrice) {
        this.buyPrice = buyPrice;
    }

    public List<GoodsPicList> getGoodsPicList() {
        return goodsPicList;
    }

    public void setGoodsPicList(List<GoodsPicList> goodsPicList) {
        this.goodsPicList = goodsPicList;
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

    public int getIsCanBuy() {
        return isCanBuy;
    }

    public void setIsCanBuy(int isCanBuy) {
        this.isCanBuy = isCanBuy;
    }

    public int getIncreaseCount() {
        return increaseCount;
    }

    public void setIncreaseCount(int increaseCount) {
        this.increaseCount = increaseCount;
    }

    public String getGbBatch() {
        return gbBatch;
    }

    public void setGbBatch(String gbBatch) {
        this.gbBatch = gbBatch;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public NormRelations getNormRelations() {
        return normRelations;
    }

    public void setNormRelations(NormRelations normRelations) {
        this.normRelations = normRelations;
    }

    public float getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(float promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public PresaleDetail getPresaleDetail() {
        return presaleDetail;
    }

    public void setPresaleDetail(PresaleDetail presaleDetail) {
        this.presaleDetail = presaleDetail;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public String getGoodsCornerPic() {
        return goodsCornerPic;
    }

    public void setGoodsCornerPic(String goodsCornerPic) {
        this.goodsCornerPic = goodsCornerPic;
    }

    /**
     * Holds one picture string per entry. It declares no serialVersionUID, so its serialized form
     * stops matching after any change to the class shape.
     */
    public static class GoodsPicList implements Serializable {
        private String gpic;

        public String getGpic() {
            return gpic;
        }

        public void setGpic(String gpic) {
            this.gpic = gpic;
        }
    }

    /**
     * Static nested, so it needs no enclosing GoodsWrapper and can be shared, as NewGoodsWrapper
     * does. Its fixed serialVersionUID keeps older serialized forms readable after fields are
     * added.
     */
    public static class Supplier implements Serializable {

        private static final long serialVersionUID = 1L;
        private String suName;
        private String suPurviewOriginal;
        private String suAddress;
        private int suId;
        private String suDomainPrefix;
        /**
         * The default of 0, used when the value was never set, matches neither listed type.
         */
        private int suType;// 1:药店 2:企业供应商
        private String suPhone;
        private String suMail;
        private String suMain;// 负责人
        private String suUrl;
        private String suLogo; // logo
        private String suShortName; // 商家简称

        public String getSuName() {
            return suName;
        }

        public void setSuName(String suName) {
            this.suName = suName;
        }

        public String getSuPurviewOriginal() {
            return suPurviewOriginal;
        }

        public void setSuPurviewOriginal(String suPurviewOriginal) {
            this.suPurviewOriginal = suPurviewOriginal;
        }

        public String getSuAddress() {
            return suAddress;
        }

        public void setSuAddress(String suAddress) {
            this.suAddress = suAddress;
        }

        public int getSuId() {
            return suId;
        }

        public void setSuId(int suId) {
            this.suId = suId;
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

        public String getSuPhone() {
            return suPhone;
        }

        public void setSuPhone(String suPhone) {
            this.suPhone = suPhone;
        }

        public String getSuMail() {
            return suMail;
        }

        public void setSuMail(String suMail) {
            this.suMail = suMail;
        }

        public String getSuMain() {
            return suMain;
        }

        public void setSuMain(String suMain) {
            this.suMain = suMain;
        }

        public String getSuUrl() {
            return suUrl;
        }

        public void setSuUrl(String suUrl) {
            this.suUrl = suUrl;
        }

        public String getSuLogo() {
            return suLogo;
        }

        public void setSuLogo(String suLogo) {
            this.suLogo = suLogo;
        }

        public String getSuShortName() {
            return suShortName;
        }

        public void setSuShortName(String suShortName) {
            this.suShortName = suShortName;
        }

    }
}
