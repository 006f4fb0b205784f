/*
 * Holds one voucher entry: the int fields craId, craNum and craRemainNum, the mva fields (cate,
 * rule and value as ints, code, name and condition text as Strings) and the state of its receive
 * button. Accessors store and return values with no checks, so no field is checked against
 * another.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class FlagShipVoucherBean implements Serializable {
	private int craId;
	private int craNum;
	private int craRemainNum;
	private int mvaCate;
	private String mvaCode;
	private String mvaName;
	private int mvaRule;
	private String mvaUseConditionDesc;
	/**
	 * mvaValue is an int, so it holds whole numbers only; fractions cannot be stored in it.
	 */
	private int mvaValue;
	/**
	 * The button's enabled flag and its text are separate fields, each set on its own; they are
	 * false and null until set.
	 */
	private boolean receiveButtonEnable;
	private String receiveButtonText;

	public int getCraId() {
		return craId;
	}

	public void setCraId(int craId) {
		this.craId = craId;
	}

	public int getCraNum() {
		return craNum;
	}

	public void setCraNum(int craNum) {
		this.craNum = craNum;
	}

	public int getCraRemainNum() {
		return craRemainNum;
	}

	public void setCraRemainNum(int craRemainNum) {
		this.craRemainNum = craRemainNum;
	}

	public int getMvaCate() {
		return mvaCate;
	}

	public void setMvaCate(int mvaCate) {
		this.mvaCate = mvaCate;
	}

	public String getMvaCode() {
		return mvaCode;
	}

	public void setMvaCode(String mvaCode) {
		this.mvaCode = mvaCode;
	}

	public String getMvaName() {
		return mvaName;
	}

	public void setMvaName(String mvaName) {
		this.mvaName = mvaName;
	}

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

	public int getMvaValue() {
		return mvaValue;
	}

	public void setMvaValue(int mvaValue) {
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
