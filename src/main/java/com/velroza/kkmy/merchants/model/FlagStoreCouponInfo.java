/*
 * Holds one coupon of a reply: an int rule code, a double value, a condition text, and the enabled
 * state and text of its receive button.
 */
package com.velroza.kkmy.merchants.model;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class FlagStoreCouponInfo implements Serializable {
	/**
	 * An int code, and this class gives its values no meaning.
	 */
	private int mvaRule;
	private String mvaUseConditionDesc;
	/**
	 * A double, so it carries binary rounding; format it before showing money.
	 */
	private double mvaValue;
	/**
	 * Kept apart from receiveButtonText, and nothing here ties the two, so both are set from the
	 * reply.
	 */
	private boolean receiveButtonEnable;
	private String receiveButtonText;

	public int getMvaRule() {
		return mvaRule;
	}

	public void setMvaRule(int mvaRule) {
		this.mvaRule = mvaRule;
	}

	public String getMvaUseConditionDesc() {
		return mvaUseConditionDesc;
	}

	public void setMvaUseConditionDesc(String mvaUseConditionDesc) {
		this.mvaUseConditionDesc = mvaUseConditionDesc;
	}

	public double getMvaValue() {
		return mvaValue;
	}

	public void setMvaValue(double mvaValue) {
		this.mvaValue = mvaValue;
	}

	public boolean isReceiveButtonEnable() {
		return receiveButtonEnable;
	}

	public void setReceiveButtonEnable(boolean receiveButtonEnable) {
		this.receiveButtonEnable = receiveButtonEnable;
	}

	public String getReceiveButtonText() {
		return receiveButtonText;
	}

	public void setReceiveButtonText(String receiveButtonText) {
		this.receiveButtonText = receiveButtonText;
	}
}
