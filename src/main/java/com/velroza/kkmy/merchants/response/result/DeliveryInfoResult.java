/*
 * Holds a logistics number, a company name, a remark and a list of tracking entries, each a pair
 * of strings for content and time. The list keeps whatever order it was set in, and since the
 * times are strings, ordering by time needs parsing.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class DeliveryInfoResult extends Result {

    private String logisticsNO;
    private String logisticsCompanyName;
    private String remark;
    /**
     * Null until set; no empty list is made here.
     */
    private ArrayList<LogisticsDetial> logisticsDetails;

    public String getLogisticsNO() {
        return logisticsNO;
    }

    public void setLogisticsNO(String logisticsNO) {
        this.logisticsNO = logisticsNO;
    }

    public String getLogisticsCompanyName() {
        return logisticsCompanyName;
    }

    public void setLogisticsCompanyName(String logisticsCompanyName) {
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<LogisticsDetial> getLogisticsDetails() {
        return logisticsDetails;
    }

    public void setLogisticsDetails(ArrayList<LogisticsDetial> logisticsDetails) {
        this.logisticsDetails = logisticsDetails;
    }

    public static class LogisticsDetial implements Serializable {

        private String molContent;
        /**
         * A string, not a Date, so sorting by it compares text. For example "9:00" sorts after
         * "10:00" unless the format pads hours with a zero.
         */
        private String molTime;

        public String getMolContent() {
            return molContent;
        }

        public void setMolContent(String molContent) {
            this.molContent = molContent;
        }

        public String getMolTime() {
            return molTime;
        }

        public void setMolTime(String molTime) {
            this.molTime = molTime;
        }

    }

}
