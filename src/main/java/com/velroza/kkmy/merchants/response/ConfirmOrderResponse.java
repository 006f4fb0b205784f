/*
 * Wraps a ConfirmOrderResult in a Body held by the response; each getter yields its field as
 * stored, null until set.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.ConfirmOrderResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class ConfirmOrderResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private ConfirmOrderResult result;

        /**
         * Gives getResult the ConfirmOrderResult return type in place of the parent's, so callers
         * need no cast.
         */
        @Override
        public ConfirmOrderResult getResult() {
            return result;
        }

        public void setResult(ConfirmOrderResult result) {
            this.result = result;
        }

    }

}
