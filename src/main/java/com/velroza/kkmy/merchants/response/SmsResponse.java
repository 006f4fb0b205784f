/*
 * Holds a reply whose result carries one SMS code string. The outer object keeps a Body, the Body
 * keeps an SmsResult, and SmsResult keeps smsCode, so a reader goes through
 * getBody().getResult().getSmsCode(). Each link is null until its setter runs.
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
public class SmsResponse extends Response {

    /**
     * Hides the body field of Response, and getBody below reads only this one, so set it through
     * setBody(Body) and not the inherited setBody(BaseBody).
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private SmsResult result;

        @Override
        public SmsResult getResult() {
            return result;
        }

        public void setResult(SmsResult result) {
            this.result = result;
        }

    }

    public static class SmsResult extends Result {

        private String smsCode;

        public String getSmsCode() {
            return smsCode;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }

    }

}
