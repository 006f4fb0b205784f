/*
 * Collects the home screen's badge figures: counts of new consultations, consultation history,
 * unread system messages and new customers, plus the largest consultation id. Every field is an
 * int that reads 0 until its setter runs, whether or not the 0 is written out.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

public class HomeUnreadNumResult extends Result {
	// 新咨询条数
	private int newConsultCnt = 0;
	// 咨询历史条数
	private int consultHisCnt = 0;
	// 系统消息条数
	private int unReadSysMsgCnt = 0;
	// 新客户条数
	private int customerNewCnt = 0;
	// 最大咨询id
	private int maxSeviceId;

	public int getConsultHisCnt() {
		return consultHisCnt;
	}

	public int getCustomerNewCnt() {
		return customerNewCnt;
	}

	/**
	 * Holds an id rather than a tally. It is 0 when the reply leaves it out, the same as a real 0.
	 */
	public int getMaxSeviceId() {
		return maxSeviceId;
	}

	public int getNewConsultCnt() {
		return newConsultCnt;
	}

	public int getUnReadSysMsgCnt() {
		return unReadSysMsgCnt;
	}

	public void setConsultHisCnt(int consultHisCnt) {
		this.consultHisCnt = consultHisCnt;
	}

	public void setCustomerNewCnt(int customerNewCnt) {
		this.customerNewCnt = customerNewCnt;
	}

	public void setMaxSeviceId(int maxSeviceId) {
		this.maxSeviceId = maxSeviceId;
	}

	public void setNewConsultCnt(int newConsultCnt) {
		this.newConsultCnt = newConsultCnt;
	}

	public void setUnReadSysMsgCnt(int unReadSysMsgCnt) {
		this.unReadSysMsgCnt = unReadSysMsgCnt;
	}

}
