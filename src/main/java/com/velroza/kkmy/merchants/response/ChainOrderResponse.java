/*
 * Keeps a ChainOrderResult in a Body that the response owns; both getters return the stored
 * reference, which is null until its setter runs.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.ChainOrderResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class ChainOrderResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private ChainOrderResult result;

        /**
         * Returns ChainOrderResult rather than the type the parent declares, so callers skip a
         * cast.
         */
        @Override
        public ChainOrderResult getResult() {
            return result;
        }

        public void setResult(ChainOrderResult result) {
            this.result = result;
        }

    }

}
