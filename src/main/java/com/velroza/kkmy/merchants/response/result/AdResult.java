/*
 * Holds a list of ad entries, each giving an image URL, an int page code and a string page
 * parameter, on top of the session id inherited from Result.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class AdResult extends Result {

    /**
     * Stays null until set, and no empty list is made here, so check for null before iterating.
     */
    private ArrayList<AdResult.AdInfo> dataList;

    public ArrayList<AdResult.AdInfo> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<AdResult.AdInfo> dataList) {
        this.dataList = dataList;
    }

    public static class AdInfo implements Serializable {

        private String imgUrl;
        /**
         * The code is an int, 0 if never set, and the parameter a string; no mapping from code to
         * page lives in this class.
         */
        private int adPgCode;
        private String adPageParam;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getAdPgCode() {
            return adPgCode;
        }

        public void setAdPgCode(int adPgCode) {
            this.adPgCode = adPgCode;
        }

        public String getAdPageParam() {
            return adPageParam;
        }

        public void setAdPageParam(String adPageParam) {
            this.adPageParam = adPageParam;
        }

    }

}
