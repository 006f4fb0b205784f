/*
 * Types the payment reply: Response holds a Body, Body overrides getResult to return the nested
 * OrderPayResult, and that result carries its own code, oid and msg fields next to the body-level
 * code and message named in the class comment.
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
public class OrderPayResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private OrderPayResult result;

        @Override
        public OrderPayResult getResult() {
            return result;
        }

        public void setResult(OrderPayResult result) {
            this.result = result;
        }

    }

    public static class OrderPayResult extends Result {

        /**
         * A primitive int separate from the body-level code; it reads 0 until setCode runs.
         */
        private int code;
        /**
         * Reads 0 until setOid runs.
         */
        private int oid;
        /**
         * Null until setMsg runs.
         */
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

}
