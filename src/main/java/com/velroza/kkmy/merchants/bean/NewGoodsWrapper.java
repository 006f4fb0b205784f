/*
 * Bundles a product record, the nested GoodsBean, with its purchase context: prices, stock, a buy
 * flag, an increase count, supplier, batch, picture list, presale details and a minimum quantity.
 * It reuses GoodsWrapper's nested GoodsPicList and Supplier types but holds GoodsBean in place of
 * GoodInfo. All members are independent get/set pairs, so the wrapper-level minNum and
 * goodsCornerPic can disagree with those inside goods. Unlike GoodsWrapper, this class implements
 * Serializable; writing an instance succeeds only if every non-null field value, including the
 * list implementation, is serializable too.
 */
package com.velroza.kkmy.merchants.bean;

import com.sollavex.myclinic.entity.PresaleDetail;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor GoodsBean declares a serialVersionUID, and each derives one from its own
 * members. A change to the shape of either class therefore makes streams written before the change
 * unreadable.
 */
public class NewGoodsWrapper implements Serializable {
    private GoodsBean goods;
    /**
     * Uses GoodsWrapper.GoodsPicList, which implements Serializable; serialization still also
     * depends on the List implementation stored here.
     */
    private List<GoodsWrapper.GoodsPicList> goodsPicList;
    private String goodsCornerPic;
    private int stock;
    private String stockStr;
    /**
     * An int flag that is 0 when not set; the setter rejects no value.
     */
    private int isCanBuy;
    /**
     * Stored unchecked; nothing ties it to minNum or to the package sizes in goods.
     */
    private int increaseCount;
    /**
     * Shares GoodsWrapper.Supplier, so a change to that class affects both wrappers and their
     * serialized forms.
     */
    private GoodsWrapper.Supplier supplier;
    private String gbBatch;
    private NormRelations normRelations;
    /**
     * A float, as in GoodsWrapper, with about seven significant digits, so large amounts lose
     * cents: 123456.78f reads back as 123456.78125.
     */
    private float buyPrice;
    /**
     * Stored next to buyPrice with no rule choosing between them; an unset promotion price reads
     * as 0.
     */
    private float promotionPrice;
    private PresaleDetail presaleDetail;
    /**
     * Separate from goods.minNum; these setters never synchronise the two.
     */
    private int minNum;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public List<GoodsWrapper.GoodsPicList> getGoodsPicList() {
        return goodsPicList;
    }

    public void setGoodsPicList(List<GoodsWrapper.GoodsPicList> goodsPicList) {
        this.goodsPicList = goodsPicList;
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

    public GoodsWrapper.Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(GoodsWrapper.Supplier supplier) {
        this.supplier = supplier;
    }

    public String getGbBatch() {
        return gbBatch;
    }

    public void setGbBatch(String gbBatch) {
        this.gbBatch = gbBatch;
    }

    public NormRelations getNormRelations() {
        return normRelations;
    }

    public void setNormRelations(NormRelations normRelations) {
        this.normRelations = normRelations;
    }

    public float getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(float buyPrice) {
        this.buyPrice = buyPrice;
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

    /**
     * Has the same fields as NewGoodInfo plus drugPic, but it is a separate type, so values pass
     * between the two only by copying each field. With no serialVersionUID, its stream identity
     * follows its member list.
     */
    public static class GoodsBean implements Serializable {

        /**
         * 商品ID
         */
        private int gid;
        /**
         * 商品别名
         */
        private String galias;
        /**
         * 商品名称
         */
        private String gname;
        /**
         * 规格
         */
        private String gspecifications;
        /**
         * 产地
         */
        private String gmanufacture;
        /**
         * 1：处方药 2：OTC 3：医疗器械 4：中药饮片 5：保健品 6：其他
         */
        private int gtype;
        /**
         * 中包装
         */
        private int gmiddlePackage;
        /**
         * 大包装
         */
        private int gbigPackage;
        /**
         * 商品状态
         */
        private int gstatus;
        /**
         * 最小购买数量
         */
        private int minNum;
        /**
         * 是否允许拆分商品(0：不允许，1：允许)
         */
        private int gcanSplit;
        /**
         * 零售价
         */
        private double gprice;
        /**
         * 批准文号
         */
        private String glicenseNo;
        /**
         * 商品备注
         */
        private String gremark;
        /**
         * 商品单位（盒，瓶，支，袋）
         */
        private String gunit;
        /**
         * 商品默认图片
         */
        private String gdefaultPic;
        /**
         * A picture string separate from gdefaultPic and goodsCornerPic; none of the three is
         * derived from another.
         */
        private String drugPic;
        private String goodsCornerPic;// left top corner image
        /**
         * 购物车商品数量
         */
        private int gcn;

        public int getMinNum() {
            return minNum;
        }

        public void setMinNum(int minNum) {
            this.minNum = minNum;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getGalias() {
            return galias;
        }

        public void setGalias(String galias) {
            this.galias = galias;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getGspecifications() {
            return gspecifications;
        }

        public void setGspecifications(String gspecifications) {
            this.gspecifications = gspecifications;
        }

        public String getGmanufacture() {
            return gmanufacture;
        }

        public void setGmanufacture(String gmanufacture) {
            this.gmanufacture = gmanufacture;
        }

        /**
         * Reads 0 when unset, which is outside the documented codes 1 to 6; the setter accepts any
         * int.
         */
        public int getGtype() {
            return gtype;
        }

        public void setGtype(int gtype) {
            this.gtype = gtype;
        }

        public int getGmiddlePackage() {
            return gmiddlePackage;
        }

        public void setGmiddlePackage(int gmiddlePackage) {
            this.gmiddlePackage = gmiddlePackage;
        }

        public int getGbigPackage() {
            return gbigPackage;
        }

        public void setGbigPackage(int gbigPackage) {
            this.gbigPackage = gbigPackage;
        }

        public int getGstatus() {
            return gstatus;
        }

        public void setGstatus(int gstatus) {
            this.gstatus = gstatus;
        }

        public int getGcanSplit() {
            return gcanSplit;
        }

        public void setGcanSplit(int gcanSplit) {
            this.gcanSplit = gcanSplit;
        }

        /**
         * A double retail price, while the wrapper's buyPrice and promotionPrice are floats.
         * Mixing them in arithmetic promotes the result to double and keeps the float's rounding.
         */
        public double getGprice() {
            return gprice;
        }

        public void setGprice(double gprice) {
            this.gprice = gprice;
        }

        public String getGlicenseNo() {
            return glicenseNo;
        }

        public void setGlicenseNo(String glicenseNo) {
            this.glicenseNo = glicenseNo;
        }

        public String getGremark() {
            return gremark;
        }

        public void setGremark(String gremark) {
            this.gremark = gremark;
        }

        public String getGunit() {
            return gunit;
        }

        public void setGunit(String gunit) {
            this.gunit = gunit;
        }

        public String getGdefaultPic() {
            return gdefaultPic;
        }

        public void setGdefaultPic(String gdefaultPic) {
            this.gdefaultPic = gdefaultPic;
        }

        public String getDrugPic() {
            return drugPic;
        }

        public void setDrugPic(String drugPic) {
            this.drugPic = drugPic;
        }

        public String getGoodsCornerPic() {
            return goodsCornerPic;
        }

        public void setGoodsCornerPic(String goodsCornerPic) {
            this.goodsCornerPic = goodsCornerPic;
        }

        /**
         * Stored as given, so a count below minNum, or one that is not a multiple of a package
         * size, is not rejected.
         */
        public int getGcn() {
            return gcn;
        }

        public void setGcn(int gcn) {
            this.gcn = gcn;
        }

    }
}
