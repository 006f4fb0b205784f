package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * A filter value of the search filters (name, index letter for the side bar, selection).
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
