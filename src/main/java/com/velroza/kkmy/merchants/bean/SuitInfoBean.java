/*
 * Holds a suit entry from a reply: a price and a count, both kept as strings, and a list of
 * DrugInfo items.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class SuitInfoBean implements Serializable {
	/**
	 * A String, not a number, so callers must parse it before doing arithmetic.
	 */
	private String price;
	private ArrayList<DrugInfo> suitDrugList;
	private String suitNum;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Returns the stored list itself, so edits through it change this bean; it is null until set.
	 */
	public ArrayList<DrugInfo> getSuitDrugList() {
		return suitDrugList;
	}

	public void setSuitDrugList(ArrayList<DrugInfo> suitDrugList) {
		this.suitDrugList = suitDrugList;
	}

	public String getSuitNum() {
		return suitNum;
	}

	public void setSuitNum(String suitNum) {
		this.suitNum = suitNum;
	}
}
