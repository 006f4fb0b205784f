/*
 * Groups the detail for one member: a MerchantVip profile, a VipStatis block of preformatted
 * strings, the customer's order list with a separate count, and a float total. Every type is a
 * getter/setter bean with no logic, so orderNumber and allPrice are stored as given and are not
 * derived from orderList. MerchantVip and TagList implement Serializable with fixed
 * serialVersionUID values, so their instances can be written with Java serialization; VipStatis
 * does not declare it.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.response.core.Result;

import java.io.Serializable;
import java.util.List;

/**
 * VIP详情
 * @ClassName: VipRecordDetailResult 
 */
public class VipRecordDetailResult extends Result{

	/**会员信息*/
	private MerchantVip merchantVip;
	
	/**会员统计*/
	private VipStatis vipStatis;
	
	/**总金额*/
	private float allPrice;
	
	/**顾客订单列表*/
	private List<OrderInfo> orderList;
	
	/**购买次数*/
	private int orderNumber;
	
	/**
	 * Kept as a float exactly as set; any rounding or money formatting for display happens outside
	 * this class.
	 */
	public float getAllPrice() {
		return allPrice;
	}

	public MerchantVip getMerchantVip() {
		return merchantVip;
	}

	/**
	 * Returns the list passed to setOrderList itself, and its size is not checked against
	 * getOrderNumber.
	 */
	public List<OrderInfo> getOrderList() {
		return orderList;
	}
	
	public int getOrderNumber() {
		return orderNumber;
	}
	
	public VipStatis getVipStatis() {
		return vipStatis;
	}
	
	public void setAllPrice(float allPrice) {
		this.allPrice = allPrice;
	}
	
	public void setMerchantVip(MerchantVip merchantVip) {
		this.merchantVip = merchantVip;
	}
	
	public void setOrderList(List<OrderInfo> orderList) {
		this.orderList = orderList;
	}
	
	public void setOrderNumber(int orderNumber) {
		this.orderNumber = orderNumber;
	}
	
	public void setVipStatis(VipStatis vipStatis) {
		this.vipStatis = vipStatis;
	}

	/**
	 * Each statistic, lastMsgTime included, is text formatted elsewhere, unlike the long time
	 * fields in MerchantVip.
	 */
	public static class VipStatis {
		private String orderActivitiesStr;
		
		private String collectDrugsStr;
		
		/**
		 * 最后发信时间
		 */
		private String lastMsgTime;
	
		public String getCollectDrugsStr() {
			return collectDrugsStr;
		}
		public String getLastMsgTime() {
			return lastMsgTime;
		}
		public String getOrderActivitiesStr() {
			return orderActivitiesStr;
		}
		public void setCollectDrugsStr(String collectDrugsStr) {
			this.collectDrugsStr = collectDrugsStr;
		}
		public void setLastMsgTime(String lastMsgTime) {
			this.lastMsgTime = lastMsgTime;
		}
		public void setOrderActivitiesStr(String orderActivitiesStr) {
			this.orderActivitiesStr = orderActivitiesStr;
		}
	}
	
	/**
	 * Unlike VipListResult.VipInfo, sex is an int code, the creation time and birthday are longs,
	 * and the address is split into province, city and region codes plus two text fields.
	 */
	public static class MerchantVip implements Serializable {

		/**
		 * Fixed serialVersionUID: changing it, or changing the fields incompatibly, makes
		 * previously serialized instances fail to read back with an InvalidClassException.
		 */
		private static final long serialVersionUID = -6335261197324548636L;

		/**
		 * Defaults to 0 when never set, as do the int codes and long times below.
		 */
		private int vipId;
		
		/**顾客名字*/
		private String vipName;
		
		/**性别*/
		private int vipSex;
		
		/**电话*/
		private String userTel;
		
		/**城市*/
		private int cityCode;
		
		/**省*/
		private int provinceCode;
		
		/**区域*/
		private int regionCode;
		
		/**地址*/
		private String areaDesc;
		
		/**地址*/
		private String vipAddr;
		
		/**标签*/
		private List<TagList> tagList;
		
		/**备注*/
		private String vipDesc;
		
		/**创建时间*/
		private long createTime;
		
		/**img*/
		private String userPic;
		
		/**生日*/
		private long vipBirthday;
		
		/**负责人*/
		private String staffName;
		
		/**关注方式*/
		private String focusWayName;

		public String getAreaDesc() {
			return areaDesc;
		}
		public int getCityCode() {
			return cityCode;
		}
		public long getCreateTime() {
			return createTime;
		}
		public String getFocusWayName() {
			return focusWayName;
		}
		public int getProvinceCode() {
			return provinceCode;
		}
		public int getRegionCode() {
			return regionCode;
		}
		public String getStaffName() {
			return staffName;
		}
		/**
		 * The elements are this file's TagList, not VipListResult.TagInfo, though both carry
		 * tagId, tagName and type.
		 */
		public List<TagList> getTagList() {
			return tagList;
		}
		public String getUserPic() {
			return userPic;
		}
		public String getUserTel() {
			return userTel;
		}
		public String getVipAddr() {
			return vipAddr;
		}
		/**
		 * Both this and createTime are raw longs; no conversion to a date happens here, so their
		 * unit comes from whatever fills them.
		 */
		public long getVipBirthday() {
			return vipBirthday;
		}
		public String getVipDesc() {
			return vipDesc;
		}
		public int getVipId() {
			return vipId;
		}
		public String getVipName() {
			return vipName;
		}
		public int getVipSex() {
			return vipSex;
		}
		public void setAreaDesc(String areaDesc) {
			this.areaDesc = areaDesc;
		}
		public void setCityCode(int cityCode) {
			this.cityCode = cityCode;
		}
		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}
		public void setFocusWayName(String focusWayName) {
			this.focusWayName = focusWayName;
		}
		public void setProvinceCode(int provinceCode) {
			this.provinceCode = provinceCode;
		}
		public void setRegionCode(int regionCode) {
			this.regionCode = regionCode;
		}
		public void setStaffName(String staffName) {
			this.staffName = staffName;
		}
		public void setTagList(List<TagList> tagList) {
			this.tagList = tagList;
		}
		public void setUserPic(String userPic) {
			this.userPic = userPic;
		}
		public void setUserTel(String userTel) {
			this.userTel = userTel;
		}
		public void setVipAddr(String vipAddr) {
			this.vipAddr = vipAddr;
		}
		public void setVipBirthday(long vipBirthday) {
			this.vipBirthday = vipBirthday;
		}
		public void setVipDesc(String vipDesc) {
			this.vipDesc = vipDesc;
		}
		public void setVipId(int vipId) {
			this.vipId = vipId;
		}
		public void setVipName(String vipName) {
			this.vipName = vipName;
		}
		public void setVipSex(int vipSex) {
			this.vipSex = vipSex;
		}
		
		
		
	}
	
	/**
	 * Must stay Serializable because MerchantVip, which is Serializable, holds a List of these; an
	 * element that cannot be serialized would make writing a MerchantVip fail with
	 * NotSerializableException.
	 */
	public static class TagList implements Serializable {
		private static final long serialVersionUID = 4259267102575030963L;
		/**
		 * 标签id
		 */
		private int tagId;
		
		/**
		 * 标签名称
		 */
		private String tagName;
		
		/**
		 * No constants or comment define the values of type in this class.
		 */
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
