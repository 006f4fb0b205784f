/*
 * Holds a first-level category: its gcName, a selected flag and childGoodsCateList, the
 * CategoryInfo entries under it, each of which has its own gcName and selected flag.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class FirstLevelCategoryInfo implements Serializable {
	/**
	 * Null until set; the setter keeps the given list itself.
	 */
	private List<CategoryInfo> childGoodsCateList;
	private String gcName;
	private boolean selected;

	public List<CategoryInfo> getChildGoodsCateList() {
		return childGoodsCateList;
	}

	public void setChildGoodsCateList(List<CategoryInfo> childGoodsCateList) {
		this.childGoodsCateList = childGoodsCateList;
	}

	public String getGcName() {
		return gcName;
	}

	public void setGcName(String gcName) {
		this.gcName = gcName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
