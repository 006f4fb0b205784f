/*
 * Wraps the store home reply. The response holds a Body, and Body's getResult overrides the
 * BodyWithResult method with the narrower SellerStoreHomeResult type, so callers get the typed
 * result without a cast. Both body and result stay null until their setters run.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.SellerStoreHomeResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class SellerStoreHomeResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private SellerStoreHomeResult result;

        @Override
        public SellerStoreHomeResult getResult() {
            return result;
        }

        public void setResult(SellerStoreHomeResult result) {
            this.result = result;
        }

    }

}
