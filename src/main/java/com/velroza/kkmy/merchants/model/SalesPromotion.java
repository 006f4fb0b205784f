/*
 * Holds one promotion group of a reply: an int type with its name, an enable flag, a list of
 * ProcureGoodInfo items and a hasMore flag.
 */
package com.velroza.kkmy.merchants.model;

import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class SalesPromotion implements Serializable {
	private boolean enable;
	/**
	 * The getter returns this list itself; it is null until set, so check it before iterating.
	 */
	private ArrayList<ProcureGoodInfo> goodsList;
	/**
	 * Only stored: nothing here loads more goods when it is true.
	 */
	private boolean hasMore;
	private int pactType;
	private String pactTypeName;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public ArrayList<ProcureGoodInfo> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(ArrayList<ProcureGoodInfo> goodsList) {
		this.goodsList = goodsList;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public int getPactType() {
		return pactType;
	}

	public void setPactType(int pactType) {
		this.pactType = pactType;
	}

	public String getPactTypeName() {
		return pactTypeName;
	}

	public void setPactTypeName(String pactTypeName) {
		this.pactTypeName = pactTypeName;
	}
}
