package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class OrderCancelReason implements Serializable {
	private String viceStatusDesc;
	private String viceStatusId;

	public String getViceStatusDesc() {
		return viceStatusDesc;
	}

	public void setViceStatusDesc(String viceStatusDesc) {
		this.viceStatusDesc = viceStatusDesc;
	}

	public String getViceStatusId() {
		return viceStatusId;
	}

	public void setViceStatusId(String viceStatusId) {
		this.viceStatusId = viceStatusId;
	}
}
