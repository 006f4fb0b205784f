package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class FilterCondition implements Serializable {
	private String name;
	private boolean selected;
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
