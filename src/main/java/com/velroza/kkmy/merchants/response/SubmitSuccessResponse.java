/*
 * Wraps a SubmitOrderSuccessResult in the reply envelope, reached through getBody() and then
 * getResult(). The overriding getResult returns that concrete type, so no cast from Result is
 * needed.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class SubmitSuccessResponse extends Response {

    /**
     * Set it with setBody(Body). The inherited setBody(BaseBody) writes the field of Response,
     * which this getBody does not read.
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private SubmitOrderSuccessResult result;

        @Override
        public SubmitOrderSuccessResult getResult() {
            return result;
        }

        public void setResult(SubmitOrderSuccessResult result) {
            this.result = result;
        }

    }

}
