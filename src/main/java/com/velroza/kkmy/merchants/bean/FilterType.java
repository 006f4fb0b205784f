/*
 * Describes one filter group: its name and int type, the FilterCondition values in
 * filterConditions and remainFilterConditions, and display state (expand, selected, showArrow,
 * numColumns, singleFilterConditionName). The accessors store and return values as given, with no
 * checks.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class FilterType implements Serializable {
	private boolean expand;
	/**
	 * The setters keep the list passed in, not a copy, so later changes to that list show through
	 * the getters; for Java serialization the list object itself must also be serializable, as
	 * FilterCondition is.
	 */
	private List<FilterCondition> filterConditions;
	private String name;
	/**
	 * numColumns starts at 0 until set; nothing here keeps it positive.
	 */
	private int numColumns;
	private List<FilterCondition> remainFilterConditions;
	private boolean selected;
	private boolean showArrow;
	private String singleFilterConditionName;
	private int type;

	public boolean isExpand() {
		return expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public List<FilterCondition> getFilterConditions() {
		return filterConditions;
	}

	public void setFilterConditions(List<FilterCondition> filterConditions) {
		this.filterConditions = filterConditions;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNumColumns() {
		return numColumns;
	}

	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}

	public List<FilterCondition> getRemainFilterConditions() {
		return remainFilterConditions;
	}

	public void setRemainFilterConditions(List<FilterCondition> remainFilterConditions) {
		this.remainFilterConditions = remainFilterConditions;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isShowArrow() {
		return showArrow;
	}

	public void setShowArrow(boolean showArrow) {
		this.showArrow = showArrow;
	}

	public String getSingleFilterConditionName() {
		return singleFilterConditionName;
	}

	public void setSingleFilterConditionName(String singleFilterConditionName) {
		this.singleFilterConditionName = singleFilterConditionName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
