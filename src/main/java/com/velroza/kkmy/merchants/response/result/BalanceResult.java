/*
 * Declares BanlanceInfo, one balance record with its type, display type, amount, time, bill
 * number, user name, remark and type description; the outer result adds no field beyond the
 * session id from Result.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class BalanceResult extends Result {

    public static class BanlanceInfo implements Serializable {

        private String typeDesc;
        private String remark;
        /**
         * A long, 0 if never set; this class does not fix its time unit.
         */
        private long createTime;
        /**
         * Held as a double, while BalancePayLimitsResult holds its balance as BigDecimal, so
         * mixing the two needs an explicit conversion such as BigDecimal.valueOf(amount).
         */
        private double amount;
        /**
         * appDisplayType and type are two separate int codes, both 0 if never set; typeDesc is the
         * only text that comes with them.
         */
        private int appDisplayType;
        private String billSn;
        private int type;
        private String userName;

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getAppDisplayType() {
            return appDisplayType;
        }

        public void setAppDisplayType(int appDisplayType) {
            this.appDisplayType = appDisplayType;
        }

        public String getBillSn() {
            return billSn;
        }

        public void setBillSn(String billSn) {
            this.billSn = billSn;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    }

}
