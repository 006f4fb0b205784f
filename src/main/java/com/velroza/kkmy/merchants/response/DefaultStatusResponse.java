/*
 * Holds a status reply: the Body holds a DefaultStatusResult, which adds one int status to the
 * core Result.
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
public class DefaultStatusResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private DefaultStatusResult result;

        /**
         * Narrows the inherited return type to DefaultStatusResult, so getStatus is reachable
         * without a cast.
         */
        @Override
        public DefaultStatusResult getResult() {
            return result;
        }

        public void setResult(DefaultStatusResult result) {
            this.result = result;
        }

    }

    public static class DefaultStatusResult extends Result {

        /**
         * Primitive int: a result whose setStatus never ran reports 0, which cannot be told apart
         * from a real 0.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

}
