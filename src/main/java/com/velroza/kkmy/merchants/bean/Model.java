/*
 * Holds two int codes, method and methodChange, a list of mvIds and a suId, each behind a plain
 * getter and setter; an absent int reads 0 and the list reads null.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class Model implements Serializable {
	private int method;
	private int methodChange;
	private List<Integer> mvIds;
	private int suId;

	public int getMethod() {
		return method;
	}

	public void setMethod(int method) {
		this.method = method;
	}

	public int getMethodChange() {
		return methodChange;
	}

	public void setMethodChange(int methodChange) {
		this.methodChange = methodChange;
	}

	public List<Integer> getMvIds() {
		return mvIds;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getMvIds.
	 */
	public void setMvIds(List<Integer> mvIds) {
		this.mvIds = mvIds;
	}

	public int getSuId() {
		return suId;
	}

	public void setSuId(int suId) {
		this.suId = suId;
	}
}
