package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class LocalInfoBean implements Serializable {
	private int lId;
	private String lName;

	public int getlId() {
		return lId;
	}

	public void setlId(int lId) {
		this.lId = lId;
	}

	public String getlName() {
		return lName;
	}

	public void setlName(String lName) {
		this.lName = lName;
	}
}
