/*
 * Carries the outcome of submitting orders: top-level amounts, a list of ad entries, a single
 * activity ad and a list of payment groups. Each FinallyPayInfo groups SubmitOrderInfo entries
 * with its own price, title and type, plus a list of name/value AppPublicInfo pairs. The data
 * therefore nests three levels, from the result down to those pairs. Nothing is computed or
 * checked here: every method gets or sets one field, and lists and objects that are never set stay
 * null.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.util.ArrayList;

public class SubmitOrderSuccessResult extends Result {

	/**
	 * The float amounts are stored separately and never derived from one another here; payMoney is
	 * not computed from orderPrice and bankCharge, so any relation between them comes from whoever
	 * fills this object.
	 */
	private float orderPrice;
	private float bankCharge;
	private float payMoney;
	/**
	 * The setter keeps the caller's list reference, and the getter returns that same reference.
	 */
	private ArrayList<OrderAdInfo> adList;
	/**
	 * Has its own accessors apart from orderPrice; this class never compares or syncs the two.
	 */
	private float orderPrice2;
	private ArrayList<FinallyPayInfo> finallyPayList;
	/**
	 * A single object rather than a list; null when setActAd was never called.
	 */
	private ActAdInfo actAd;

	public float getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(float orderPrice) {
		this.orderPrice = orderPrice;
	}

	public float getBankCharge() {
		return bankCharge;
	}

	public void setBankCharge(float bankCharge) {
		this.bankCharge = bankCharge;
	}

	public float getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(float payMoney) {
		this.payMoney = payMoney;
	}

	public ArrayList<OrderAdInfo> getAdList() {
		return adList;
	}

	public void setAdList(ArrayList<OrderAdInfo> adList) {
		this.adList = adList;
	}

	public static class OrderAdInfo {
		private int aaId;
		private String aaTitle;
		private String aaImgKey;
		private String aaLinkUrl;
		/**
		 * OrderAdInfo and ActAdInfo both carry adPgCode and adPageParam but share no type, so a
		 * change to one pair of fields must be repeated in the other class.
		 */
		private int adPgCode;
		private String adPageParam;

		public int getAaId() {
			return aaId;
		}

		public void setAaId(int aaId) {
			this.aaId = aaId;
		}

		public String getAaImgKey() {
			return aaImgKey;
		}

		public void setAaImgKey(String aaImgKey) {
			this.aaImgKey = aaImgKey;
		}

		public String getAaLinkUrl() {
			return aaLinkUrl;
		}

		public void setAaLinkUrl(String aaLinkUrl) {
			this.aaLinkUrl = aaLinkUrl;
		}

		public String getAaTitle() {
			return aaTitle;
		}

		public void setAaTitle(String aaTitle) {
			this.aaTitle = aaTitle;
		}

		public int getAdPgCode() {
			return adPgCode;
		}

		public void setAdPgCode(int adPgCode) {
			this.adPgCode = adPgCode;
		}

		public String getAdPageParam() {
			return adPageParam;
		}

		public void setAdPageParam(String adPageParam) {
			this.adPageParam = adPageParam;
		}
	}

	public float getOrderPrice2() {
		return orderPrice2;
	}

	public void setOrderPrice2(float orderPrice2) {
		this.orderPrice2 = orderPrice2;
	}

	public ArrayList<FinallyPayInfo> getFinallyPayList() {
		return finallyPayList;
	}

	public void setFinallyPayList(ArrayList<FinallyPayInfo> finallyPayList) {
		this.finallyPayList = finallyPayList;
	}

	public ActAdInfo getActAd() {
		return actAd;
	}

	public void setActAd(ActAdInfo actAd) {
		this.actAd = actAd;
	}

	public static class ActAdInfo {
		private String aTitle;
		private int adPgCode;
		private String adPageParam;

		public String getaTitle() {
			return aTitle;
		}

		public void setaTitle(String aTitle) {
			this.aTitle = aTitle;
		}

		public int getAdPgCode() {
			return adPgCode;
		}

		public void setAdPgCode(int adPgCode) {
			this.adPgCode = adPgCode;
		}

		public String getAdPageParam() {
			return adPageParam;
		}

		public void setAdPageParam(String adPageParam) {
			this.adPageParam = adPageParam;
		}

	}

	public static class FinallyPayInfo {
		private ArrayList<SubmitOrderInfo> orderList;
		/**
		 * otPrice is a double while the top-level amounts are float; values move between them only
		 * through outside code.
		 */
		private double otPrice;
		private String orderTitle;
		private ArrayList<AppPublicInfo> appPublicDetail;
		/**
		 * orderType exists both here and in each SubmitOrderInfo; this class does not keep the two
		 * in step.
		 */
		private int orderType;

		public ArrayList<AppPublicInfo> getAppPublicDetail() {
			return appPublicDetail;
		}

		public void setAppPublicDetail(ArrayList<AppPublicInfo> appPublicDetail) {
			this.appPublicDetail = appPublicDetail;
		}

		public ArrayList<SubmitOrderInfo> getOrderList() {
			return orderList;
		}

		public void setOrderList(ArrayList<SubmitOrderInfo> orderList) {
			this.orderList = orderList;
		}

		public String getOrderTitle() {
			return orderTitle;
		}

		public void setOrderTitle(String orderTitle) {
			this.orderTitle = orderTitle;
		}

		public int getOrderType() {
			return orderType;
		}

		public void setOrderType(int orderType) {
			this.orderType = orderType;
		}

		public double getOtPrice() {
			return otPrice;
		}

		public void setOtPrice(double otPrice) {
			this.otPrice = otPrice;
		}
	}

	public static class SubmitOrderInfo {
		private int oId;
		private String oSn;
		private double oTotalPrice;
		private int oSellerId;
		private int orderType;
		/**
		 * Held as text; nothing here parses it into a time value.
		 */
		private String pdSaleTimeStr;

		public int getOrderType() {
			return orderType;
		}

		public void setOrderType(int orderType) {
			this.orderType = orderType;
		}

		public String getPdSaleTimeStr() {
			return pdSaleTimeStr;
		}

		public void setPdSaleTimeStr(String pdSaleTimeStr) {
			this.pdSaleTimeStr = pdSaleTimeStr;
		}

		public int getoId() {
			return oId;
		}

		public void setoId(int oId) {
			this.oId = oId;
		}

		public String getoSn() {
			return oSn;
		}

		public void setoSn(String oSn) {
			this.oSn = oSn;
		}

		public double getoTotalPrice() {
			return oTotalPrice;
		}

		public void setoTotalPrice(double oTotalPrice) {
			this.oTotalPrice = oTotalPrice;
		}

		public int getoSellerId() {
			return oSellerId;
		}

		public void setoSellerId(int oSellerId) {
			this.oSellerId = oSellerId;
		}
	}

	public static class AppPublicInfo {
		/**
		 * A free name/value pair; appPublicDetail neither merges nor rejects duplicate names.
		 */
		private String name;
		private String value;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
