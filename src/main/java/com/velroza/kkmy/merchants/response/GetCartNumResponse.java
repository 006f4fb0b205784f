/*
 * Holds one reply that carries a single int count, read as getBody().getResult().getCount(); the
 * first two calls return null if their setters never ran.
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
public class GetCartNumResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private GetCartNumResult result;

        /**
         * Narrows the inherited getter to GetCartNumResult, so callers reach getCount without a
         * cast.
         */
        @Override
        public GetCartNumResult getResult() {
            return result;
        }

        public void setResult(GetCartNumResult result) {
            this.result = result;
        }

    }

    public static class GetCartNumResult extends Result {

        /**
         * A primitive int, so it cannot be null. It reads 0 both when the count is really zero and
         * when the value was never set, and callers cannot tell the two apart.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }

}
