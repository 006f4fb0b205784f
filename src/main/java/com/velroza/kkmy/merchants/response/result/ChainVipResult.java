/*
 * Holds one page of chain VIP rows together with the row count across all pages. Each ChainVipInfo
 * pairs a merchant id and name with that merchant's VIP count. Every member is a plain accessor,
 * so dataList reads null and total reads 0 until the setters fill them.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.util.ArrayList;

public class ChainVipResult extends Result {
	/** 每页数据对象 */
	private ArrayList<ChainVipInfo> dataList;
	/** 总条数 */
	private int total;

	public ArrayList<ChainVipInfo> getDataList() {
		return dataList;
	}

	public int getTotal() {
		return total;
	}

	public void setDataList(ArrayList<ChainVipInfo> dataList) {
		this.dataList = dataList;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * One row of the page. Its int fields read 0 and its name reads null when the reply leaves
	 * them out.
	 */
	public static class ChainVipInfo {
		/** 商家id */
		private int merchantId;
		/** 商家名称 */
		private String merchantName;
		/** vip数量 */
		private int vipCount;

		public int getMerchantId() {
			return merchantId;
		}

		public String getMerchantName() {
			return merchantName;
		}

		public int getVipCount() {
			return vipCount;
		}

		public void setMerchantId(int merchantId) {
			this.merchantId = merchantId;
		}

		public void setMerchantName(String merchantName) {
			this.merchantName = merchantName;
		}

		public void setVipCount(int vipCount) {
			this.vipCount = vipCount;
		}
	}

}
