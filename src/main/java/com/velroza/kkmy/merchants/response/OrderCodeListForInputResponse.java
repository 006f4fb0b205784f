/*
 * Types the reply that lists SimpleOrderForSelected entries: Response holds a Body, Body overrides
 * the inherited getResult to return the nested OrderCodeListForInputResult, and that result keeps
 * the entries in one ArrayList.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.SimpleOrderForSelected;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class OrderCodeListForInputResponse extends Response {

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
        private OrderCodeListForInputResult result;

        @Override
        public OrderCodeListForInputResult getResult() {
            return result;
        }

        public void setResult(OrderCodeListForInputResult result) {
            this.result = result;
        }

    }

    public static class OrderCodeListForInputResult extends Result {

        /**
         * Null when never set, which differs from an empty list; setDatalist stores the caller's
         * list itself, so later edits to that list change this result.
         */
        private ArrayList<SimpleOrderForSelected> datalist;

        public ArrayList<SimpleOrderForSelected> getDatalist() {
            return datalist;
        }

        public void setDatalist(ArrayList<SimpleOrderForSelected> datalist) {
            this.datalist = datalist;
        }

    }

}
