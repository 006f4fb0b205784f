/*
 * Serializable holder for one staff record. Plain getters and setters cover each field. The
 * getOld* methods keep no state of their own: each returns an existing field through its getter,
 * so one setter call changes both names. Several of these aliases map to fields with different
 * names, such as address to location and user type to staffStatus.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

public class MerchantStaffInfo implements Serializable {
	
	/**
	 * Fixed version id. Changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6542745112253123909L;
	private String sex;
	private String email;
	private String merchantName;
	private String location;
	/**
	 * createdTime and dateStr are separate strings, and nothing here converts one into the other.
	 */
	private String createdTime;//创建时间
	private String nickname;//昵称
	private String mobile;   //手机号码
	private String staffName;
	private String dateStr;
	private String username;
	private int roleId;//角色
	private String inviteRelationId;
	private int uiStatus;
	private int staffStatus;
	private String roleName;
	private int uid;
	private String eName;
	/**
	 * This field is distinct from location. getOldStaffAddress reads location, not this field.
	 */
	private String StaffAddress;
	/**
	 * Independent of sex; setting one never updates the other.
	 */
	private String sexStr; 
	
	
	 public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}
	
	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public String getStaffName() {
		return staffName;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
	
	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	
	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
	
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getRoleId() {
		return roleId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public String getInviteRelationId() {
		return inviteRelationId;
	}

	public void setInviteRelationId(String inviteRelationId) {
		this.inviteRelationId = inviteRelationId;
	}

	public int getUiStatus() {
		return uiStatus;
	}

	public void setUiStatus(int uiStatus) {
		this.uiStatus = uiStatus;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getStaffStatus() {
		return staffStatus;
	}

	public void setStaffStatus(int staffStatus) {
		this.staffStatus = staffStatus;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
	
	 public String geteName() {
			return eName;
	}

   public void seteName(String eName) {
			this.eName = eName;
	}
	

   public String getStaffAddress() {
		return StaffAddress;
   }

   public void setStaffAddress(String staffAddress) {
		this.StaffAddress = staffAddress;
   }
	

	/**
	 * Returns sex, not sexStr.
	 */
	public String getOldStaffSex() {
		return getSex();
	}

	public String getOldStaffTel() {
		return getMobile();
	}

	/**
	 * Returns location, so setStaffAddress has no effect on this value.
	 */
	public String getOldStaffAddress() {
		return getLocation();
	}

	public int getOldStaffType() {
		return getRoleId();
	}

	public String getOldStaffUser() {
		return getUsername();
	}

	/**
	 * Returns staffStatus, not uiStatus.
	 */
	public int getOldStaffUserType() {
		return getStaffStatus();
	}

	public String getOldStaffName() {
		return getStaffName();
	}
	
	public int getOldUid() {
		return getUid();
	}

	/**
	 * Returns eName through geteName.
	 */
	public String getOldStaffStore() {
		return geteName();
	
	}

	public String getSexStr() {
		return sexStr;
	}

	public void setSexStr(String sexStr) {
		this.sexStr = sexStr;
	}	
}
