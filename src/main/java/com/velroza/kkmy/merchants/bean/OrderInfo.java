/*
 * Holds one order: its identity as the int orderId and the orderno string, its money fields, its
 * status codes, the buyer and receiver contacts, and two line lists of suit lines and single drug
 * lines. Every member is a plain field with a getter and setter, so no total is computed here:
 * finalPrice, payMoney and the rest are only what was set. Int codes and doubles read 0, and
 * strings and lists read null, when a reply leaves them out. The two list getters return the
 * stored ArrayList itself, so adding to it changes this order.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order as the order lists and details get it from the server (field names from the getters).
 */
public class OrderInfo implements Serializable {
	/**
	 * The price fields are doubles, so amounts built from them carry binary rounding: 0.1 + 0.2
	 * gives 0.30000000000000004, not 0.3.
	 */
	private double activitiesPrice;
	private String address;
	private String cancelUser;
	private double couponPrice;
	/**
	 * A long, so a millisecond-scale count fits; its unit is not fixed by this class.
	 */
	private long createdate;
	private String deliverCode;
	/**
	 * Two separate line lists: drugSultVoList holds SuitInfoBean entries and mphDrugVoList holds
	 * DrugInfo entries; either may be null, so check before looping.
	 */
	private ArrayList<SuitInfoBean> drugSultVoList;
	private String drugTotal;
	private double finalPrice;
	/**
	 * An int, not a boolean; a missing value reads 0, so 0 is also what an order with no such data
	 * reports.
	 */
	private int isToCancleOrder;
	private long leftTime;
	private int logisticsStatus;
	private String merchantDrugNum;
	private ArrayList<DrugInfo> mphDrugVoList;
	private String name;
	/**
	 * orderId is the int id and orderno a separate string; an int holds values up to 2147483647.
	 */
	private int orderId;
	private String orderno;
	private double payMoney;
	/**
	 * payStatus, payType, sendType, sinagleStatus, status and logisticsStatus are bare int codes
	 * with no checks here, so any int is accepted.
	 */
	private int payStatus;
	private int payType;
	/**
	 * phone, receivePersonTell and the other contact strings are kept as given, with no format
	 * check, and read null when absent.
	 */
	private String phone;
	private String pickGoodNo;
	private String receivePerson;
	private String receivePersonTell;
	private String remarks;
	private int sendType;
	private int sinagleStatus;
	private String source;
	private String specificReason;
	private int status;
	/**
	 * ticketPrice, couponPrice and activitiesPrice are stored apart from totalPrice and
	 * finalPrice; nothing in this class subtracts one from another.
	 */
	private double ticketPrice;
	private double totalPrice;
	private String userName;

	public double getActivitiesPrice() {
		return activitiesPrice;
	}

	public void setActivitiesPrice(double activitiesPrice) {
		this.activitiesPrice = activitiesPrice;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCancelUser() {
		return cancelUser;
	}

	public void setCancelUser(String cancelUser) {
		this.cancelUser = cancelUser;
	}

	public double getCouponPrice() {
		return couponPrice;
	}

	public void setCouponPrice(double couponPrice) {
		this.couponPrice = couponPrice;
	}

	public long getCreatedate() {
		return createdate;
	}

	public void setCreatedate(long createdate) {
		this.createdate = createdate;
	}

	public String getDeliverCode() {
		return deliverCode;
	}

	public void setDeliverCode(String deliverCode) {
		this.deliverCode = deliverCode;
	}

	public ArrayList<SuitInfoBean> getDrugSultVoList() {
		return drugSultVoList;
	}

	public void setDrugSultVoList(ArrayList<SuitInfoBean> drugSultVoList) {
		this.drugSultVoList = drugSultVoList;
	}

	public String getDrugTotal() {
		return drugTotal;
	}

	public void setDrugTotal(String drugTotal) {
		this.drugTotal = drugTotal;
	}

	public double getFinalPrice() {
		return finalPrice;
	}

	public void setFinalPrice(double finalPrice) {
		this.finalPrice = finalPrice;
	}

	public int getIsToCancleOrder() {
		return isToCancleOrder;
	}

	public void setIsToCancleOrder(int isToCancleOrder) {
		this.isToCancleOrder = isToCancleOrder;
	}

	public long getLeftTime() {
		return leftTime;
	}

	public void setLeftTime(long leftTime) {
		this.leftTime = leftTime;
	}

	public int getLogisticsStatus() {
		return logisticsStatus;
	}

	public void setLogisticsStatus(int logisticsStatus) {
		this.logisticsStatus = logisticsStatus;
	}

	public String getMerchantDrugNum() {
		return merchantDrugNum;
	}

	public void setMerchantDrugNum(String merchantDrugNum) {
		this.merchantDrugNum = merchantDrugNum;
	}

	public ArrayList<DrugInfo> getMphDrugVoList() {
		return mphDrugVoList;
	}

	/**
	 * Keeps the passed list, not a copy, so the caller and this order share it.
	 */
	public void setMphDrugVoList(ArrayList<DrugInfo> mphDrugVoList) {
		this.mphDrugVoList = mphDrugVoList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPickGoodNo() {
		return pickGoodNo;
	}

	public void setPickGoodNo(String pickGoodNo) {
		this.pickGoodNo = pickGoodNo;
	}

	public String getReceivePerson() {
		return receivePerson;
	}

	public void setReceivePerson(String receivePerson) {
		this.receivePerson = receivePerson;
	}

	public String getReceivePersonTell() {
		return receivePersonTell;
	}

	public void setReceivePersonTell(String receivePersonTell) {
		this.receivePersonTell = receivePersonTell;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public int getSendType() {
		return sendType;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public int getSinagleStatus() {
		return sinagleStatus;
	}

	public void setSinagleStatus(int sinagleStatus) {
		this.sinagleStatus = sinagleStatus;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSpecificReason() {
		return specificReason;
	}

	public void setSpecificReason(String specificReason) {
		this.specificReason = specificReason;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public double getTicketPrice() {
		return ticketPrice;
	}

	public void setTicketPrice(double ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
