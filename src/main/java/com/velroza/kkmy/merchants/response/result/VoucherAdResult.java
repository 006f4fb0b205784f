/*
 * Holds a voucher ad reply: appAdList holds AdListResult entries, each with an int adPgCode, a
 * page parameter string and an image path. Values pass through unchanged; the list is kept by
 * reference and is null until set.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class VoucherAdResult extends Result {

    private ArrayList<AdListResult> appAdList;

    public ArrayList<AdListResult> getAppAdList() {
        return appAdList;
    }

    public void setAppAdList(ArrayList<AdListResult> appAdList) {
        this.appAdList = appAdList;
    }

    public static class AdListResult implements Serializable {

        private int adPgCode;
        private String adPageParam;
        private String aImgPath;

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

        /**
         * These accessors keep a lower-case a after get and set, as getaImgPath and setaImgPath;
         * renaming them changes the name every caller uses.
         */
        public String getaImgPath() {
            return aImgPath;
        }

        public void setaImgPath(String aImgPath) {
            this.aImgPath = aImgPath;
        }

    }

}
