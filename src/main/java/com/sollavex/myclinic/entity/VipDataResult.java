package com.sollavex.myclinic.entity;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class VipDataResult implements Serializable {
	private String count;
	private String date;
	private String itemVOS;
	private String money;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getItemVOS() {
		return itemVOS;
	}

	public void setItemVOS(String itemVOS) {
		this.itemVOS = itemVOS;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
