/*
 * Holds four values of a reply, an id and a type as ints and a name and a description as strings.
 * The get and set pairs check nothing, so unset ints read 0 and unset strings read null.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class SpecialAreaName implements Serializable {
	private String scgDesc;
	private int scgId;
	private String scgName;
	private int scgType;

	public String getScgDesc() {
		return scgDesc;
	}

	public void setScgDesc(String scgDesc) {
		this.scgDesc = scgDesc;
	}

	public int getScgId() {
		return scgId;
	}

	public void setScgId(int scgId) {
		this.scgId = scgId;
	}

	public String getScgName() {
		return scgName;
	}

	public void setScgName(String scgName) {
		this.scgName = scgName;
	}

	public int getScgType() {
		return scgType;
	}

	public void setScgType(int scgType) {
		this.scgType = scgType;
	}
}
