package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * The state of an edit field kept on a list row (its text, focus and number).
 */
public class EditModel implements Serializable {
	private boolean focus;
	private int num;
	private CharSequence text;

	public boolean isFocus() {
		return focus;
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence text) {
		this.text = text;
	}
}
