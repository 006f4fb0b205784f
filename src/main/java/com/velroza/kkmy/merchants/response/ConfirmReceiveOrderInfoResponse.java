/*
 * Holds a ConfirmReceiveOrderInfoResult inside a Body inside the response; getBody() and then
 * getResult() reach it, and each returns null while its field is unset.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.ConfirmReceiveOrderInfoResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class ConfirmReceiveOrderInfoResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private ConfirmReceiveOrderInfoResult result;

        /**
         * Overrides the inherited getResult with ConfirmReceiveOrderInfoResult as the return type,
         * so the caller gets the specific type without casting.
         */
        @Override
        public ConfirmReceiveOrderInfoResult getResult() {
            return result;
        }

        public void setResult(ConfirmReceiveOrderInfoResult result) {
            this.result = result;
        }

    }

}
