/*
 * Nests three holders: the response owns a Body, the Body owns an ActivityDetailResult, and that
 * result carries one contentUrl string. Reading the URL goes getBody(), then getResult(), then
 * getContentUrl(), and each step returns null while its field is unset.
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
public class ActivityDetailResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private ActivityDetailResult result;

        /**
         * Overrides the parent getResult with the narrower ActivityDetailResult return type, so
         * callers reach getContentUrl without a cast.
         */
        @Override
        public ActivityDetailResult getResult() {
            return result;
        }

        public void setResult(ActivityDetailResult result) {
            this.result = result;
        }

    }

    public static class ActivityDetailResult extends Result {

        private String contentUrl;

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

    }

}
