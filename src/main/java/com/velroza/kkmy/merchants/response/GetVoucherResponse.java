/*
 * Holds one reply whose result carries its own code and msg pair, reached through
 * getBody().getResult() and then getCode() and getMsg().
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class GetVoucherResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private GetVoucherResult result;

        @Override
        public GetVoucherResult getResult() {
            return result;
        }

        public void setResult(GetVoucherResult result) {
            this.result = result;
        }

    }

    /**
     * These code and msg fields belong to the result object and are separate from the body's code
     * and message, so a caller may have two status codes to read.
     */
    public static class GetVoucherResult extends Result {

        /**
         * An int, so an unset code reads as 0, while msg is null when unset.
         */
        private int code;
        private String msg;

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

    }

}
