/*
 * Caches the logged-in merchant staff member's profile, session, site and location in the private
 * preferences file merchantsinfo_perferences. Setters put one or more values into a ContentValues
 * and hand it to PreferenceStore.saveValues, which commits them together. Getters read single keys
 * back, giving "", 0 or a stated boolean when a key is absent. buildLoginValues turns a
 * LoginResult into a batch for the caller to save, and clearLoginSession drops the session keys at
 * logout. Many later methods only forward to an earlier getter or setter, so several names share
 * one key.
 */
package com.velroza.kkmy.merchants.preferences;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.velroza.kkmy.merchants.response.result.AddressListResult;
import com.velroza.kkmy.merchants.response.result.LoginResult;
import com.velroza.kkmy.merchants.response.result.StaffCenterResult;

/**
 * 商家用户缓存类
 */
public class MerchantInfoStore extends PreferenceStore {

	public MerchantInfoStore(Context context) {
		// The file name is kept as spelled; changing it would leave every value saved so far
		// behind in the old file.
		super(context, "merchantsinfo_perferences");
	}

	public void clearPassword(Context context) {
		// Like the other Context-taking methods, this throws NullPointerException when preferences
		// or context is null; the context is only checked, not used to read or write.
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		if (context == null) {
			throw new NullPointerException("context is null!");
		}
		// Removes only the password key, committing synchronously; account and profile values
		// stay.
		preferences.edit().remove("password").commit();
	}

	public void setLoginState(Context context, boolean loginState) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}

		if (context == null) {
			throw new NullPointerException("context is null!");
		}

		ContentValues values = new ContentValues();
		values.put("login_state", loginState);
		// Any exception from saveValues is printed and swallowed, and its boolean result is not
		// passed on, so the caller gets no sign of whether the write happened.
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public ContentValues buildLoginValues(LoginResult bindResult, String account, String password) {
		// Builds the profile batch but does not save it; the caller passes the result to
		// saveValues. Empty or null strings become "" so the getters read a defined value, and a
		// missing sex becomes "-1".
		ContentValues values = new ContentValues();
		values.put("lastAccount", account);
		String resultAccount = bindResult.getAccount();
		String username = bindResult.getUsername();
		resultAccount = TextUtils.isEmpty(resultAccount) ? "" : resultAccount;
		username = TextUtils.isEmpty(username) ? "" : username;
		values.put("account", resultAccount);
		values.put("username", username);
		// A null password is left out, so saving the batch keeps the stored password; an empty
		// string, by contrast, would overwrite it.
		if (password != null) {
			values.put("password", password);
		}
		// Ids are concatenated with "" so they are stored as strings and read back with getString;
		// e.g. 25 becomes "25".
		values.put("merchantId", bindResult.getMerchantId() + "");
		values.put("merchantStaffId", bindResult.getMerchantStaffId() + "");
		String merchantAddr = bindResult.getMerchantAddr();
		merchantAddr = TextUtils.isEmpty(merchantAddr)?"":merchantAddr;
		values.put("merchantAddr",  merchantAddr);
		String merchantName = bindResult.getMerchantName();
		merchantName = TextUtils.isEmpty(merchantName)?"":merchantName;
		values.put("merchantName", merchantName);
		String merchantStaffName = bindResult.getMerchantStaffName();
		merchantStaffName = TextUtils.isEmpty(merchantStaffName)?"":merchantStaffName;
		values.put("merchantStaffName", merchantStaffName);
		String staffName = bindResult.getStaffName();
		staffName = TextUtils.isEmpty(staffName)?"":staffName;
		values.put("staffName", staffName);
		String roleName = bindResult.getRoleName();
		roleName = TextUtils.isEmpty(roleName)?"":roleName;
		values.put("roleName", roleName);
		String roleCode = bindResult.getRoleCode();
		roleCode = TextUtils.isEmpty(roleCode)?"":roleCode;
		values.put("roleCode", roleCode);
		String merchantStaffLevel = bindResult.getMerchantStaffLevel();
		merchantStaffLevel = TextUtils.isEmpty(merchantStaffLevel)?"":merchantStaffLevel;
		values.put("merchantStaffLevel", merchantStaffLevel);
		String merchantStaffInter = bindResult.getMerchantStaffInter();
		merchantStaffInter = TextUtils.isEmpty(merchantStaffInter)?"":merchantStaffInter;
		values.put("merchantStaffInter", merchantStaffInter);
		// The key keeps the spelling usernameModtify; getUsernameModify reads this same key with
		// getInt, so the value must be stored as an int.
		values.put("usernameModtify", bindResult.getUsernameModtify());
		String tel = bindResult.getTel();
		tel = TextUtils.isEmpty(tel)?"":tel;
		values.put("tel", tel);
		values.put("verifyPhone", bindResult.getVerifyPhone());
		String sex = bindResult.getSex();
		String staffSex = bindResult.getStaffSex() + "";
		// Example: a result with sex "" stores "-1" under sex. staffSex is the text form of
		// getStaffSex() and gets "-1" only when that text is empty.
		sex = TextUtils.isEmpty(sex) ? "-1"  : sex;
		staffSex = TextUtils.isEmpty(staffSex) ? "-1"  : staffSex;
		values.put("sex", sex);
		values.put("staffSex", staffSex);
		values.put("isBind", bindResult.getIsBind() + "");
		String nickname = bindResult.getNickName() ;
		nickname = TextUtils.isEmpty(nickname) ? ""  : nickname;
		values.put("nickname", nickname);
		values.put("isComplete", bindResult.getIsComplete() + "");
		String recomendCode = bindResult.getRecommendCode();
		recomendCode = TextUtils.isEmpty(recomendCode) ? ""  : recomendCode;
		values.put("recommendCode", recomendCode);
		String workPic = bindResult.getWorkpic();
		workPic = TextUtils.isEmpty(workPic) ? ""  : workPic;
		values.put("workpic", workPic);
		// The count from getNum is stored under joinedPersonNumber, which getJoinedPersonNumber
		// reads with getInt.
		values.put("joinedPersonNumber", bindResult.getNum());
		values.put("isStaffDisable", bindResult.getIsStaffDisable());
		values.put("isMerchantComplete", bindResult.getIsMerchantComplete());
		values.put("ischain", bindResult.getIschain());
		values.put("userType", bindResult.getUserType());
		values.put("authorizationId", TextUtils.isEmpty(bindResult.getAuthorizationId()) ? "" : bindResult.getAuthorizationId());
		values.put("uploadStatus", bindResult.getUploadStatus());
		// Committed on its own here rather than added to values, so eAuthTime is saved even if the
		// caller never saves the returned batch.
		setEAuthTime(bindResult.geteAuthTime());
		return values;
	}

	public void setStaffPurviewList(Context context, String staffPurviewList) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		
		if (context == null) {
			throw new NullPointerException("context is null!");
		}
		
		ContentValues values = new ContentValues();
		// The whole purview list is one string; getStaffPurviewList returns it unchanged, or "" if
		// never saved.
		values.put("staffPurviewList", staffPurviewList);
		
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	public void saveMerchantStaffInfo(Context context, String nickname , String staffName ,String sex, String merchantName
			,String staffPic, String isCompelete, String isBind, String merchantId) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		
		if (context == null) {
			throw new NullPointerException("context is null!");
		}
		
		// Parameter names and keys differ: staffName goes to merchantStaffName, sex to staffSex,
		// staffPic to workpic and isCompelete to isComplete. So getStaffName and
		// getMerchantStaffPic are not changed by this call.
		ContentValues values = new ContentValues();
		
		values.put("nickname", nickname);
		values.put("staffSex", sex);
		values.put("merchantName", merchantName);
		values.put("isComplete", isCompelete);
		values.put("isBind", isBind);
		values.put("merchantId", merchantId);
		values.put("merchantStaffName", staffName);
		values.put("workpic", staffPic);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	public void saveStaffNameAndNickname(Context context, String nickname , String staffName , String sex) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		
		if (context == null) {
			throw new NullPointerException("context is null!");
		}
		
		ContentValues values = new ContentValues();
		
		// Unlike saveMerchantStaffInfo, this writes staffName under staffName rather than
		// merchantStaffName; sex still goes to staffSex.
		values.put("nickname", nickname);
		values.put("staffSex", sex);
		values.put("staffName", staffName);
		
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	public void setMerchantStaffPic(Context context, String merchantStaffPic) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}

		if (context == null) {
			throw new NullPointerException("context is null!");
		}

		ContentValues values = new ContentValues();
		// merchantStaffPic is a separate key from workpic: getAvatarUrl, getHeadImgUrl and
		// getHeadPicUrl read this one, and getWorkPicUrl reads the other.
		values.put("merchantStaffPic", merchantStaffPic);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public void setLastAccountAndPassword(Context context , String lastAccount , String password) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}

		if (context == null) {
			throw new NullPointerException("context is null!");
		}

		ContentValues values = new ContentValues();
		// Both values are written in one commit. A null password is skipped by saveValues, so the
		// stored password stays.
		values.put("lastAccount", lastAccount);
		values.put("password", password);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	public void setLoginInfoString(Context context , String loginInfoString) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}

		if (context == null) {
			throw new NullPointerException("context is null!");
		}

		ContentValues values = new ContentValues();
		// Holds the login result text that getLoginInfoString and getLoginJson return; it reads as
		// "" until set.
		values.put("login_info_string", loginInfoString);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 设置商家电话号码
	 */
	public void setTel(Context context, String tel) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}

		if (context == null) {
			throw new NullPointerException("context is null!");
		}

		ContentValues values = new ContentValues();
		values.put("tel", tel);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 设置商家是否已经验证电话
	 */
	public void setVerifyPhone(Context context, int verifyPhone) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}

		if (context == null) {
			throw new NullPointerException("context is null!");
		}

		ContentValues values = new ContentValues();
		// Stored as an int, matching getVerifyPhone's getInt read; buildLoginValues writes the
		// same key.
		values.put("verifyPhone", verifyPhone);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public void saveStaffCenter(Context context, StaffCenterResult staffCenterResult) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}

		if (context == null) {
			throw new NullPointerException("context is null!");
		}

		ContentValues values = new ContentValues();
		values.put("merchantStaffLevel",staffCenterResult.getMerchantStaffLevel());
		values.put("merchantStaffInter",staffCenterResult.getMerchantStaffInter());
		values.put("nickname",staffCenterResult.getNickName());
		// This writes sex, not staffSex, so getSex sees this value while getStaffSex keeps
		// whatever saveStaffNameAndNickname or the login batch stored.
		values.put("sex",staffCenterResult.getSex());
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public String getLoginInfoString(){
		return getString("login_info_string");
	}
	
	public String getMerchantName() {
		return getString("merchantName");
	}
	
	public String getPassword() {
		return getString("password");
	}
	
	public String getMerchantId() {
		return getString("merchantId");
	}
	
	public boolean isLoginState() {
		// False when the key is absent, which includes the state after clearLoginSession removes
		// it.
		return getBoolean("login_state", false);
	}
	
	public String getMerchantStaffPic() {
		return getString("merchantStaffPic");
	}
	
	public String getAccount() {
		return getString("account");
	}

	public String getUsername() {
		return getString("username");
	}
	
	public String getRoleCode() {
		return getString("roleCode");
	}
	
	public String getMerchantStaffId() {
		return getString("merchantStaffId");
	}

	public String getRoleName() {
		return getString("roleName");
	}

	public String getStaffName() {
		return getString("staffName");
	}

	public String getMerchantStaffName() {
		return getString("merchantStaffName");
	}

	public int getUsernameModify() {
		return getInt("usernameModtify");
	}

	public String getStaffPurviewList() {
		return getString("staffPurviewList");
	}

	public String getMemberLevel() {
		// No method of this class writes memberLevel, so this returns "" unless the key was saved
		// some other way.
		return getString("memberLevel");
	}

	public String getLastAccount() {
		return getString("lastAccount");
	}

	public String getStaffSex() {
		return getString("staffSex");
	}

	public String getNickname() {
		return getString("nickname");
	}

	public String getTel() {
		return getString("tel");
	}

	public int getVerifyPhone() {
		return getInt("verifyPhone");
	}

	public String getIsBind() {
		return getString("isBind");
	}

	public String getIsComplete() {
		return getString("isComplete");
	}

	public String getRecommendCode() {
		return getString("recommendCode");
	}

	public String getWorkpic() {
		return getString("workpic");
	}

	public int getJoinedPersonNumber() {
		return getInt("joinedPersonNumber");
	}

	public void clearLoginSession() {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		// Removes merchantStaffId, login_state and mph_id in one commit. Afterwards isLoginState
		// is false, getMphId and getMerchantStaffId return "", and profile, account, password and
		// location keys remain.
		preferences.edit().remove("merchantStaffId").remove("login_state").remove("mph_id").commit();
	}

	public boolean hasPayPassword() {
		// Defaults to false when never stored.
		return getBoolean("hasPayPassword", false);
	}

	public void setHasPayPassword(boolean hasPayPassword) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		values.put("hasPayPassword", hasPayPassword);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public void setHaveNewInquiry(boolean haveNewInquiry) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		values.put("have_new_inquiry", haveNewInquiry);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public void setIsBind(String isBind) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		values.put("isBind", isBind);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public void setHaveHistoryInquiry(boolean haveHistoryInquiry) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		values.put("have_history_inquiry", haveHistoryInquiry);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public boolean isStaffDisable() {
		// 1 means true; any other stored int, including the default 0, means false.
		return getInt("isStaffDisable") == 1 ? true : false;
	}

	public boolean isMerchantComplete() {
		// Same rule as isStaffDisable: only 1 reads as true.
		return getInt("isMerchantComplete") == 1 ? true : false;
	}

	public void saveAddress(AddressListResult.AddressResult address) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		// Six site fields are written in one commit. getSiteId, getSiteOpen and getSiteStatus read
		// their keys with getInt, so those three must be stored as ints.
		ContentValues values = new ContentValues();
		values.put("site_id", address.getSiteId());
		values.put("site_name", address.getSiteName());
		values.put("site_province", address.getSiteProvince());
		values.put("siteOpen", address.getSiteOpen());
		values.put("siteCode", address.getSiteCode());
		values.put("siteStatus", address.getSiteStatus());
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public int getSiteId() {
		return getInt("site_id");
	}

	public int getSiteOpen() {
		return getInt("siteOpen");
	}

	public int getSiteStatus() {
		return getInt("siteStatus");
	}

	public String getSiteCode() {
		return getString("siteCode");
	}

	public String getSiteName() {
		return getString("site_name");
	}

	public String getSiteProvince() {
		return getString("site_province");
	}

	public void setMphId(String mphId) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		// mph_id is the session value sent as mphsess_id in the pay order request and returned by
		// getSessionId and its aliases; clearLoginSession removes it.
		values.put("mph_id", mphId);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	public void setMerchantId(String merchantId) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		values.put("merchantId", merchantId);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public String getMphId() {
		return getString("mph_id");
	}

	public void setUserInfoType(int type) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		values.put("UserInfoType", type);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public int getUserInfoType() {
		return getInt("UserInfoType");
	}
	
	public void setUid(int uid) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		values.put("uid", uid);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	public int getUid() {
		return getInt("uid");
	}

	public void setCanPurchase(int type) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		values.put("CanPurchase", type);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public int getCanPurchase() {
		return getInt("CanPurchase");
	}
	
	
	public void setMerchantState(int type) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		values.put("merchantState", type);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public int getMerchantState() {
		return getInt("merchantState");
	}
	
	public int getIschain() {
		return getInt("ischain");
	}
	
	public int getUserType() {
		return getInt("userType");
	}
	
	public void setLoginSuccessTime(long time) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		// A long put into ContentValues is written by saveValues with putLong.
		values.put("login_success_time", time);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	public void setEAuthTime(long time) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		// Written as a long and read back by getEAuthTime with getLong, which gives 0 when unset.
		values.put("eAuthTime", time);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	public long getEAuthTime() {
		return getLong("eAuthTime");
	}
	
	public void setAutoLogin(boolean isAuto) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		values.put("auto_login", isAuto);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	public boolean isAutoLogin() {
		// Unlike the other flags, auto login reads as true when never set.
		return getBoolean("auto_login", true);
	}
	
	public void setShareConfig(String shareConfig){
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		values.put("shareconfig", shareConfig);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	public String getShareConfig(){
		return getString("shareconfig");
	}
	
	public void saveLocation(String longitude, String latitude,
			String areaCode, String province_name, String province_code, String location_addr) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		// All six location strings are written in one commit, under snake_case keys that the
		// matching getters read back.
		values.put("longitude", longitude);
		values.put("latitude", latitude);
		values.put("area_code", areaCode);
		values.put("province_name", province_name);
		values.put("province_code", province_code);
		values.put("location_addr", location_addr);

		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	public void setLocationSiteId(int saiteId){
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}
		ContentValues values = new ContentValues();
		// location_site_id is separate from site_id, which saveAddress writes;
		// getLocationSiteIdValue reads this one.
		values.put("location_site_id", saiteId);
		
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	public String getLongitude() {
		return getString("longitude");
	}

	public String getLatitude() {
		return getString("latitude");
	}

	public String getProvinceName() {
		return getString("province_name");
	}

	public String getProvinceCode() {
		return getString("province_code");
	}

	public String getAreaCode() {
		return getString("area_code");
	}

	public String getLocationAddr() {
		return getString("location_addr");
	}
	
	public int getLocationSiteIdValue() {
		return getInt("location_site_id");
	}

	/**
	 * The stored login result as JSON (what saveLoginResult wrote), handed back to login callers.
	 */
	public String getLoginJson() {
		return getLoginInfoString();
	}

	public boolean isLoggedIn() {
		return isLoginState();
	}

	public String getUserName() {
		return getUsername();
	}

	public int getUserId() {
		return getUid();
	}

	/**
	 * The merchant (member store) the staff belongs to; 0 when none is bound.
	 */
	public int getMemberId() {
		String merchantId = getMerchantId();
		// Examples: "" gives 0, "37" gives 37, and a non-numeric value such as "a1" is caught and
		// also gives 0.
		try {
			return TextUtils.isEmpty(merchantId) ? 0 : Integer.parseInt(merchantId);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getMemberName() {
		return getMerchantName();
	}

	// region members the screens read under their older names (session.UserSession was this store)
	public String getSessionId() {
		// This and the next three getters all forward to getMphId, so they return the same stored
		// mph_id.
		return getMphId();
	}

	public String getMphsessId() {
		return getMphId();
	}

	public String getSessionToken() {
		return getMphId();
	}

	public String getSessionKey() {
		return getMphId();
	}

	public String getAvatarUrl() {
		return getMerchantStaffPic();
	}

	public String getHeadImgUrl() {
		return getMerchantStaffPic();
	}

	public String getHeadPicUrl() {
		return getMerchantStaffPic();
	}

	public String getWorkPicUrl() {
		return getWorkpic();
	}

	public String getMobile() {
		return getTel();
	}

	public String getPhone() {
		return getTel();
	}

	public String getStaffTel() {
		return getTel();
	}

	public String getNickName() {
		return getNickname();
	}

	public String getDisplayName() {
		return getNickname();
	}

	public String getRealName() {
		return getStaffName();
	}

	public String getSex() {
		// Reads sex, which saveStaffCenter and the login batch write; staffSex is a different key,
		// read by getStaffSex.
		return getString("sex");
	}

	public String getAccountName() {
		return getAccount();
	}

	public String getLoginName() {
		return getAccount();
	}

	public String getEnterpriseName() {
		return getMerchantName();
	}

	public String getStoreName() {
		return getMerchantName();
	}

	public String getStaffId() {
		return getMerchantStaffId();
	}

	public String getUserMerchantId() {
		return getMerchantId();
	}

	public String getStoreId() {
		return getMerchantId();
	}

	public String getUId() {
		// Turns the int uid into text, so an unset uid gives "0" rather than "".
		return String.valueOf(getUid());
	}

	public int getJoinedPersonCount() {
		return getJoinedPersonNumber();
	}

	public boolean isLogin() {
		return isLoginState();
	}

	public int getLoginState() {
		// 1 when login_state is true, otherwise 0.
		return isLoginState() ? 1 : 0;
	}

	/** The user info JSON (a LoginResult) saved by saveUserInfo, or "". */
	public String getUserInfo() {
		// Only the two-argument saveUserInfo writes this key; the four-argument overload writes
		// nickname, staffName and staffSex instead.
		return getString("userInfo");
	}

	public String getUserInfoJson() {
		return getUserInfo();
	}

	public void saveUserInfo(Context context, String userInfo) {
		// Skips the null checks of the older setters; saveValues just returns false if preferences
		// is null, and the context argument is not used.
		ContentValues values = new ContentValues();
		values.put("userInfo", userInfo);
		saveValues(values);
	}

	public void saveUserInfo(Context context, String nickname, String staffName, String sex) {
		saveStaffNameAndNickname(context, nickname, staffName, sex);
	}

	public void saveAvatar(Context context, String url) {
		// saveAvatar, saveAvatarUrl and saveHeadPic all write merchantStaffPic through
		// setMerchantStaffPic.
		setMerchantStaffPic(context, url);
	}

	public void saveAvatarUrl(Context context, String url) {
		setMerchantStaffPic(context, url);
	}

	public void saveHeadPic(Context context, String url) {
		setMerchantStaffPic(context, url);
	}

	public void saveAccount(Context context, String account, String password) {
		// Same as setLastAccountAndPassword, so a null password keeps the stored one.
		setLastAccountAndPassword(context, account, password);
	}

	public void setNewInquiry(boolean newInquiry) {
		setHaveNewInquiry(newInquiry);
	}

	public void setLoginFlag(String loginFlag) {
		// loginFlag, launchFlag and appRunning go straight to saveValues, with no null checks and
		// no caught exception.
		ContentValues values = new ContentValues();
		values.put("loginFlag", loginFlag);
		saveValues(values);
	}

	public void setLaunchFlag(boolean launchFlag) {
		ContentValues values = new ContentValues();
		values.put("launchFlag", launchFlag);
		saveValues(values);
	}

	public void setAppRunning(boolean appRunning) {
		ContentValues values = new ContentValues();
		values.put("appRunning", appRunning);
		saveValues(values);
	}

	// Values the store keeps under their own keys; the current login code writes none of them but
	// authorizationId and uploadStatus, so the rest read as their defaults ("" or 0) until something saves them.
	public void saveLoginInfo(Context context, String account, String password) {
		setLastAccountAndPassword(context, account, password);
	}

	public void saveStaffInfo(Context context, String nickname, String staffName, String sex, String merchantName,
			String staffPic, String isComplete, String isBind, String merchantId) {
		// Forwards unchanged, so saveMerchantStaffInfo's key mapping applies: staffName goes to
		// merchantStaffName and staffPic goes to workpic.
		saveMerchantStaffInfo(context, nickname, staffName, sex, merchantName, staffPic, isComplete, isBind, merchantId);
	}

	public void saveSite(AddressListResult.AddressResult site) {
		saveAddress(site);
	}

	public void saveStaffCenterResult(Context context, StaffCenterResult result) {
		saveStaffCenter(context, result);
	}

	public void setEnterpriseId(String enterpriseId) {
		ContentValues values = new ContentValues();
		// The id is stored under the short key eId, which getEnterpriseId, getEid and getEId all
		// read.
		values.put("eId", enterpriseId);
		saveValues(values);
	}

	public int getCertifiedCount() {
		// Read with getInt, so 0 means either never stored or stored as 0; the same holds for the
		// int getters that follow.
		return getInt("certifiedCount");
	}

	public int getMerchantType() {
		return getInt("merchantType");
	}

	public int getVersionType() {
		return getInt("versionType");
	}

	public int getUploadStatus() {
		// uploadStatus is one of the keys buildLoginValues puts into the login batch.
		return getInt("uploadStatus");
	}

	public int getFromEnterprise() {
		return getInt("fromEnterprise");
	}

	public int getLeIdType() {
		return getInt("leIdType");
	}

	public int getDealerLevel() {
		return getInt("dealerLevel");
	}

	public int getAccountType() {
		return getInt("accountType");
	}

	public String getEnterpriseId() {
		return getString("eId");
	}

	public String getEid() {
		return getEnterpriseId();
	}

	public String getEId() {
		return getEnterpriseId();
	}

	public String getAuthStatus() {
		return getString("authStatus");
	}

	public String getAuditStatus() {
		return getString("auditStatus");
	}

	public String getCertifyStatus() {
		return getString("certifyStatus");
	}

	public String getVerifyStatus() {
		return getString("verifyStatus");
	}

	public String getPerfectStatus() {
		return getString("perfectStatus");
	}

	public String getStaffInfoState() {
		// Reads isComplete, the same key as getIsComplete, so both return the same string.
		return getString("isComplete");
	}

	public String getStaffType() {
		return getString("staffType");
	}

	public String getJobTitle() {
		return getString("jobTitle");
	}

	public String getPosition() {
		return getString("position");
	}

	public String getIdPhotoUrl() {
		return getString("idPhotoUrl");
	}

	public String getExtraInfo() {
		return getString("extraInfo");
	}

	public String getAuthorizationId() {
		// buildLoginValues stores "" when the login result has no authorization id, so a missing
		// id and an empty one read the same.
		return getString("authorizationId");
	}

	public String getAuthCode() {
		return getString("authCode");
	}

	public String getAccountId() {
		return getString("accountId");
	}

	public String getUserCode() {
		return getString("userCode");
	}
	// endregion
}
