/*
 * Holds a message reply: the Body, built on BaseBody, carries a MsgResult with an int result and a
 * message string, read as getBody().getResult().getResult() and
 * getBody().getResult().getMessage().
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BaseBody;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class DefaultMsgResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BaseBody {

        /**
         * Written fully qualified, though inside Body the simple name MsgResult refers to the same
         * nested class.
         */
        private DefaultMsgResponse.Body.MsgResult result;

        public DefaultMsgResponse.Body.MsgResult getResult() {
            return result;
        }

        public void setResult(DefaultMsgResponse.Body.MsgResult result) {
            this.result = result;
        }

        /**
         * Implements Serializable directly rather than extending the core Result type, so it
         * carries just these two fields.
         */
        public static class MsgResult implements Serializable {

            /**
             * Primitive int, so an unset value reads as 0 and cannot be told apart from an
             * explicit 0.
             */
            private int result;
            private String message;

            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

        }

    }

}
