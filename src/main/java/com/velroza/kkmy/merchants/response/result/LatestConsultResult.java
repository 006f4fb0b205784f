/*
 * Holds one page of the latest consultations and the overall count. Each LatestConsultList row has
 * the user's age, sex and phone, the consultation text and id, and two timestamps. dataList stays
 * null until set, and total starts at an explicit 0.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.util.ArrayList;

public class LatestConsultResult extends Result {
	/** 每页数据结果 */
	private ArrayList<LatestConsultList> dataList;
	/** 列表总数 */
	private int total = 0;

	public ArrayList<LatestConsultList> getDataList() {
		return dataList;
	}

	public int getTotal() {
		return total;
	}

	public void setDataList(ArrayList<LatestConsultList> dataList) {
		this.dataList = dataList;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * A shorter consultation row with no dialog id, focus flag or status. Unlike
	 * ConsultListResult.ConsultList, serviceId has no -1 default and reads 0 when the reply omits
	 * it. userSex still starts as 男 and keeps that value if the reply sends no sex.
	 */
	public static class LatestConsultList {
		/** 年龄 */
		private int age;
		/** 服务器当前时间 */
		private long serverTime = 0;
		/** 咨询开始时间 */
		private long serviceBeginTime = 0;
		/** 咨询id */
		private int serviceId;
		/** 咨询内容 */
		private String serviceTxt;
		/** 用户性别 */
		private String userSex = "男";
		/** 用户电话 */
		private String userTel;

		public int getAge() {
			return age;
		}

		/**
		 * serverTime and serviceBeginTime come from one reply, so serverTime minus
		 * serviceBeginTime gives the span on the server clock. For example, 9000 minus 3000 gives
		 * 6000 units.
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

		public void setServerTime(long serverTime) {
			this.serverTime = serverTime;
		}

		public void setServiceBeginTime(long serviceBeginTime) {
			this.serviceBeginTime = serviceBeginTime;
		}

		public void setServiceId(int serviceId) {
			this.serviceId = serviceId;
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
