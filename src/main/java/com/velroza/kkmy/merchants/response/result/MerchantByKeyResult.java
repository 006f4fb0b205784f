/*
 * Holds a list of merchants found by a key lookup, each entry reduced to a name. The getter
 * returns the stored list itself, shared rather than copied, and it is null until set.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class MerchantByKeyResult extends Result {

    private ArrayList<MerchantinfoResult> dataList;

    public ArrayList<MerchantinfoResult> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<MerchantinfoResult> dataList) {
        this.dataList = dataList;
    }

    /**
     * Each entry keeps only merchantName, so this result offers no id for a chosen merchant.
     */
    public static class MerchantinfoResult implements Serializable {

        private String merchantName;

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

    }

}
