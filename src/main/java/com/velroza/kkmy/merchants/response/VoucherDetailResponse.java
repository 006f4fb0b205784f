/*
 * Models the reply for one voucher, whose result holds an int code, a msg and one VoucherInfo
 * borrowed from SelectVoucherResult, so the list and detail replies describe a voucher with the
 * same type. The result-level code and msg are separate from the body-level code and message, and
 * the two codes differ in type: int here, String in BaseBody.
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
public class VoucherDetailResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private VoucherDetailResult result;

        @Override
        public VoucherDetailResult getResult() {
            return result;
        }

        public void setResult(VoucherDetailResult result) {
            this.result = result;
        }

    }

    public static class VoucherDetailResult extends Result {

        /**
         * A primitive, so it reads 0 when never set.
         */
        private int code;
        private String msg;
        /**
         * Holds a single VoucherInfo, the same element type that VoucherResponse keeps in its
         * list. It is null until set.
         */
        private SelectVoucherResult.VoucherInfo vouchersWrapper;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public SelectVoucherResult.VoucherInfo getVouchersWrapper() {
            return vouchersWrapper;
        }

        public void setVouchersWrapper(SelectVoucherResult.VoucherInfo vouchersWrapper) {
            this.vouchersWrapper = vouchersWrapper;
        }

    }

}
