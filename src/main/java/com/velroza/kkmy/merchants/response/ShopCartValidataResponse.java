/*
 * Types the reply of the cart checks: Response holds a Body, Body overrides getResult to return
 * the nested ShopCartValidataResult, and that result carries an int code and a String msg of its
 * own.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the cart checks (validate, quantity, delete, voucher redeem): result.code and result.msg.
 */
public class ShopCartValidataResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        /**
         * Null until setResult runs.
         */
        private ShopCartValidataResult result;

        @Override
        public ShopCartValidataResult getResult() {
            return result;
        }

        public void setResult(ShopCartValidataResult result) {
            this.result = result;
        }

    }

    public static class ShopCartValidataResult extends Result {

        /**
         * A primitive int, so it reads 0 until setCode runs; callers cannot tell an unset code
         * from a real 0 here.
         */
        private int code;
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

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

}
