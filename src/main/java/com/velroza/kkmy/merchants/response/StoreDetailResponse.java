/*
 * Gives a StoreDetailsResult a place in the reply envelope. getBody() returns the Body, which
 * pairs the code and message of BaseBody with the store details exposed by its covariant
 * getResult().
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.StoreDetailsResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class StoreDetailResponse extends Response {

    /**
     * Shadows Response.body, so only setBody(Body) makes a value visible to getBody.
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private StoreDetailsResult result;

        @Override
        public StoreDetailsResult getResult() {
            return result;
        }

        public void setResult(StoreDetailsResult result) {
            this.result = result;
        }

    }

}
