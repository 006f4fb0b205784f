/*
 * Holds a store's identity as five Strings: eshortName, suDomainPrefix, suId, suName and suType,
 * each with a plain getter and setter.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class FlagShipStoreInfo implements Serializable {
	private String eshortName;
	private String suDomainPrefix;
	private String suId;
	private String suName;
	/**
	 * suType is a String, not an int like the type fields of the other beans, so callers compare
	 * it with equals.
	 */
	private String suType;

	public String getEshortName() {
		return eshortName;
	}

	public void setEshortName(String eshortName) {
		this.eshortName = eshortName;
	}

	public String getSuDomainPrefix() {
		return suDomainPrefix;
	}

	public void setSuDomainPrefix(String suDomainPrefix) {
		this.suDomainPrefix = suDomainPrefix;
	}

	public String getSuId() {
		return suId;
	}

	public void setSuId(String suId) {
		this.suId = suId;
	}

	public String getSuName() {
		return suName;
	}

	public void setSuName(String suName) {
		this.suName = suName;
	}

	public String getSuType() {
		return suType;
	}

	public void setSuType(String suType) {
		this.suType = suType;
	}
}
