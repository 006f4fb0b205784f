/*
 * Models the reply to a payment order, whose result holds transPayment, an int code, a
 * PayLinkParam from the bean package and a msg. Its code and msg are separate from the code and
 * message the Body inherits from BaseBody. The two codes also differ in type: int here, String
 * there.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.PayLinkParam;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class WxPayOrderResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private WxPayOrderResult result;

        @Override
        public WxPayOrderResult getResult() {
            return result;
        }

        public void setResult(WxPayOrderResult result) {
            this.result = result;
        }

    }

    public static class WxPayOrderResult extends Result {

        private String transPayment;
        /**
         * A primitive, so it reads 0 when never set, and a reader cannot tell that from a real 0.
         */
        private int code;
        /**
         * Typed with the shared PayLinkParam bean, unlike YeePayOrderResponse, which nests its own
         * LinkParam class.
         */
        private PayLinkParam linkParam;
        private String msg;

        public String getTransPayment() {
            return transPayment;
        }

        public void setTransPayment(String transPayment) {
            this.transPayment = transPayment;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public PayLinkParam getLinkParam() {
            return linkParam;
        }

        public void setLinkParam(PayLinkParam linkParam) {
            this.linkParam = linkParam;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

}
