/*
 * Holds one entry with a text, an icon resource id and the pair adPageCode and adPageParam, stored
 * and returned without checks.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class FunctionInfoBean implements Serializable {
	/**
	 * Named adPageCode here but adPgCode in FlagShipStoreAd, though both sit beside an adPageParam
	 * field.
	 */
	private int adPageCode;
	private String adPageParam;
	private int iconResId;
	private String text;

	public int getAdPageCode() {
		return adPageCode;
	}

	public void setAdPageCode(int adPageCode) {
		this.adPageCode = adPageCode;
	}

	public String getAdPageParam() {
		return adPageParam;
	}

	public void setAdPageParam(String adPageParam) {
		this.adPageParam = adPageParam;
	}

	public int getIconResId() {
		return iconResId;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
