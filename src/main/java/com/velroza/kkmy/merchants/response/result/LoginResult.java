/*
 * Holds everything a login reply returns: session identifiers and tokens, the merchant's id and
 * store data, the staff member's profile, role and permissions, and assorted status flags. Every
 * accessor pair reads or writes one field with no checks, so unset fields keep Java defaults: null
 * for strings and the permission list, 0 for the ints and the long. Flags are split between int
 * fields and String fields, so callers must test each one with the type it has.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.util.ArrayList;

/**
 * 登录（v2/authorize）返回数据结果: the session and the staff and merchant data that
 * LoginHelper.saveLoginResult stores.
 */
public class LoginResult extends Result {

	// session id
	private String sessionId;
	// 用户id
	private int uid;
	// access token of the clinic API (x-access-token)
	private String wdzsAccessToken;
	// 商家id
	private int merchantId;
	// 商家员工id
	private int merchantStaffId;
	// 账号
	private String account;
	// 员工账号
	private String staffAccount;
	// 账号名称
	private String username;
	// 店铺名称
	private String merchantName;
	// 商家详细地址
	private String merchantAddr;
	// 员工姓名
	private String merchantStaffName;
	// 商家员工姓名
	private String staffName;
	// 员工头像
	private String merchantStaffPic;
	// 员工级别
	private String merchantStaffLevel;
	// 员工简介
	private String merchantStaffInter;
	// 该账号的角色code
	private String roleCode;
	// 该账号的角色名称
	private String roleName;
	// 账号是否已修改
	private int usernameModtify;
	// 手机号码
	private String tel;
	// 手机是否已验证
	private int verifyPhone;
	// 性别
	private String sex;
	// 员工性别
	private String staffSex;
	// 是否绑定
	private String isBind;
	// 昵称
	private String nickName;
	// 是否完善信息
	private String isComplete;
	// 推荐码
	private String recommendCode;
	// 员工工作证件
	private String workpic;
	// 已加入人数
	private int num;
	// 员工是否被禁用
	private int isStaffDisable;
	// 商家信息是否完善
	private int isMerchantComplete;
	// 是否连锁
	private int ischain;
	// 登录用户的类型
	private int userType;
	// 认证时间
	private long eAuthTime;
	// 商家员工所拥有的权限
	private ArrayList<String> staffPurviewList;
	// 用户信息类型
	private int userInfoType;
	// 商家状态
	private int merchantState;
	// 是否可采购
	private int canPurchase;
	// 是否绑定微信
	private int isBindWechat;
	// 商家在环信平台的注册id
	private String easemobId;
	// 会员等级
	private String memberLevel;
	// the store's authorization of this staff member (set only when bound to an approved store)
	private String authorizationId;
	// 1 while the staff member's enterprise has no licence on file (a first registration, which asks for the enterprise account first)
	private int uploadStatus;

	/**
	 * Null until set. Nothing here checks that a session or token is present, so a caller reading
	 * it after a failed login sees null rather than an error.
	 */
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getWdzsAccessToken() {
		return wdzsAccessToken;
	}

	public void setWdzsAccessToken(String wdzsAccessToken) {
		this.wdzsAccessToken = wdzsAccessToken;
	}

	/**
	 * merchantId and merchantStaffId are separate ints. An unset id reads as 0, which callers
	 * cannot tell apart from a 0 that was actually sent.
	 */
	public int getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}

	public int getMerchantStaffId() {
		return merchantStaffId;
	}

	public void setMerchantStaffId(int merchantStaffId) {
		this.merchantStaffId = merchantStaffId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getStaffAccount() {
		return staffAccount;
	}

	public void setStaffAccount(String staffAccount) {
		this.staffAccount = staffAccount;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMerchantAddr() {
		return merchantAddr;
	}

	public void setMerchantAddr(String merchantAddr) {
		this.merchantAddr = merchantAddr;
	}

	/**
	 * merchantStaffName and staffName are distinct fields with their own accessors. Setting one
	 * never updates the other, so code that reads the wrong one sees null.
	 */
	public String getMerchantStaffName() {
		return merchantStaffName;
	}

	public void setMerchantStaffName(String merchantStaffName) {
		this.merchantStaffName = merchantStaffName;
	}

	public String getStaffName() {
		return staffName;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public String getMerchantStaffPic() {
		return merchantStaffPic;
	}

	public void setMerchantStaffPic(String merchantStaffPic) {
		this.merchantStaffPic = merchantStaffPic;
	}

	public String getMerchantStaffLevel() {
		return merchantStaffLevel;
	}

	public void setMerchantStaffLevel(String merchantStaffLevel) {
		this.merchantStaffLevel = merchantStaffLevel;
	}

	public String getMerchantStaffInter() {
		return merchantStaffInter;
	}

	public void setMerchantStaffInter(String merchantStaffInter) {
		this.merchantStaffInter = merchantStaffInter;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getUsernameModtify() {
		return usernameModtify;
	}

	public void setUsernameModtify(int usernameModtify) {
		this.usernameModtify = usernameModtify;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public int getVerifyPhone() {
		return verifyPhone;
	}

	public void setVerifyPhone(int verifyPhone) {
		this.verifyPhone = verifyPhone;
	}

	/**
	 * sex and staffSex are separate Strings, held independently like the two name fields.
	 */
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getStaffSex() {
		return staffSex;
	}

	public void setStaffSex(String staffSex) {
		this.staffSex = staffSex;
	}

	/**
	 * isBind is a String, unlike int flags such as verifyPhone, so compare it with equals. For
	 * example, "1".equals(getIsBind()) also returns false rather than throwing when the field is
	 * null.
	 */
	public String getIsBind() {
		return isBind;
	}

	public void setIsBind(String isBind) {
		this.isBind = isBind;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * This is also a String flag. Using == would compare references, not text, so use equals as
	 * with isBind.
	 */
	public String getIsComplete() {
		return isComplete;
	}

	public void setIsComplete(String isComplete) {
		this.isComplete = isComplete;
	}

	public String getRecommendCode() {
		return recommendCode;
	}

	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}

	public String getWorkpic() {
		return workpic;
	}

	public void setWorkpic(String workpic) {
		this.workpic = workpic;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getIsStaffDisable() {
		return isStaffDisable;
	}

	public void setIsStaffDisable(int isStaffDisable) {
		this.isStaffDisable = isStaffDisable;
	}

	public int getIsMerchantComplete() {
		return isMerchantComplete;
	}

	public void setIsMerchantComplete(int isMerchantComplete) {
		this.isMerchantComplete = isMerchantComplete;
	}

	/**
	 * ischain is an int here; MerchantDetailResult holds a field of the same name and type, filled
	 * on its own.
	 */
	public int getIschain() {
		return ischain;
	}

	public void setIschain(int ischain) {
		this.ischain = ischain;
	}

	/**
	 * userType and userInfoType are two separate ints; neither is derived from the other here.
	 */
	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	/**
	 * The lowercase e after get and set is part of the accessor names. Under JavaBeans rules, a
	 * pair named getEAuthTime would expose a property EAuthTime, because two leading capitals are
	 * kept, so renaming it changes the property name that introspection sees. The value is a long
	 * and reads 0 when unset.
	 */
	public long geteAuthTime() {
		return eAuthTime;
	}

	public void seteAuthTime(long eAuthTime) {
		this.eAuthTime = eAuthTime;
	}

	/**
	 * Returns the stored list itself, so adding or removing entries changes this result's
	 * permissions. It is null, not empty, when never set, so calling contains() on it needs a null
	 * check first.
	 */
	public ArrayList<String> getStaffPurviewList() {
		return staffPurviewList;
	}

	public void setStaffPurviewList(ArrayList<String> staffPurviewList) {
		this.staffPurviewList = staffPurviewList;
	}

	public int getUserInfoType() {
		return userInfoType;
	}

	public void setUserInfoType(int userInfoType) {
		this.userInfoType = userInfoType;
	}

	public int getMerchantState() {
		return merchantState;
	}

	public void setMerchantState(int merchantState) {
		this.merchantState = merchantState;
	}

	/**
	 * canPurchase, isBindWechat and merchantState are ints defaulting to 0, so an omitted value
	 * and an explicit 0 read the same.
	 */
	public int getCanPurchase() {
		return canPurchase;
	}

	public void setCanPurchase(int canPurchase) {
		this.canPurchase = canPurchase;
	}

	public int getIsBindWechat() {
		return isBindWechat;
	}

	public void setIsBindWechat(int isBindWechat) {
		this.isBindWechat = isBindWechat;
	}

	public String getEasemobId() {
		return easemobId;
	}

	public void setEasemobId(String easemobId) {
		this.easemobId = easemobId;
	}

	public String getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(String memberLevel) {
		this.memberLevel = memberLevel;
	}

	public String getAuthorizationId() {
		return authorizationId;
	}

	public void setAuthorizationId(String authorizationId) {
		this.authorizationId = authorizationId;
	}

	/**
	 * An int defaulting to 0, so a reply without it reads the same as a sent 0, not as 1.
	 */
	public int getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

}
