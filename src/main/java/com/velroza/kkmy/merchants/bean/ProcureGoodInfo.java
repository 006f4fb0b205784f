/*
 * Links a GoodInfo to its buy and promotion prices, to stock kept both as an int and as a display
 * string, to two picture strings, a PresaleDetail and a PromotionMessage. No field is derived from
 * another: stock and stockStr, or buyPrice and promotionPrice, stay in step only if the caller
 * sets both.
 */
package com.velroza.kkmy.merchants.bean;

import com.sollavex.myclinic.entity.PresaleDetail;
import java.io.Serializable;

/**
 * A goods entry of the procurement floors and lists: the goods, its prices, stock, pictures and promotion.
 */
public class ProcureGoodInfo implements Serializable {
	/**
	 * Prices are floats with about seven significant digits: 12345.67 is held as 12345.669921875,
	 * so take care when mixing them with the double amounts of the cart.
	 */
	private float buyPrice;
	private String defaultPic;
	private GoodInfo goods;
	private String goodsCornerPic;
	/**
	 * isCanBuy is an int flag that reads 0 when absent.
	 */
	private int isCanBuy;
	private PresaleDetail presaleDetail;
	private PromotionMessage promotionMessage;
	private float promotionPrice;
	private int stock;
	private String stockStr;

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

	public int getIsCanBuy() {
		return isCanBuy;
	}

	public void setIsCanBuy(int isCanBuy) {
		this.isCanBuy = isCanBuy;
	}

	public PresaleDetail getPresaleDetail() {
		return presaleDetail;
	}

	public void setPresaleDetail(PresaleDetail presaleDetail) {
		this.presaleDetail = presaleDetail;
	}

	public PromotionMessage getPromotionMessage() {
		return promotionMessage;
	}

	public void setPromotionMessage(PromotionMessage promotionMessage) {
		this.promotionMessage = promotionMessage;
	}

	public float getPromotionPrice() {
		return promotionPrice;
	}

	public void setPromotionPrice(float promotionPrice) {
		this.promotionPrice = promotionPrice;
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
}
