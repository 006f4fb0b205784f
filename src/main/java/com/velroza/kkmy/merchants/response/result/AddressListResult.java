/*
 * Holds a list of sites and, in its own field, one default site of the same AddressResult type.
 * The default is not an index or a flag into the list, so nothing here ties it to any entry.
 * Matching it to an entry means comparing fields such as siteId.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class AddressListResult extends Result {

    /**
     * Null until set; no empty list is created here.
     */
    private ArrayList<AddressResult> list;
    /**
     * A separate object: setting it does not add it to list, and replacing list does not change
     * it.
     */
    private AddressResult defaultSit;

    public ArrayList<AddressResult> getList() {
        return list;
    }

    public void setList(ArrayList<AddressResult> list) {
        this.list = list;
    }

    public AddressResult getDefaultSit() {
        return defaultSit;
    }

    public void setDefaultSit(AddressResult defaultSit) {
        this.defaultSit = defaultSit;
    }

    public static class AddressResult implements Serializable {

        /**
         * siteId is an int, so it reads 0 if never set, while the string fields below read null.
         */
        private int siteId;
        private String siteName;
        private String siteProvince;
        /**
         * siteOpen and siteStatus are strings, not booleans or numbers, so any test on them
         * compares text.
         */
        private String siteOpen;
        private String siteCode;
        private String siteStatus;

        public int getSiteId() {
            return siteId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getSiteProvince() {
            return siteProvince;
        }

        public void setSiteProvince(String siteProvince) {
            this.siteProvince = siteProvince;
        }

        public String getSiteOpen() {
            return siteOpen;
        }

        public void setSiteOpen(String siteOpen) {
            this.siteOpen = siteOpen;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public void setSiteCode(String siteCode) {
            this.siteCode = siteCode;
        }

        public String getSiteStatus() {
            return siteStatus;
        }

        public void setSiteStatus(String siteStatus) {
            this.siteStatus = siteStatus;
        }

    }

}
