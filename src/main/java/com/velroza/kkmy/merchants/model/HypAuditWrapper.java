/*
 * Holds an audit record: three bucket keys, three picture URLs, a legal name and two int ids,
 * ghaId and suId. The accessors store and return values unchanged.
 */
package com.velroza.kkmy.merchants.model;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class HypAuditWrapper implements Serializable {
	/**
	 * The three numbered bucketKey fields and the three picUrl fields are independent, and nothing
	 * here keeps fields of the same number in step.
	 */
	private String bucketKey1;
	private String bucketKey2;
	private String bucketKey3;
	private int ghaId;
	private String legalName;
	private String picUrl1;
	private String picUrl2;
	private String picUrl3;
	/**
	 * Like ghaId, an int, so an unset id reads 0.
	 */
	private int suId;

	public String getBucketKey1() {
		return bucketKey1;
	}

	public void setBucketKey1(String bucketKey1) {
		this.bucketKey1 = bucketKey1;
	}

	public String getBucketKey2() {
		return bucketKey2;
	}

	public void setBucketKey2(String bucketKey2) {
		this.bucketKey2 = bucketKey2;
	}

	public String getBucketKey3() {
		return bucketKey3;
	}

	public void setBucketKey3(String bucketKey3) {
		this.bucketKey3 = bucketKey3;
	}

	public int getGhaId() {
		return ghaId;
	}

	public void setGhaId(int ghaId) {
		this.ghaId = ghaId;
	}

	public String getLegalName() {
		return legalName;
	}

	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	public String getPicUrl1() {
		return picUrl1;
	}

	public void setPicUrl1(String picUrl1) {
		this.picUrl1 = picUrl1;
	}

	public String getPicUrl2() {
		return picUrl2;
	}

	public void setPicUrl2(String picUrl2) {
		this.picUrl2 = picUrl2;
	}

	public String getPicUrl3() {
		return picUrl3;
	}

	public void setPicUrl3(String picUrl3) {
		this.picUrl3 = picUrl3;
	}

	public int getSuId() {
		return suId;
	}

	public void setSuId(int suId) {
		this.suId = suId;
	}
}
