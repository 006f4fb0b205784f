/*
 * Holds a shop's profile from one reply: address, mobile number, name, logo, opening hours and a
 * state code. Strings stay null and merchantState stays 0 when the reply leaves a value out.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

public class ShopDetailsResult extends Result {
	
	/**商家地址*/
	private String merchantAddr;
	/**商家手机*/
	private String merchantMobile;
	/**商家名称*/
	private String merchantName;
	/**商家logo*/
	private String merchantPic;
	/**商家状态*/
	private int merchantState;
	/**营业时间*/
	private String openHour;
	
	public String getMerchantAddr() {
		return merchantAddr;
	}
	public String getMerchantMobile() {
		return merchantMobile;
	}
	public String getMerchantName() {
		return merchantName;
	}
	public String getMerchantPic() {
		return merchantPic;
	}
	/**
	 * merchantState is a bare int code. Because 0 is also the default, a missing state cannot be
	 * told apart from a state of 0 that was sent.
	 */
	public int getMerchantState() {
		return merchantState;
	}
	/**
	 * Opening hours arrive as one free-form string and are not parsed into times here.
	 */
	public String getOpenHour() {
		return openHour;
	}
	public void setMerchantAddr(String merchantAddr) {
		this.merchantAddr = merchantAddr;
	}
	public void setMerchantMobile(String merchantMobile) {
		this.merchantMobile = merchantMobile;
	}
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	public void setMerchantPic(String merchantPic) {
		this.merchantPic = merchantPic;
	}
	public void setMerchantState(int merchantState) {
		this.merchantState = merchantState;
	}
	public void setOpenHour(String openHour) {
		this.openHour = openHour;
	}

	

}
