/*
 * Models a balance reply in three layers. The Response envelope holds a Body, and Body holds an
 * AccountBalanceResult. That result holds the available amount, a list of
 * BalanceResult.BanlanceInfo records and a PagerInfo with a row count. Reading a value means
 * calling each getter in turn, and any of them returns null if its part was never set.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import com.velroza.kkmy.merchants.response.result.BalanceResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class AccountBalanceResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private AccountBalanceResult result;

        /**
         * Declares the subclass type as its return type, so callers typed on Body get
         * AccountBalanceResult without a cast.
         */
        @Override
        public AccountBalanceResult getResult() {
            return result;
        }

        public void setResult(AccountBalanceResult result) {
            this.result = result;
        }

    }

    public static class AccountBalanceResult extends Result {

        private PagerInfo pagerInfo;
        /**
         * The element type is nested in BalanceResult, another reply class, and is reused here as
         * it is.
         */
        private ArrayList<BalanceResult.BanlanceInfo> recordList;
        /**
         * A double, so the amount carries binary floating-point rounding; format it before
         * display.
         */
        private double availableAmount;

        public PagerInfo getPagerInfo() {
            return pagerInfo;
        }

        public void setPagerInfo(PagerInfo pagerInfo) {
            this.pagerInfo = pagerInfo;
        }

        public ArrayList<BalanceResult.BanlanceInfo> getRecordList() {
            return recordList;
        }

        public void setRecordList(ArrayList<BalanceResult.BanlanceInfo> recordList) {
            this.recordList = recordList;
        }

        public double getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(double availableAmount) {
            this.availableAmount = availableAmount;
        }

        /**
         * Static nested and Serializable, so it serializes along with the result; it holds only
         * rowsCount.
         */
        public static class PagerInfo implements Serializable {

            private int rowsCount;

            public int getRowsCount() {
                return rowsCount;
            }

            public void setRowsCount(int rowsCount) {
                this.rowsCount = rowsCount;
            }

        }

    }

}
