package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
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
