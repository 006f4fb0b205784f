/*
 * Holds one page of member records from the server: total is carried next to dataList, and each
 * VipInfo holds display-ready strings plus its own list of TagInfo entries. All three classes are
 * plain beans whose state changes only through setters, with no checks and no derived values, so
 * any field left unset stays null or 0.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.util.ArrayList;

public class VipListResult extends Result{
	
	/**
	 * Set on its own, apart from dataList, so nothing here makes it equal dataList.size().
	 */
	private int total;
	/**
	 * The getter hands back the same list given to setDataList, not a copy, so changes made
	 * through either side show up in this object.
	 */
	private ArrayList<VipInfo> dataList;
	
	public ArrayList<VipInfo> getDataList() {
		return dataList;
	}
	
	public int getTotal() {
		return total;
	}
	
	public void setDataList(ArrayList<VipInfo> dataList) {
		this.dataList = dataList;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}
	
	
	public static class VipInfo {
		private int vipId;//会员Id
		private String vipName;//会员名
		private String vipSexStr;//会员性别
		private String vipAgeNumber;//会员年龄
		private String userPic;//头像
		private String userTel;//手机号
		/**
		 * Held and returned by reference like dataList; it stays null if the response never sets
		 * it.
		 */
		private ArrayList<TagInfo> tagList;//标签
		private String createTimeStr;//创建日期
		
		public String getCreateTimeStr() {
			return createTimeStr;
		}
		public ArrayList<TagInfo> getTagList() {
			return tagList;
		}
		public String getUserPic() {
			return userPic;
		}
		public String getUserTel() {
			return userTel;
		}
		public String getVipAgeNumber() {
			return vipAgeNumber;
		}
		public int getVipId() {
			return vipId;
		}
		public String getVipName() {
			return vipName;
		}
		public String getVipSexStr() {
			return vipSexStr;
		}
		public void setCreateTimeStr(String createTimeStr) {
			this.createTimeStr = createTimeStr;
		}
		public void setTagList(ArrayList<TagInfo> tagList) {
			this.tagList = tagList;
		}
		public void setUserPic(String userPic) {
			this.userPic = userPic;
		}
		public void setUserTel(String userTel) {
			this.userTel = userTel;
		}
		public void setVipAgeNumber(String vipAgeNumber) {
			this.vipAgeNumber = vipAgeNumber;
		}
		public void setVipId(int vipId) {
			this.vipId = vipId;
		}
		public void setVipName(String vipName) {
			this.vipName = vipName;
		}
		public void setVipSexStr(String vipSexStr) {
			this.vipSexStr = vipSexStr;
		}
		
		
		
	}
	
	/**
	 * A tag entry with an int type; this class defines no constants for type, so its values are
	 * not interpreted here.
	 */
	public static class TagInfo {
		private int tagId;
		private String tagName;
		private int type;
		
		public int getTagId() {
			return tagId;
		}
		public String getTagName() {
			return tagName;
		}
		public int getType() {
			return type;
		}
		public void setTagId(int tagId) {
			this.tagId = tagId;
		}
		public void setTagName(String tagName) {
			this.tagName = tagName;
		}
		public void setType(int type) {
			this.type = type;
		}
	}
	
	
}
