/*
 * Wraps a CashierDeskResult in a Body held by the response; getBody().getResult() returns it, or
 * null at whichever level is unset.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.CashierDeskResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class CashierDeskResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private CashierDeskResult result;

        /**
         * Narrows the parent getResult to CashierDeskResult, so its fields are reachable without a
         * cast.
         */
        @Override
        public CashierDeskResult getResult() {
            return result;
        }

        public void setResult(CashierDeskResult result) {
            this.result = result;
        }

    }

}
