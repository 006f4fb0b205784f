package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * One cart line sent to /order/validate.json (in "cartList"): the goods id and the quantity in the cart.
 */
public class ShopcartValidateBean implements Serializable {
	private int gId;
	private int number;

	public ShopcartValidateBean() {
	}

	public ShopcartValidateBean(int gId, int number) {
		this.gId = gId;
		this.number = number;
	}

	public int getgId() {
		return gId;
	}

	public void setgId(int gId) {
		this.gId = gId;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
