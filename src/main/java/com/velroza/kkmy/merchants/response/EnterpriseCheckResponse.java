/*
 * Holds an enterprise-check reply: its Body extends BaseBody and stores a plain boolean instead of
 * a Result object.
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
public class EnterpriseCheckResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /** The check answers a plain boolean result (isResult). */
    public static class Body extends com.velroza.kkmy.merchants.response.core.BaseBody {

        /**
         * Defaults to false, so a Body whose setResult never ran reads false.
         */
        private boolean result;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

    }

    /**
     * Adds no fields to the core Result.
     */
    public static class EnterpriseCheckResult extends Result {

    }

}
