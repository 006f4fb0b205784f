package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * The cart's selection state of a seller or a line: selected for buying, and selected in edit mode.
 */
public class SelectStatusInfo implements Serializable {
	private boolean editSelected;
	private boolean selected;

	public boolean isEditSelected() {
		return editSelected;
	}

	public void setEditSelected(boolean editSelected) {
		this.editSelected = editSelected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
