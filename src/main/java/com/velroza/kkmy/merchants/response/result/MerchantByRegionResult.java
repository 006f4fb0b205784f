/*
 * Holds a list of merchants for a region with an overall count, where each MerchantResult carries
 * an id, name and address. total and dataList are set separately, so total may exceed
 * dataList.size(), for example 120 against 20 entries. A null list reads as no entries only if the
 * caller checks for it.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class MerchantByRegionResult extends Result {

    private ArrayList<MerchantResult> dataList;
    private int total;

    public ArrayList<MerchantResult> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<MerchantResult> dataList) {
        this.dataList = dataList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * merchantId reads 0 when unset, so code that looks merchants up by id cannot tell a missing
     * id from a real 0.
     */
    public static class MerchantResult implements Serializable {

        private int merchantId;
        private String merchantName;
        private String merchantAddr;

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantAddr() {
            return merchantAddr;
        }

        public void setMerchantAddr(String merchantAddr) {
            this.merchantAddr = merchantAddr;
        }

    }

}
