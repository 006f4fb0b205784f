/*
 * Serializable record for one delivery address, with getters and setters only. The province, town
 * and area values are int ids. The default and checked flags are ints rather than booleans, so
 * callers compare them with numbers.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

public class DeliveryAddressInfo implements Serializable {
    /**
     * A fixed version id keeps earlier serialized instances readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Int key of the address; it stays 0 until setDaId is called.
     */
    private int daId;
    /**
     * 收货地址
     */
    private String daAddress;
    /**
     * 手机号码
     */
    private String daTel;
    /**
     * 联系人
     */
    private String daPeople;
    /**
     * 手机号码
     */
    private String daPhone;

    /**
     * 省份Id
     */
    private int daProvince;
    /**
     * 城市Id
     */
    private int daTown;
    /**
     * 区域Id
     */
    private int daArea;
    /**
     * 是否默认
     */
    private int daDefault;

    /**
     * Stored and returned as given; nothing here builds it from other fields.
     */
    private String picUrl;

    private String picAddress;

    /**
     * 是否选中
     */
    private int isChecked;

    /**
     * 收货地址详细信息
     */
    private String daAddressTmp;

    public int getDaId() {
        return daId;
    }

    public void setDaId(int daId) {
        this.daId = daId;
    }

    public String getDaPeople() {
        return daPeople;
    }

    public void setDaPeople(String daPeople) {
        this.daPeople = daPeople;
    }

    public String getDaTel() {
        return daTel;
    }

    public void setDaTel(String daTel) {
        this.daTel = daTel;
    }

    public String getDaAddress() {
        return daAddress;
    }

    public void setDaAddress(String daAddress) {
        this.daAddress = daAddress;
    }

    /**
     * Kept apart from daAddress; setting one never changes the other.
     */
    public String getDaAddressTmp() {
        return daAddressTmp;
    }

    public void setDaAddressTmp(String daAddressTmp) {
        this.daAddressTmp = daAddressTmp;
    }

    /**
     * Returns the int as stored, with no conversion to a boolean.
     */
    public int getDaDefault() {
        return daDefault;
    }

    public void setDaDefault(int daDefault) {
        this.daDefault = daDefault;
    }

    public String getDaPhone() {
        return daPhone;
    }

    public void setDaPhone(String daPhone) {
        this.daPhone = daPhone;
    }

    /**
     * Returns the int flag as stored; any value set is kept.
     */
    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * The province, town and area getters return ids only; no names are held for them here.
     */
    public int getDaProvince() {
        return daProvince;
    }

    public void setDaProvince(int daProvince) {
        this.daProvince = daProvince;
    }

    public int getDaTown() {
        return daTown;
    }

    public void setDaTown(int daTown) {
        this.daTown = daTown;
    }

    public int getDaArea() {
        return daArea;
    }

    public void setDaArea(int daArea) {
        this.daArea = daArea;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicAddress() {
        return picAddress;
    }

    /**
     * Stores the string reference as passed.
     */
    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }
}
