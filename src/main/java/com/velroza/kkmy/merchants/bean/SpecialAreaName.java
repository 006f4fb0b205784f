package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class SpecialAreaName implements Serializable {
	private String scgDesc;
	private String scgId;
	private String scgName;
	private String scgType;

	public String getScgDesc() {
		return scgDesc;
	}

	public void setScgDesc(String scgDesc) {
		this.scgDesc = scgDesc;
	}

	public String getScgId() {
		return scgId;
	}

	public void setScgId(String scgId) {
		this.scgId = scgId;
	}

	public String getScgName() {
		return scgName;
	}

	public void setScgName(String scgName) {
		this.scgName = scgName;
	}

	public String getScgType() {
		return scgType;
	}

	public void setScgType(String scgType) {
		this.scgType = scgType;
	}
}
