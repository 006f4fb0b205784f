/*
 * Holds VIP-related values as a Result: two int state fields and an AppVipActUrl object, each read
 * and written by a plain getter and setter with no checks.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.AppVipActUrl;
import com.velroza.kkmy.merchants.response.core.Result;

public class VipInfoResult extends Result {

	/**
	 * Both ints default to 0 when never set.
	 */
	private int vipState;
	private int isOpenVip;

	private AppVipActUrl appVipActUrl;

	public int getVipState() {
		return vipState;
	}

	public void setVipState(int vipState) {
		this.vipState = vipState;
	}

	public int getIsOpenVip() {
		return isOpenVip;
	}

	public void setIsOpenVip(int isOpenVip) {
		this.isOpenVip = isOpenVip;
	}

	public AppVipActUrl getAppVipActUrl() {
		return appVipActUrl;
	}

	public void setAppVipActUrl(AppVipActUrl appVipActUrl) {
		this.appVipActUrl = appVipActUrl;
	}

}
