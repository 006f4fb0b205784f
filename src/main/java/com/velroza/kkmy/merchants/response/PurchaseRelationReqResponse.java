/*
 * Types the reply holding a PurchaseRelationReqResult: Response keeps a single Body, whose
 * getResult overrides the inherited accessor to return that type, so callers read it without
 * casting.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.PurchaseRelationReqResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class PurchaseRelationReqResponse extends Response {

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
         * Null until setResult runs; getResult returns this same reference.
         */
        private PurchaseRelationReqResult result;

        @Override
        public PurchaseRelationReqResult getResult() {
            return result;
        }

        public void setResult(PurchaseRelationReqResult result) {
            this.result = result;
        }

    }

}
