/*
 * Holds one reply whose Body keeps a GoodsReturnedResult, read as getBody().getResult(). Either
 * call returns null when the matching setter never ran.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.GoodsReturnedResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class GoodsReturnedResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private GoodsReturnedResult result;

        /**
         * A covariant override returning GoodsReturnedResult in place of the inherited wider type.
         */
        @Override
        public GoodsReturnedResult getResult() {
            return result;
        }

        public void setResult(GoodsReturnedResult result) {
            this.result = result;
        }

    }

}
