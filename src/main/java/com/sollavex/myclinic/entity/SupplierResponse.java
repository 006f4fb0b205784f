/*
 * Wraps a merchants-API reply whose body holds a SupplierResult, built on the shared Response and
 * BodyWithResult types. The overriding getResult in Body returns that type directly, so callers
 * need no cast.
 */
package com.sollavex.myclinic.entity;

import com.sollavex.myclinic.entity.SupplierResult;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class SupplierResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private SupplierResult result;

        /**
         * Null until setResult has been called.
         */
        @Override
        public SupplierResult getResult() {
            return result;
        }

        public void setResult(SupplierResult result) {
            this.result = result;
        }

    }

}
