/*
 * Carries the GoodInfo being bought together with its stock, stock text, default picture and two
 * prices as one serializable bean, with plain accessors and no validation.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * @description 购物车JS交互Bean
 */
public class JsShopcartBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private int stock;
    private String stockStr;
    private GoodInfo goods; // 购买商品信息
    /**
     * Separate from the gDefaultPic inside goods; setting one leaves the other unchanged.
     */
    private String defaultPic;
    /**
     * This class uses double where GoodsWrapper uses float for the same-named prices. Assigning a
     * float price here widens it exactly, so any float rounding error carries over rather than
     * being removed.
     */
    private double buyPrice;
    private double promotionPrice;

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

    public GoodInfo getGoods() {
        return goods;
    }

    public void setGoods(GoodInfo goods) {
        this.goods = goods;
    }

    public String getDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(String defaultPic) {
        this.defaultPic = defaultPic;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

}
