/*
 * Carries the authcode from a login reply down a fixed path: getBody() gives the Body, its
 * getResult() gives AuthcodeResult, and getAuthcode() gives the String.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;

/**
 * Reply of /userInfos/login.do: the authcode that v2/authorize exchanges for a session.
 */
public class LoginMphResponse extends Response {

    private Body body;

    @Override
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {
        private AuthcodeResult result;

        @Override
        public AuthcodeResult getResult() {
            return result;
        }

        public void setResult(AuthcodeResult result) {
            this.result = result;
        }
    }

    public static class AuthcodeResult extends Result {
        /**
         * Null until setAuthcode runs; nothing here checks it for emptiness.
         */
        private String authcode;

        public String getAuthcode() {
            return authcode;
        }

        public void setAuthcode(String authcode) {
            this.authcode = authcode;
        }
    }
}
