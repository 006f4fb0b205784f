/*
 * Presale record built from a JSON string by objectFromData, which lets Gson fill the private
 * fields directly; the getters and setters only read and write those fields. Unlike PresaleDetail,
 * it keeps the sale time both as a long and as preformatted text.
 */
package com.sollavex.myclinic.entity;

import com.google.gson.Gson;

public class PresaleDetailInfo {

    /**
     * Gson matches JSON keys to these field names, so renaming a field silently leaves it at its
     * default (0 or null) after parsing.
     */
    private long createTime;

    private String delFlag;

    /**
     * Kept as raw longs; nothing in this class converts them to dates.
     */
    private long pEndTime;
    private int pId;
    private String pName;
    private long pStartTime;
    /**
     * pStatus and delFlag are Strings, so flag checks compare text rather than numbers.
     */
    private String pStatus;
    private int pdGid;
    private int pdId;
    private int pdMinSale;
    private int pdNumber;
    private int pdPrice;
    private int pdRealNumber;
    private String pdRemark;
    private int pdSaleNumber;
    private long pdSaleTime;
    /**
     * Filled independently of pdSaleTime; nothing here derives one from the other.
     */
    private String pdSaleTimeStr;
    private int suId;
    private int userId;

    /**
     * Builds a fresh Gson per call and parses the whole JSON text; keys with no matching field are
     * ignored, missing keys leave fields at 0 or null, malformed input throws JsonSyntaxException,
     * and a null string returns null.
     */
    public static PresaleDetailInfo objectFromData(String json) {
        return new Gson().fromJson(json, PresaleDetailInfo.class);
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Accessor names spell pEndTime as PEndTime; Gson reads the field, not the accessor, so this
     * spelling does not affect parsing.
     */
    public long getPEndTime() {
        return pEndTime;
    }

    public void setPEndTime(long pEndTime) {
        this.pEndTime = pEndTime;
    }

    public int getPId() {
        return pId;
    }

    public void setPId(int pId) {
        this.pId = pId;
    }

    public String getPName() {
        return pName;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    public long getPStartTime() {
        return pStartTime;
    }

    public void setPStartTime(long pStartTime) {
        this.pStartTime = pStartTime;
    }

    public String getPStatus() {
        return pStatus;
    }

    public void setPStatus(String pStatus) {
        this.pStatus = pStatus;
    }

    public int getPdGid() {
        return pdGid;
    }

    public void setPdGid(int pdGid) {
        this.pdGid = pdGid;
    }

    public int getPdId() {
        return pdId;
    }

    public void setPdId(int pdId) {
        this.pdId = pdId;
    }

    public int getPdMinSale() {
        return pdMinSale;
    }

    public void setPdMinSale(int pdMinSale) {
        this.pdMinSale = pdMinSale;
    }

    public int getPdNumber() {
        return pdNumber;
    }

    public void setPdNumber(int pdNumber) {
        this.pdNumber = pdNumber;
    }

    public int getPdPrice() {
        return pdPrice;
    }

    public void setPdPrice(int pdPrice) {
        this.pdPrice = pdPrice;
    }

    public int getPdRealNumber() {
        return pdRealNumber;
    }

    public void setPdRealNumber(int pdRealNumber) {
        this.pdRealNumber = pdRealNumber;
    }

    public String getPdRemark() {
        return pdRemark;
    }

    public void setPdRemark(String pdRemark) {
        this.pdRemark = pdRemark;
    }

    public int getPdSaleNumber() {
        return pdSaleNumber;
    }

    public void setPdSaleNumber(int pdSaleNumber) {
        this.pdSaleNumber = pdSaleNumber;
    }

    public long getPdSaleTime() {
        return pdSaleTime;
    }

    public void setPdSaleTime(long pdSaleTime) {
        this.pdSaleTime = pdSaleTime;
    }

    public String getPdSaleTimeStr() {
        return pdSaleTimeStr;
    }

    public void setPdSaleTimeStr(String pdSaleTimeStr) {
        this.pdSaleTimeStr = pdSaleTimeStr;
    }

    public int getSuId() {
        return suId;
    }

    public void setSuId(int suId) {
        this.suId = suId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
