/*
 * Holds one promotion: its pactType code and title, a rules string, three long time values and a
 * list of policy lines in the nested PoicyInfo. The times are stored as given; nothing here checks
 * that gapStartTime comes before gapEndTime or relates durationTime to them.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class PromotionMessage implements Serializable {
	/**
	 * All three times are longs in an unstated unit and read 0 when absent, so a real 0 cannot be
	 * told apart from a missing value.
	 */
	private long durationTime;
	private long gapEndTime;
	private long gapStartTime;
	private String pactTitle;
	private int pactType;
	private ArrayList<PoicyInfo> poicyList;
	private String rules;

	public long getDurationTime() {
		return durationTime;
	}

	public void setDurationTime(long durationTime) {
		this.durationTime = durationTime;
	}

	public long getGapEndTime() {
		return gapEndTime;
	}

	public void setGapEndTime(long gapEndTime) {
		this.gapEndTime = gapEndTime;
	}

	public long getGapStartTime() {
		return gapStartTime;
	}

	public void setGapStartTime(long gapStartTime) {
		this.gapStartTime = gapStartTime;
	}

	public String getPactTitle() {
		return pactTitle;
	}

	public void setPactTitle(String pactTitle) {
		this.pactTitle = pactTitle;
	}

	public int getPactType() {
		return pactType;
	}

	public void setPactType(int pactType) {
		this.pactType = pactType;
	}

	public ArrayList<PoicyInfo> getPoicyList() {
		return poicyList;
	}

	public void setPoicyList(ArrayList<PoicyInfo> poicyList) {
		this.poicyList = poicyList;
	}

	public String getRules() {
		return rules;
	}

	public void setRules(String rules) {
		this.rules = rules;
	}

	/**
	 * One policy line, holding only its text.
	 */
	public static class PoicyInfo implements Serializable {
		private String poicy;

		public String getPoicy() {
			return poicy;
		}

		public void setPoicy(String poicy) {
			this.poicy = poicy;
		}

	}
}
