/*
 * Holds a total and a list of per-store entries. Each entry has an int merchant id, a store name
 * and five counts: goods in preparation, waiting for pickup, waiting for delivery, all and new.
 * The counts are kept as strings, so any sum or comparison needs parsing first.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.EnterpriseQualificationPic;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class ChainOrderResult extends Result {

    /**
     * An int set apart from dataList; nothing here keeps it equal to the list's size.
     */
    private int total;
    private ArrayList<ChainOrderInfo> dataList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<ChainOrderInfo> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<ChainOrderInfo> dataList) {
        this.dataList = dataList;
    }

    public static class ChainOrderInfo implements Serializable {

        /**
         * The only int in the entry; the store name and the counts below are strings.
         */
        private int merchantId;
        private String storeName;
        /**
         * These counts are strings, so arithmetic needs parsing. For example Integer.parseInt("3")
         * + Integer.parseInt("2") gives 5, while "3" + "2" joins to "32", and parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        private String preparationOfGoods;
        private String waitSelfMentioned;
        private String waitDistribution;
        private String allCount;
        private String newOrderCount;

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getPreparationOfGoods() {
            return preparationOfGoods;
        }

        public void setPreparationOfGoods(String preparationOfGoods) {
            this.preparationOfGoods = preparationOfGoods;
        }

        public String getWaitSelfMentioned() {
            return waitSelfMentioned;
        }

        public void setWaitSelfMentioned(String waitSelfMentioned) {
            this.waitSelfMentioned = waitSelfMentioned;
        }

        public String getWaitDistribution() {
            return waitDistribution;
        }

        public void setWaitDistribution(String waitDistribution) {
            this.waitDistribution = waitDistribution;
        }

        public String getAllCount() {
            return allCount;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        public String getNewOrderCount() {
            return newOrderCount;
        }

        public void setNewOrderCount(String newOrderCount) {
            this.newOrderCount = newOrderCount;
        }

    }

}
