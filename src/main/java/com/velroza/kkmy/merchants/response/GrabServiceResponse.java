/*
 * Holds one reply whose result is a single int dialogId, read as
 * getBody().getResult().getDialogId(); the first two calls may return null if unset.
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
public class GrabServiceResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private GrabServiceResult result;

        /**
         * A covariant override that returns GrabServiceResult directly.
         */
        @Override
        public GrabServiceResult getResult() {
            return result;
        }

        public void setResult(GrabServiceResult result) {
            this.result = result;
        }

    }

    public static class GrabServiceResult extends Result {

        /**
         * A primitive int. When the value was never set it reads 0 rather than null, so 0 cannot
         * be told apart from a real id of 0.
         */
        private int dialogId;

        public int getDialogId() {
            return dialogId;
        }

        public void setDialogId(int dialogId) {
            this.dialogId = dialogId;
        }

    }

}
