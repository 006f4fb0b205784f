/*
 * Holds one ad entry: the image paths aImgPath and saImgPath and the pair adPgCode and
 * adPageParam, stored and returned without checks.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class FlagShipStoreAd implements Serializable {
	private String aImgPath;
	private String adPageParam;
	private int adPgCode;
	private String saImgPath;

	/**
	 * The accessors of aImgPath keep the lower-case a, as getaImgPath and setaImgPath.
	 */
	public String getaImgPath() {
		return aImgPath;
	}

	public void setaImgPath(String aImgPath) {
		this.aImgPath = aImgPath;
	}

	public String getAdPageParam() {
		return adPageParam;
	}

	public void setAdPageParam(String adPageParam) {
		this.adPageParam = adPageParam;
	}

	public int getAdPgCode() {
		return adPgCode;
	}

	public void setAdPgCode(int adPgCode) {
		this.adPgCode = adPgCode;
	}

	public String getSaImgPath() {
		return saImgPath;
	}

	public void setSaImgPath(String saImgPath) {
		this.saImgPath = saImgPath;
	}
}
