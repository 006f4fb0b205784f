/*
 * Holds the add-to-cart reply as response, then Body, then AddShoppingCartResult, which carries an
 * int code and a msg string; callers reach both through getBody().getResult().
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of add-to-cart: result.code 1 is success, result.msg the message.
 */
public class AddShoppingCartResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private AddShoppingCartResult result;

        /**
         * Covariant override that returns the cart-specific result type, so code and msg are
         * reachable without a cast.
         */
        @Override
        public AddShoppingCartResult getResult() {
            return result;
        }

        public void setResult(AddShoppingCartResult result) {
            this.result = result;
        }

    }

    public static class AddShoppingCartResult extends Result {

        /**
         * Primitive int, so a result whose setCode was never called reports 0, not null, and
         * cannot be told apart from an explicit 0.
         */
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

}
