/*
 * Holds one goods record of a reply: names, a licence string, a specification, a category name, an
 * area text, a list of picture strings, a double price and an int suId. The accessors only store
 * and return values, and nothing is validated.
 */
package com.velroza.kkmy.merchants.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class AcctactInfo implements Serializable {
	private String attractAreaStr;
	private String categoryName;
	private String ename;
	private String glicenseNo;
	private String gname;
	/**
	 * The getter hands out this list itself, so a caller that edits it changes the bean; null
	 * until set.
	 */
	private ArrayList<String> gpicList;
	/**
	 * A double, so the price carries binary floating-point rounding; format it before display.
	 */
	private double gprice;
	private String gspecifications;
	/**
	 * An int, so an unset id reads 0 and cannot be told apart from a real 0.
	 */
	private int suId;

	public String getAttractAreaStr() {
		return attractAreaStr;
	}

	public void setAttractAreaStr(String attractAreaStr) {
		this.attractAreaStr = attractAreaStr;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public String getGlicenseNo() {
		return glicenseNo;
	}

	public void setGlicenseNo(String glicenseNo) {
		this.glicenseNo = glicenseNo;
	}

	public String getGname() {
		return gname;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public ArrayList<String> getGpicList() {
		return gpicList;
	}

	public void setGpicList(ArrayList<String> gpicList) {
		this.gpicList = gpicList;
	}

	public double getGprice() {
		return gprice;
	}

	public void setGprice(double gprice) {
		this.gprice = gprice;
	}

	public String getGspecifications() {
		return gspecifications;
	}

	public void setGspecifications(String gspecifications) {
		this.gspecifications = gspecifications;
	}

	public int getSuId() {
		return suId;
	}

	public void setSuId(int suId) {
		this.suId = suId;
	}
}
