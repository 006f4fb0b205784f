/*
 * Holds an edit-address reply: the Body holds an EditAddressResult, which adds a single msg string
 * to the core Result.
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
public class EditAddressResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private EditAddressResult result;

        /**
         * Overrides getResult with EditAddressResult as the return type, so getMsg can be called
         * directly on what it returns.
         */
        @Override
        public EditAddressResult getResult() {
            return result;
        }

        public void setResult(EditAddressResult result) {
            this.result = result;
        }

    }

    public static class EditAddressResult extends Result {

        /**
         * Null until setMsg runs, because nothing here fills in a default message, so callers that
         * print it should expect null.
         */
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

}
