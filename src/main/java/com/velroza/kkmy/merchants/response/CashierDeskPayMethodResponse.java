/*
 * Holds the cashier-desk payment-method reply: a Body whose CashierDeskPayMethodResult pairs an
 * int code with a payWayConfig list of AppPayMethodInfo entries. Callers go through
 * getBody().getResult() and then read both fields.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.AppPayMethodInfo;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class CashierDeskPayMethodResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private CashierDeskPayMethodResult result;

        /**
         * Covariant override returning the pay-method result type, so the code and the list are
         * reachable without a cast.
         */
        @Override
        public CashierDeskPayMethodResult getResult() {
            return result;
        }

        public void setResult(CashierDeskPayMethodResult result) {
            this.result = result;
        }

    }

    public static class CashierDeskPayMethodResult extends Result {

        /**
         * Defaults to 0 when never set, because it is a primitive int.
         */
        private int code;
        /**
         * Null until set; the getter hands back the stored list itself, so changes made through it
         * reach this result.
         */
        private ArrayList<AppPayMethodInfo> payWayConfig;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public ArrayList<AppPayMethodInfo> getPayWayConfig() {
            return payWayConfig;
        }

        public void setPayWayConfig(ArrayList<AppPayMethodInfo> payWayConfig) {
            this.payWayConfig = payWayConfig;
        }

    }

}
