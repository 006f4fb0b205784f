/*
 * Holds one category entry: gcId and gcName as read from a reply, plus a selected flag and an int
 * type, each with a plain getter and setter that does no checking.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class CategoryInfo implements Serializable {
	private int gcId;
	private String gcName;
	private boolean selected;
	private int type;

	public int getGcId() {
		return gcId;
	}

	public void setGcId(int gcId) {
		this.gcId = gcId;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
