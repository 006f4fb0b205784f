/*
 * Models a reply whose result holds one int named order, reached through
 * getBody().getResult().getOrder(). The Body adds this result to the code and message it takes
 * from BaseBody.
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
public class UnHandleOrderResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private UnHandleOrderResult result;

        @Override
        public UnHandleOrderResult getResult() {
            return result;
        }

        public void setResult(UnHandleOrderResult result) {
            this.result = result;
        }

    }

    public static class UnHandleOrderResult extends Result {

        /**
         * A primitive int, so it is 0 when never set, and a reader cannot tell a missing value
         * from a real 0.
         */
        private int order;

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

    }

}
