package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class AppPayMethodInfo implements Serializable {
	private int iconId;
	private int id;
	private int payAvailability;
	private String payDesc;
	private String payName;
	private int payType;

	public AppPayMethodInfo() {
	}

	/** A pay method the client offers itself: id is the key the cashier switches on. */
	public AppPayMethodInfo(int id, int iconId, String payName, String payDesc) {
		this.id = id;
		this.iconId = iconId;
		this.payName = payName;
		this.payDesc = payDesc;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPayAvailability() {
		return payAvailability;
	}

	public void setPayAvailability(int payAvailability) {
		this.payAvailability = payAvailability;
	}

	public String getPayDesc() {
		return payDesc;
	}

	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}
}
