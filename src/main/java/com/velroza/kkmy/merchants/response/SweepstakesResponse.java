/*
 * Models a reply whose result is a list of ads. It borrows the OrderAdInfo type nested in
 * SubmitOrderSuccessResult, so this reply and the order-success reply share one ad shape, and a
 * change to that type alters both.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class SweepstakesResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private SweepstakesResult result;

        @Override
        public SweepstakesResult getResult() {
            return result;
        }

        public void setResult(SweepstakesResult result) {
            this.result = result;
        }

    }

    public static class SweepstakesResult extends Result {

        /**
         * Returned as stored and null until setAdList runs, so callers test for null before
         * iterating.
         */
        private ArrayList<SubmitOrderSuccessResult.OrderAdInfo> adList;

        public ArrayList<SubmitOrderSuccessResult.OrderAdInfo> getAdList() {
            return adList;
        }

        public void setAdList(ArrayList<SubmitOrderSuccessResult.OrderAdInfo> adList) {
            this.adList = adList;
        }

    }

}
