/*
 * Serializable advert record that fastjson fills and that views can observe through data-binding
 * fields. The id, image path, link and title setters carry JSONField names, so those values are
 * read from keys spelled differently from the fields. The other setters map by their own names.
 * The start, end, current and remaining time fields sit beside two observable fields. bgTime
 * starts on an enabled drawable, textTime starts empty, and currentRemainingTime starts at -1.
 */
package com.velroza.kkmy.merchants.bean;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.alibaba.fastjson.annotation.JSONField;
import com.sollavex.myclinic.R;

import java.io.Serializable;
import java.util.ArrayList;

public class AdvertInfo implements Serializable {

    private int adId;

    private String adImgPath;

    private String adLinkUrl;

    private String adTitle;

    private String adDesc;

    private String adColor;

    private int adPgCode;

    /**
     * List of PageParam entries; null until set.
     */
    private ArrayList<PageParam> adPageList;

    private String adPageParam;

    private int pactType;

    private String pactName;

    private long adStartTime;

    private long adEndTime;

    private long currentTime;

    /**
     * Starts at -1 rather than the default 0, so an unset value can be told apart from a zero
     * remaining time.
     */
    private long currentRemainingTime = -1;

    /**
     * Public and final so bound views can observe it. It holds a drawable resource id and starts
     * at the enabled drawable.
     */
    public final ObservableInt bgTime = new ObservableInt(R.drawable.ic_activity_enabled);
    /**
     * Holds null until a value is set.
     */
    public final ObservableField<String> textTime = new ObservableField<>();

    public AdvertInfo() {
    }

    /**
     * Sets only the image path, page code and page parameter. Every other field keeps its default,
     * including -1 for currentRemainingTime.
     */
    public AdvertInfo(String adImgPath, int adPgCode, String adPageParam) {
        this.adImgPath = adImgPath;
        this.adPgCode = adPgCode;
        this.adPageParam = adPageParam;
    }

    public int getAdId() {
        return adId;
    }


    /**
     * The JSONField keys on these setters use the aXxx spelling, not the field names.
     */
    @JSONField(name = "aId")
    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getAdImgPath() {
        return adImgPath;
    }


    /**
     * Reads the JSON key aImgPath, not adImgPath.
     */
    @JSONField(name = "aImgPath")
    public void setAdImgPath(String adImgPath) {
        this.adImgPath = adImgPath;
    }

    public String getAdLinkUrl() {
        return adLinkUrl;
    }


    @JSONField(name = "aLinkUrl")
    public void setAdLinkUrl(String adLinkUrl) {
        this.adLinkUrl = adLinkUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    @JSONField(name = "aTitle")
    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    /**
     * There is no JSONField here, so fastjson matches this setter by its own name, adDesc.
     */
    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdColor() {
        return adColor;
    }

    public void setAdColor(String adColor) {
        this.adColor = adColor;
    }

    public int getAdPgCode() {
        return adPgCode;
    }

    /**
     * Any int is accepted; nothing here checks the page code.
     */
    public void setAdPgCode(int adPgCode) {
        this.adPgCode = adPgCode;
    }

    public String getAdPageParam() {
        return adPageParam;
    }

    public void setAdPageParam(String adPageParam) {
        this.adPageParam = adPageParam;
    }

    public ArrayList<PageParam> getAdPageList() {
        return adPageList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getAdPageList.
     */
    public void setAdPageList(ArrayList<PageParam> adPageList) {
        this.adPageList = adPageList;
    }

    public int getPactType() {
        return pactType;
    }

    public void setPactType(int pactType) {
        this.pactType = pactType;
    }

    public String getPactName() {
        return pactName;
    }

    public void setPactName(String pactName) {
        this.pactName = pactName;
    }

    public long getAdStartTime() {
        return adStartTime;
    }

    public void setAdStartTime(long adStartTime) {
        this.adStartTime = adStartTime;
    }

    public long getAdEndTime() {
        return adEndTime;
    }

    public void setAdEndTime(long adEndTime) {
        this.adEndTime = adEndTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getCurrentRemainingTime() {
        return currentRemainingTime;
    }

    /**
     * Overwrites the -1 start value; any long is accepted.
     */
    public void setCurrentRemainingTime(long currentRemainingTime) {
        this.currentRemainingTime = currentRemainingTime;
    }
}
