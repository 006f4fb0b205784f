/*
 * A typed envelope: Response holds a Body and the Body holds a LoginResult, read as
 * getBody().getResult(). Either step yields null until its setter has run.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.result.LoginResult;

/**
 * Reply of v2/authorize, updateUserCacheBySession.html and login_newversion.do: the logged-in
 * session and staff data.
 */
public class LoginResponse extends Response {

    private Body body;

    /**
     * Overrides Response's getBody, narrowing the return type so callers need no cast.
     */
    @Override
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {
        private LoginResult result;

        @Override
        public LoginResult getResult() {
            return result;
        }

        public void setResult(LoginResult result) {
            this.result = result;
        }
    }
}
