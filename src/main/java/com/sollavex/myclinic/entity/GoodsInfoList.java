/*
 * Product row holding a name, picture links, two prices as doubles, an int purchase flag, and
 * nested GoodsInfo and PresaleDetailInfo objects. It has no behaviour beyond getters and setters.
 * TopSupplier in CooperativeMerchantResult holds lists of these rows.
 */
package com.sollavex.myclinic.entity;

public class GoodsInfoList {
    private String nrName;
    private String defaultPic;
    private String goodsCornerPic;
    /**
     * Prices are held as doubles, so a decimal amount such as 19.9 is stored as its nearest binary
     * value.
     */
    private double promotionPrice;
    private double buyPrice;
    /**
     * An int rather than a boolean, so what each value means is left to the code that reads it.
     */
    private int isCanBuy;
    private GoodsInfo goods;
    private PresaleDetailInfo presaleDetail;

    public String getNrName() {
        return nrName;
    }

    public void setNrName(String nrName) {
        this.nrName = nrName;
    }

    public String getDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(String defaultPic) {
        this.defaultPic = defaultPic;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public int getIsCanBuy() {
        return isCanBuy;
    }

    public void setIsCanBuy(int isCanBuy) {
        this.isCanBuy = isCanBuy;
    }

    public GoodsInfo getGoods() {
        return goods;
    }

    public void setGoods(GoodsInfo goods) {
        this.goods = goods;
    }

    public PresaleDetailInfo getPresaleDetail() {
        return presaleDetail;
    }

    public void setPresaleDetail(PresaleDetailInfo presaleDetail) {
        this.presaleDetail = presaleDetail;
    }

    public String getGoodsCornerPic() {
        return goodsCornerPic;
    }

    public void setGoodsCornerPic(String goodsCornerPic) {
        this.goodsCornerPic = goodsCornerPic;
    }
}
