/*
 * Types the reply holding a PurchaseRelationResult: Response keeps one Body, and Body overrides
 * the inherited getResult to return that type, so the payload is read via getBody().getResult()
 * with no cast.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.PurchaseRelationResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class PurchaseRelationResponse extends Response {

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
         * Null until setResult stores a value.
         */
        private PurchaseRelationResult result;

        @Override
        public PurchaseRelationResult getResult() {
            return result;
        }

        public void setResult(PurchaseRelationResult result) {
            this.result = result;
        }

    }

}
