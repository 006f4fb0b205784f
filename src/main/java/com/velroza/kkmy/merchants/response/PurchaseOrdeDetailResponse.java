/*
 * Types the purchase-order detail reply: Response holds one Body, and Body overrides the inherited
 * getResult to return PurchaseOrderDetailResult, so callers read the payload through
 * getBody().getResult() without casting.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import com.velroza.kkmy.merchants.response.result.PurchaseOrderDetailResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class PurchaseOrdeDetailResponse extends Response {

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
        private PurchaseOrderDetailResult result;

        @Override
        public PurchaseOrderDetailResult getResult() {
            return result;
        }

        public void setResult(PurchaseOrderDetailResult result) {
            this.result = result;
        }

    }

}
