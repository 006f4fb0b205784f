package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

public class PayLinkParam implements Serializable {
	// Where the app goes once paid: the result page's URL, and whether that page is native (1) or web.
	private String resultAppUrl;
	private int isProtogenesis;

	public String getResultAppUrl() {
		return resultAppUrl;
	}

	public void setResultAppUrl(String resultAppUrl) {
		this.resultAppUrl = resultAppUrl;
	}

	public int getIsProtogenesis() {
		return isProtogenesis;
	}

	public void setIsProtogenesis(int isProtogenesis) {
		this.isProtogenesis = isProtogenesis;
	}
}
