/*
 * Wraps the unread-count reply in a Body whose overridden getResult returns the nested
 * MsgCountUnreadResult, so a caller gets the count via getBody().getResult().getCount() without
 * casting.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;

/**
 * Reply of /messageCenter/getUnReadMessageCenterCount.do: result.count is the number of unread
 * messages of the staff member.
 */
public class MsgCountUnreadResponse extends Response {

    /**
     * Null until setBody is called.
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private MsgCountUnreadResult result;

        @Override
        public MsgCountUnreadResult getResult() {
            return result;
        }

        public void setResult(MsgCountUnreadResult result) {
            this.result = result;
        }
    }

    public static class MsgCountUnreadResult extends Result {

        /**
         * Being a primitive int, it reads 0 until setCount runs, which looks the same as a real
         * count of zero.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
