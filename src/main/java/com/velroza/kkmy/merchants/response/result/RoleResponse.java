/*
 * Wraps a RoleResult in a Body that extends BodyWithResult, so the reply's result comes back typed
 * as RoleResult.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.RoleResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class RoleResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * getResult overrides the BodyWithResult method with a narrower return type, so code holding a
     * Body gets a RoleResult with no cast; it returns whatever setResult last stored, or null.
     */
    public static class Body extends BodyWithResult {

        private RoleResult result;

        @Override
        public RoleResult getResult() {
            return result;
        }

        public void setResult(RoleResult result) {
            this.result = result;
        }

    }

}
