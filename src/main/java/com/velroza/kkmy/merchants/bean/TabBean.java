/*
 * Holds one tab: its title, an int status and a selected flag.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class TabBean implements Serializable {
	/**
	 * A plain field: setting it on one tab does not clear it on the others, so the caller keeps
	 * the selection single.
	 */
	private boolean selected;
	private int status;
	private String title;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
