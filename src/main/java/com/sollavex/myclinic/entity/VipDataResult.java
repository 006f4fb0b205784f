package com.sollavex.myclinic.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the server's replies (JSON field names from the getters). count and itemVOS are typed
 * as VipAreaFragment reads them (an int total and the page's goods).
 */
public class VipDataResult implements Serializable {
	private int count;
	private String date;
	private List<ProcureNewGoodInfo> itemVOS;
	private String money;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<ProcureNewGoodInfo> getItemVOS() {
		return itemVOS;
	}

	public void setItemVOS(List<ProcureNewGoodInfo> itemVOS) {
		this.itemVOS = itemVOS;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
