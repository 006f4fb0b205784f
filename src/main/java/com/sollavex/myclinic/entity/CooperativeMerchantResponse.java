/*
 * Wraps a merchants-API reply whose body carries a CooperativeMerchantResult, on top of the shared
 * Response and BodyWithResult types. Body overrides getResult with the narrower type, so callers
 * need no cast.
 */
package com.sollavex.myclinic.entity;

import com.sollavex.myclinic.entity.CooperativeMerchantResult;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class CooperativeMerchantResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private CooperativeMerchantResult result;

        /**
         * Returns null until setResult has been called.
         */
        @Override
        public CooperativeMerchantResult getResult() {
            return result;
        }

        public void setResult(CooperativeMerchantResult result) {
            this.result = result;
        }

    }

}
