package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Serializable bean. The no-argument constructor leaves the strings null and ischain and roleId at
 * 0.
 */
public class CreatePharmacyBean implements Serializable {
    private String merchantName;

    private String account;

    private String merchantPwd;

    private String merchantTel;

    /**
     * ischain is kept as an int, not a boolean.
     */
    private int ischain;

    private int roleId;

    private String verifyCode;

    public CreatePharmacyBean() {
        super();
    }

    /**
     * @param merchantName
     * @param account
     * @param merchantPwd
     * @param merchantTel
     * @param ischain
     * @param roleId
     * @param verifyCode
     */
    public CreatePharmacyBean(String merchantName, String account, String merchantPwd, String merchantTel, int ischain,
            int roleId, String verifyCode) {
        super();
        // Four String parameters come first in a fixed order, so swapping merchantName, account,
        // merchantPwd or merchantTel at a call site still compiles.
        this.merchantName = merchantName;
        this.account = account;
        this.merchantPwd = merchantPwd;
        this.merchantTel = merchantTel;
        this.ischain = ischain;
        this.roleId = roleId;
        this.verifyCode = verifyCode;
    }

    /**
     * @return the account
     */
    public String getAccount() {
        return account;
    }

    /**
     * @return the ischain
     */
    public int getIschain() {
        return ischain;
    }

    /**
     * @return the merchantName
     */
    public String getMerchantName() {
        return merchantName;
    }

    /**
     * @return the merchantPwd
     */
    public String getMerchantPwd() {
        return merchantPwd;
    }

    /**
     * @return the merchantTel
     */
    public String getMerchantTel() {
        return merchantTel;
    }

    /**
     * @return the roleId
     */
    public int getRoleId() {
        return roleId;
    }

    /**
     * @return the verifyCode
     */
    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * @param account the account to set
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * @param ischain the ischain to set
     */
    public void setIschain(int ischain) {
        this.ischain = ischain;
    }

    /**
     * @param merchantName the merchantName to set
     */
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * @param merchantPwd the merchantPwd to set
     */
    public void setMerchantPwd(String merchantPwd) {
        this.merchantPwd = merchantPwd;
    }

    /**
     * @param merchantTel the merchantTel to set
     */
    public void setMerchantTel(String merchantTel) {
        this.merchantTel = merchantTel;
    }

    /**
     * @param roleId the roleId to set
     */
    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    /**
     * @param verifyCode the verifyCode to set
     */
    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable. Changing it makes them
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8893585221428268410L;

}
