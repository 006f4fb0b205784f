/*
 * Holds a picture list, an EntInfo with a name, an int status and a reason, a title string and an
 * AuditInfo with an int audit status and an id. The result carries two int statuses, hypStatus in
 * EntInfo and auditStatus in AuditInfo, each set on its own, and nothing here ties one to the
 * other. Each picture pairs an image URL with a bucket_key string.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class HypAuditResult extends Result {

    /**
     * Null until set; no empty list is made here.
     */
    private ArrayList<PictureItemInfo> picList;
    private EntInfo entInfo;
    private String hypAuditTitle;
    private AuditInfo auditInfo;

    public ArrayList<PictureItemInfo> getPicList() {
        return picList;
    }

    public void setPicList(ArrayList<PictureItemInfo> picList) {
        this.picList = picList;
    }

    public EntInfo getEntInfo() {
        return entInfo;
    }

    public void setEntInfo(EntInfo entInfo) {
        this.entInfo = entInfo;
    }

    public String getHypAuditTitle() {
        return hypAuditTitle;
    }

    public void setHypAuditTitle(String hypAuditTitle) {
        this.hypAuditTitle = hypAuditTitle;
    }

    public AuditInfo getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(AuditInfo auditInfo) {
        this.auditInfo = auditInfo;
    }

    public static class AuditInfo implements Serializable {

        /**
         * Both ints read 0 when never set, so an unset field and a real 0 look the same; a null
         * auditInfo must be checked before reading either.
         */
        private int auditStatus;
        private int ghaId;

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public int getGhaId() {
            return ghaId;
        }

        public void setGhaId(int ghaId) {
            this.ghaId = ghaId;
        }

    }

    public static class EntInfo implements Serializable {

        private String hypName;
        private int hypStatus;
        /**
         * A string set apart from hypStatus, so it can be null whatever the status is.
         */
        private String hypReason;

        public String getHypName() {
            return hypName;
        }

        public void setHypName(String hypName) {
            this.hypName = hypName;
        }

        public int getHypStatus() {
            return hypStatus;
        }

        public void setHypStatus(int hypStatus) {
            this.hypStatus = hypStatus;
        }

        public String getHypReason() {
            return hypReason;
        }

        public void setHypReason(String hypReason) {
            this.hypReason = hypReason;
        }

    }

    public static class PictureItemInfo implements Serializable {

        private String imgUrl;
        /**
         * Stored beside imgUrl and set independently, so one may be null while the other is set.
         */
        private String bucket_key;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBucket_key() {
            return bucket_key;
        }

        public void setBucket_key(String bucket_key) {
            this.bucket_key = bucket_key;
        }

    }

}
