/*
 * Holds a result of orders, each with price fields and a nested list of line items, on top of
 * whatever Result provides. Data nests one way: the result owns an ArrayList of OrderInfo, and
 * each OrderInfo owns an ArrayList of GoodInfo. Every accessor only reads or writes one field,
 * with no checks or computation.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.util.ArrayList;

public class StatisticsOrderInfoResult extends Result {
	/**
	 * Null until setOrderList is called; the getter hands back this same list object, so edits
	 * made through it change this result.
	 */
	private ArrayList<OrderInfo> orderList;

	public ArrayList<OrderInfo> getOrderList() {
		return orderList;
	}

	public void setOrderList(ArrayList<OrderInfo> orderList) {
		this.orderList = orderList;
	}

	public static class OrderInfo {
		private String oSn;
		/**
		 * The double fields start at 0.0 and are stored exactly as given; nothing here checks them
		 * against each other or against orderDetailList.
		 */
		private double oPrePrice;
		private double oTotalPrice;
		private double oExpress;
		private double oPrice;

		/**
		 * The setter stores the caller's list itself rather than a copy, so later changes to that
		 * list show through here.
		 */
		private ArrayList<GoodInfo> orderDetailList;

		public String getoSn() {
			return oSn;
		}

		public void setoSn(String oSn) {
			this.oSn = oSn;
		}

		public double getoPrePrice() {
			return oPrePrice;
		}

		public void setoPrePrice(double oPrePrice) {
			this.oPrePrice = oPrePrice;
		}

		public double getoTotalPrice() {
			return oTotalPrice;
		}

		public void setoTotalPrice(double oTotalPrice) {
			this.oTotalPrice = oTotalPrice;
		}

		public double getoExpress() {
			return oExpress;
		}

		public void setoExpress(double oExpress) {
			this.oExpress = oExpress;
		}

		public double getoPrice() {
			return oPrice;
		}

		public void setoPrice(double oPrice) {
			this.oPrice = oPrice;
		}

		public ArrayList<GoodInfo> getOrderDetailList() {
			return orderDetailList;
		}

		public void setOrderDetailList(ArrayList<GoodInfo> orderDetailList) {
			this.orderDetailList = orderDetailList;
		}
	}

	public static class GoodInfo {
		private int odGId;
		private String odName;
		private double odFinalPrice;
		private int odNumber;

		public int getOdGId() {
			return odGId;
		}

		public void setOdGId(int odGId) {
			this.odGId = odGId;
		}

		public String getOdName() {
			return odName;
		}

		public void setOdName(String odName) {
			this.odName = odName;
		}

		public double getOdFinalPrice() {
			return odFinalPrice;
		}

		public void setOdFinalPrice(double odFinalPrice) {
			this.odFinalPrice = odFinalPrice;
		}

		public int getOdNumber() {
			return odNumber;
		}

		public void setOdNumber(int odNumber) {
			this.odNumber = odNumber;
		}
	}
}
