/*
 * Holds one goods entry of a reply: a float price, two picture strings, a nested Goods with id,
 * name and specification, a PresaleDetail object, and stock both as an int and as a ready-made
 * string. The accessors only store and return values. Nothing is checked or derived, so a field
 * never set keeps Java's default (0, 0.0f or null).
 */
package com.velroza.kkmy.merchants.bean;

import com.sollavex.myclinic.entity.PresaleDetail;
import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class SimilarGoods implements Serializable {
	/**
	 * A float, so the price carries binary floating-point rounding; format it before showing or
	 * summing amounts.
	 */
	private float buyPrice;
	private String defaultPic;
	private Goods goods;
	private String goodsCornerPic;
	/**
	 * An int code rather than a boolean, and this class gives its values no meaning.
	 */
	private int isCanBuy;
	private PresaleDetail presaleDetail;
	/**
	 * Separate from stockStr: setting one never updates the other.
	 */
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

	public Goods getGoods() {
		return goods;
	}

	public void setGoods(Goods goods) {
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

	/**
	 * Static nested, so it is built without an outer instance. It implements Serializable itself
	 * because the outer class's goods field must be serializable for Java serialization of
	 * SimilarGoods to succeed.
	 */
	public static class Goods implements Serializable {
		private int gid;
		private String gname;
		private String gspecifications;

		public int getGid() {
			return gid;
		}

		public void setGid(int gid) {
			this.gid = gid;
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

	}
}
