/*
 * Serializable enterprise profile that extends Result. It adds identity, address, licence, status
 * and account fields. Enterprise type codes 1 to 9 are exposed as constants, and eType defaults to
 * 1, MONOMER. Region data is held twice, as int ids and as name strings, and each is filled by its
 * own setter. Accessor names keep the lowercase e prefix after get and set, as in geteName.
 */
package com.velroza.kkmy.merchants.bean;

import com.velroza.kkmy.merchants.response.core.Result;

import java.io.Serializable;

public class EnterpriseInfo extends Result implements Serializable {

    /**
     * These values match the numbering in the comment on eType, and OTHER_TYPE adds 9.
     */
    public final static int MONOMER = 1;
    public final static int CHAIN_HEAD = 2;
    public final static int CHAIN_DIRECT = 3;
    public final static int CHAIN_FRANCHISEE = 4;
    public final static int BUSINESS = 5;
    public final static int HOSPITAL = 6;
    public final static int CLINIC = 7;
    public final static int INDUSTRIAL = 8;
    public final static int OTHER_TYPE = 9;

    /**
     * Fixed so serialized instances stay readable across compatible class changes; changing it
     * makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = -4748419624200693642L;
    /**
     * Kept as a long and returned unchanged by geteAuthTime.
     */
    private long eAuthTime;
    /**
     * 注册地址
     */
    private String eAddress;
    /**
     * 认证审核理由
     */
    private String eAuthReason;
    /**
     * 市
     */
    private int eCity;
    /**
     * 联系人
     */
    private String eContactor;
    /**
     * 营业执照号
     */
    private String eGspNo;
    /**
     * 企业信息主键
     */
    private int eId;
    /**
     * 法人
     */
    private String eLegal;
    /**
     * 法人身份证号
     */
    private String eLegalNo;
    /**
     * 执业许可证号
     */
    private String eLicenseNo;
    /**
     * 企业登录账号
     */
    private String eMobile;
    /**
     * 企业名称
     */
    private String eName;
    /**
     * 省份
     */
    private int eProvince;
    /**
     * 区
     */
    private int eRegion;
    /**
     * 商家认证状态
     */
    private int eStatus;
    /**
     * 组织机构代码
     */
    private String eTradingNo;
    /**
     * 商家类型1:单体,2:连锁，总部 3:连锁直营 4:连锁加盟 5:商业企业 6:医院 7:诊所 8:工业企业
     */
    private int eType = 1;

    /**
     * Both start at 0 until their setters run.
     */
    private int eParentId;
    private int eTypeSub;

    /**
     * The province, city, region and parent names are separate from the int ids; setting an id
     * never updates its name.
     */
    private String eProvinceName;

    private String eCityName;

    private String eRegionName;

    private String eParentName;

    private String userName;

    private String password;

    /**
     * Int role id, 0 until set.
     */
    private int roleId;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String geteProvinceName() {
        return eProvinceName;
    }

    public void seteProvinceName(String eProvinceName) {
        this.eProvinceName = eProvinceName;
    }

    public String geteCityName() {
        return eCityName;
    }

    public void seteCityName(String eCityName) {
        this.eCityName = eCityName;
    }

    public String geteRegionName() {
        return eRegionName;
    }

    public void seteRegionName(String eRegionName) {
        this.eRegionName = eRegionName;
    }

    public String geteParentName() {
        return eParentName;
    }

    public void seteParentName(String eParentName) {
        this.eParentName = eParentName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String geteAddress() {
        return eAddress;
    }

    public void seteAddress(String eAddress) {
        this.eAddress = eAddress;
    }

    public String geteAuthReason() {
        return eAuthReason;
    }

    public void seteAuthReason(String eAuthReason) {
        this.eAuthReason = eAuthReason;
    }

    /**
     * Returns the int city id; the matching text comes from geteCityName.
     */
    public int geteCity() {
        return eCity;
    }

    public void seteCity(int eCity) {
        this.eCity = eCity;
    }

    public String geteContactor() {
        return eContactor;
    }

    public void seteContactor(String eContactor) {
        this.eContactor = eContactor;
    }

    public String geteGspNo() {
        return eGspNo;
    }

    public void seteGspNo(String eGspNo) {
        this.eGspNo = eGspNo;
    }

    public int geteId() {
        return eId;
    }

    public void seteId(int eId) {
        this.eId = eId;
    }

    public String geteLegal() {
        return eLegal;
    }

    public void seteLegal(String eLegal) {
        this.eLegal = eLegal;
    }

    public String geteLegalNo() {
        return eLegalNo;
    }

    public void seteLegalNo(String eLegalNo) {
        this.eLegalNo = eLegalNo;
    }

    public String geteLicenseNo() {
        return eLicenseNo;
    }

    public void seteLicenseNo(String eLicenseNo) {
        this.eLicenseNo = eLicenseNo;
    }

    public String geteMobile() {
        return eMobile;
    }

    public void seteMobile(String eMobile) {
        this.eMobile = eMobile;
    }

    public String geteName() {
        return eName;
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    /**
     * Returns the int province id; the name is read through geteProvinceName.
     */
    public int geteProvince() {
        return eProvince;
    }

    public void seteProvince(int eProvince) {
        this.eProvince = eProvince;
    }

    /**
     * Returns the int region id; the name is read through geteRegionName.
     */
    public int geteRegion() {
        return eRegion;
    }

    public void seteRegion(int eRegion) {
        this.eRegion = eRegion;
    }

    /**
     * Returns the int status code, 0 until set. No constants for it are defined here.
     */
    public int geteStatus() {
        return eStatus;
    }

    public void seteStatus(int eStatus) {
        this.eStatus = eStatus;
    }

    public String geteTradingNo() {
        return eTradingNo;
    }

    public void seteTradingNo(String eTradingNo) {
        this.eTradingNo = eTradingNo;
    }

    /**
     * Returns 1, MONOMER, until seteType is called, because of the field initializer.
     */
    public int geteType() {
        return eType;
    }

    /**
     * Accepts any int; nothing checks it against the type constants.
     */
    public void seteType(int eType) {
        this.eType = eType;
    }

    /**
     * The parent id and geteParentName are separate fields, and neither updates the other.
     */
    public int geteParentId() {
        return eParentId;
    }

    public void seteParentId(int eParentId) {
        this.eParentId = eParentId;
    }

    public int geteTypeSub() {
        return eTypeSub;
    }

    public void seteTypeSub(int eTypeSub) {
        this.eTypeSub = eTypeSub;
    }

    /**
     * Returns the long exactly as stored, with no conversion.
     */
    public long geteAuthTime() {
        return eAuthTime;
    }

    public void seteAuthTime(long eAuthTime) {
        this.eAuthTime = eAuthTime;
    }
}
