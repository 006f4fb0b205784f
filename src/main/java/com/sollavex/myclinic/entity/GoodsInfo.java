package com.sollavex.myclinic.entity;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class GoodsInfo implements Serializable {
	private int gId;
	private String gName;

	public int getgId() {
		return gId;
	}

	public void setgId(int gId) {
		this.gId = gId;
	}

	public String getgName() {
		return gName;
	}

	public void setgName(String gName) {
		this.gName = gName;
	}
}
