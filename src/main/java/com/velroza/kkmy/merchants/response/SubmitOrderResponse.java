/*
 * Models the reply to an order submission, in which Body holds a SubmitOrderResult with its own
 * code, msg, sn and isSy. The result-level code and msg are separate from the code and message of
 * BaseBody one level up. The two codes also differ in type: int here, String there.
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
public class SubmitOrderResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private SubmitOrderResult result;

        @Override
        public SubmitOrderResult getResult() {
            return result;
        }

        public void setResult(SubmitOrderResult result) {
            this.result = result;
        }

    }

    public static class SubmitOrderResult extends Result {

        /**
         * Being an int, it reads 0 when never set, so a missing value cannot be told apart from an
         * explicit 0.
         */
        private int code;
        private String sn;
        /**
         * Also an int, so it reads 0 until setIsSy runs.
         */
        private int isSy;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getIsSy() {
            return isSy;
        }

        public void setIsSy(int isSy) {
            this.isSy = isSy;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

}
