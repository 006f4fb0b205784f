/*
 * Holds one page of consultation rows and the total number of consultations across pages. Each
 * ConsultList row carries the user's age, sex and phone, the consultation text and ids, a status
 * code and two timestamps. dataList stays null until setDataList runs, while total starts at an
 * explicit 0.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.util.ArrayList;

public class ConsultListResult extends Result {
	/** 每页数据结果 */
	private ArrayList<ConsultList> dataList;
	/** 咨询列表总数 */
	private int total = 0;

	public ArrayList<ConsultList> getDataList() {
		return dataList;
	}

	public int getTotal() {
		return total;
	}

	public void setDataList(ArrayList<ConsultList> dataList) {
		this.dataList = dataList;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * One consultation row. dialogId, serviceId and serviceStatus start at -1, so a row whose
	 * reply omits them reads back -1 rather than a value that could pass for a real id of 0.
	 * serverTime and serviceBeginTime start at 0, and userSex starts as 男 and keeps that value
	 * when the reply has no sex.
	 */
	public static class ConsultList {
		/** 年龄 */
		private int age;
		/** 对话id */
		private int dialogId = -1;
		/** 是否已关注咨询用户 */
		private String isFocus;
		/** 服务器当前时间 */
		private long serverTime = 0;
		/** 咨询开始时间 */
		private long serviceBeginTime = 0;
		/** 咨询id */
		private int serviceId = -1;
		/** 咨询状态 */
		private int serviceStatus = -1;
		/** 咨询内容 */
		private String serviceTxt;
		/** 用户性别 */
		private String userSex = "男";
		/** 用户电话 */
		private String userTel;

		public int getAge() {
			return age;
		}

		public int getDialogId() {
			return dialogId;
		}

		public String getIsFocus() {
			return isFocus;
		}

		/**
		 * serverTime and serviceBeginTime come in the same reply, so their difference gives the
		 * elapsed span on the server's own clock. For example, 1000 minus 400 gives 600, in
		 * whatever unit the server uses.
		 */
		public long getServerTime() {
			return serverTime;
		}

		public long getServiceBeginTime() {
			return serviceBeginTime;
		}

		public int getServiceId() {
			return serviceId;
		}

		/**
		 * This is a bare int code with no constants in this class. -1 means the reply never set
		 * it.
		 */
		public int getServiceStatus() {
			return serviceStatus;
		}

		public String getServiceTxt() {
			return serviceTxt;
		}

		public String getUserSex() {
			return userSex;
		}

		public String getUserTel() {
			return userTel;
		}

		public void setAge(int age) {
			this.age = age;
		}

		public void setDialogId(int dialogId) {
			this.dialogId = dialogId;
		}

		public void setIsFocus(String isFocus) {
			this.isFocus = isFocus;
		}

		public void setServerTime(long serverTime) {
			this.serverTime = serverTime;
		}

		public void setServiceBeginTime(long serviceBeginTime) {
			this.serviceBeginTime = serviceBeginTime;
		}

		public void setServiceId(int serviceId) {
			this.serviceId = serviceId;
		}

		public void setServiceStatus(int serviceStatus) {
			this.serviceStatus = serviceStatus;
		}

		public void setServiceTxt(String serviceTxt) {
			this.serviceTxt = serviceTxt;
		}

		public void setUserSex(String userSex) {
			this.userSex = userSex;
		}

		public void setUserTel(String userTel) {
			this.userTel = userTel;
		}

	}

}
