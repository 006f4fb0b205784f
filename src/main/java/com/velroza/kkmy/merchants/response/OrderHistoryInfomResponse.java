/*
 * Types the order-history reply: Response keeps one Body, and Body overrides the inherited
 * getResult to return OrderHistoryResult, so the payload is read via getBody().getResult() with no
 * cast.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import com.velroza.kkmy.merchants.response.result.OrderHistoryResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class OrderHistoryInfomResponse extends Response {

    /**
     * Null until setBody runs.
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        /**
         * Stays null until setResult stores a payload.
         */
        private OrderHistoryResult result;

        @Override
        public OrderHistoryResult getResult() {
            return result;
        }

        public void setResult(OrderHistoryResult result) {
            this.result = result;
        }

    }

}
