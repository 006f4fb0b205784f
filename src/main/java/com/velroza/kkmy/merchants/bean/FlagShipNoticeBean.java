package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class FlagShipNoticeBean implements Serializable {
	private String snTitle;
	private int type;

	public String getSnTitle() {
		return snTitle;
	}

	public void setSnTitle(String snTitle) {
		this.snTitle = snTitle;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
