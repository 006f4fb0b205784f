/*
 * Models a voucher list reply, reached through getBody().getResult(). The result keeps a list of
 * VoucherInfo from SelectVoucherResult, a Count holder and an int totalCount. Nothing here relates
 * totalCount or Count.notUsed to the size of vouchersList, and each is stored as set.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import com.velroza.kkmy.merchants.response.result.SelectVoucherResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class VoucherResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private VoucherResult result;

        @Override
        public VoucherResult getResult() {
            return result;
        }

        public void setResult(VoucherResult result) {
            this.result = result;
        }

    }

    public static class VoucherResult extends Result {

        private ArrayList<SelectVoucherResult.VoucherInfo> vouchersList;
        /**
         * A nested object, not an int, so getCount() returns null until setCount runs, and callers
         * check it before reading notUsed.
         */
        private Count count;
        /**
         * A primitive, so it is 0 when never set, while count is null when never set.
         */
        private int totalCount;

        public ArrayList<SelectVoucherResult.VoucherInfo> getVouchersList() {
            return vouchersList;
        }

        public void setVouchersList(ArrayList<SelectVoucherResult.VoucherInfo> vouchersList) {
            this.vouchersList = vouchersList;
        }

        public Count getCount() {
            return count;
        }

        public void setCount(Count count) {
            this.count = count;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Implements Serializable, so Java serialization of a graph that reaches a Count does not
         * throw NotSerializableException on it.
         */
        public static class Count implements Serializable {

            private int notUsed;

            public int getNotUsed() {
                return notUsed;
            }

            public void setNotUsed(int notUsed) {
                this.notUsed = notUsed;
            }

        }

    }

}
