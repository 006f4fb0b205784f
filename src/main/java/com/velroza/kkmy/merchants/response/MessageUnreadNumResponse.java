/*
 * Holds one reply whose result is a single unread counter, read as
 * getBody().getResult().getUnReadNum(); the first two calls may return null if unset.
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
public class MessageUnreadNumResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private MessageUnreadNumResult result;

        /**
         * Narrows BodyWithResult's getter to MessageUnreadNumResult.
         */
        @Override
        public MessageUnreadNumResult getResult() {
            return result;
        }

        public void setResult(MessageUnreadNumResult result) {
            this.result = result;
        }

    }

    public static class MessageUnreadNumResult extends Result {

        /**
         * A primitive int that defaults to 0. A missing value and a true count of 0 both read as
         * 0, and it can never be null.
         */
        private int unReadNum;

        public int getUnReadNum() {
            return unReadNum;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

    }

}
