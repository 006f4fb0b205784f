/*
 * Types the reply holding a ProvincialCityResult: Response keeps a single Body, whose getResult
 * overrides the inherited accessor to return that type, so the result is read without a cast.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.ProvincialCityResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class ProvincialCityResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        /**
         * Null until setResult runs; getResult returns this same reference.
         */
        private ProvincialCityResult result;

        @Override
        public ProvincialCityResult getResult() {
            return result;
        }

        public void setResult(ProvincialCityResult result) {
            this.result = result;
        }

    }

}
