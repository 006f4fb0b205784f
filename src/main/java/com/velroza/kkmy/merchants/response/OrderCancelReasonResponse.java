/*
 * Types the reply that lists order cancellation reasons: the Response holds a Body, Body overrides
 * getResult to return the nested OrderCancelReasonResult, and that result wraps one ArrayList of
 * OrderCancelReason items.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.OrderCancelReason;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class OrderCancelReasonResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        /**
         * Null until setResult is called.
         */
        private OrderCancelReasonResult result;

        @Override
        public OrderCancelReasonResult getResult() {
            return result;
        }

        public void setResult(OrderCancelReasonResult result) {
            this.result = result;
        }

    }

    public static class OrderCancelReasonResult extends Result {

        /**
         * Null until setDatalist runs; getDatalist returns this very list, not a copy, so changes
         * made through it show up in the result.
         */
        private ArrayList<OrderCancelReason> datalist;

        public ArrayList<OrderCancelReason> getDatalist() {
            return datalist;
        }

        public void setDatalist(ArrayList<OrderCancelReason> datalist) {
            this.datalist = datalist;
        }

    }

}
