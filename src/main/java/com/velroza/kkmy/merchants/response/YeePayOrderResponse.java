/*
 * Models the reply to a payment order, whose result holds an int code, a payUrl, a msg and a
 * LinkParam carrying resultAppUrl and isProtogenesis. LinkParam is nested here instead of using
 * the PayLinkParam bean of WxPayOrderResponse, so the two replies can change shape separately. The
 * result's code and msg are separate from the code and message of BaseBody, which sit one level
 * up.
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
public class YeePayOrderResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private YeePayOrderResult result;

        @Override
        public YeePayOrderResult getResult() {
            return result;
        }

        public void setResult(YeePayOrderResult result) {
            this.result = result;
        }

    }

    public static class YeePayOrderResult extends Result {

        /**
         * An int, so it is 0 when never set, while the code of BaseBody one level up is a String.
         */
        private int code;
        private String payUrl;
        private LinkParam linkParam;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public LinkParam getLinkParam() {
            return linkParam;
        }

        public void setLinkParam(LinkParam linkParam) {
            this.linkParam = linkParam;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Implements Serializable, so Java serialization of a graph that reaches a LinkParam does
         * not throw NotSerializableException on it.
         */
        public static class LinkParam implements Serializable {

            private String resultAppUrl;
            /**
             * An int, so it reads 0 when never set.
             */
            private int isProtogenesis;

            public String getResultAppUrl() {
                return resultAppUrl;
            }

            public void setResultAppUrl(String resultAppUrl) {
                this.resultAppUrl = resultAppUrl;
            }

            public int getIsProtogenesis() {
                return isProtogenesis;
            }

            public void setIsProtogenesis(int isProtogenesis) {
                this.isProtogenesis = isProtogenesis;
            }

        }

    }

}
