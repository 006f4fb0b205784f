/*
 * Holds one store category, sgcId and sgcName with a selected flag, and its children in
 * shopChildCate as more objects of the same class, so categories form a tree of any depth.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class FlagShipStoreCategoryInfo implements Serializable {
	private boolean selected;
	private String sgcId;
	private String sgcName;
	/**
	 * Null until set; code walking the tree has to check for null, and the setter keeps the list
	 * passed in.
	 */
	private ArrayList<FlagShipStoreCategoryInfo> shopChildCate;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getSgcId() {
		return sgcId;
	}

	public void setSgcId(String sgcId) {
		this.sgcId = sgcId;
	}

	public String getSgcName() {
		return sgcName;
	}

	public void setSgcName(String sgcName) {
		this.sgcName = sgcName;
	}

	public ArrayList<FlagShipStoreCategoryInfo> getShopChildCate() {
		return shopChildCate;
	}

	public void setShopChildCate(ArrayList<FlagShipStoreCategoryInfo> shopChildCate) {
		this.shopChildCate = shopChildCate;
	}
}
