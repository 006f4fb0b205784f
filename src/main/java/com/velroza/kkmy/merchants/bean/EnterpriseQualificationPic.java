/*
 * Serializable record for one enterprise qualification picture. Ids, dates, numbers and type codes
 * are all kept as strings, while isMust and isTask are int flags. Callers therefore parse or
 * compare the text themselves.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

public class EnterpriseQualificationPic implements Serializable {

    /**
     * A fixed serialization version; getSerialversionuid exposes it.
     */
    private static final long serialVersionUID = 1840358390644647268L;

    private String eId;
    /**
     * The start and end times are strings, and no date parsing happens here.
     */
    private String epEndTime;
    private String epId;
    private String epNo;
    private String epPic;
    private String epStartTime;
    private String epType;
    private String epTypeName;
    /**
     * Int flag, 0 until set; the code does not limit it to 0 or 1.
     */
    private int isMust;
    /**
     * Its accessors keep the underscore: getBucket_key and setBucket_key.
     */
    private String bucket_key;
    private String imgUrl;
    /**
     * Int flag, 0 until set; any int is accepted.
     */
    private int isTask;

    public int getIsTask() {
        return isTask;
    }

    public void setIsTask(int isTask) {
        this.isTask = isTask;
    }

    public String getEpId() {
        return epId;
    }

    public void setEpId(String epId) {
        this.epId = epId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String geteId() {
        return eId;
    }

    public void seteId(String eId) {
        this.eId = eId;
    }

    public String getEpType() {
        return epType;
    }

    public void setEpType(String epType) {
        this.epType = epType;
    }

    public String getEpNo() {
        return epNo;
    }

    public void setEpNo(String epNo) {
        this.epNo = epNo;
    }

    public String getEpPic() {
        return epPic;
    }

    public void setEpPic(String epPic) {
        this.epPic = epPic;
    }

    public String getEpStartTime() {
        return epStartTime;
    }

    public void setEpStartTime(String epStartTime) {
        this.epStartTime = epStartTime;
    }

    public String getEpEndTime() {
        return epEndTime;
    }

    public void setEpEndTime(String epEndTime) {
        this.epEndTime = epEndTime;
    }

    public String getEpTypeName() {
        return epTypeName;
    }

    public void setEpTypeName(String epTypeName) {
        this.epTypeName = epTypeName;
    }

    public int getIsMust() {
        return isMust;
    }

    public void setIsMust(int isMust) {
        this.isMust = isMust;
    }

    public String getBucket_key() {
        return bucket_key;
    }

    public void setBucket_key(String bucket_key) {
        this.bucket_key = bucket_key;
    }

    /**
     * Static method returning the class's serialization version constant; it reads no instance
     * state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
