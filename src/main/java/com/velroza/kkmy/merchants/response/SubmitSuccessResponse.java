package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class SubmitSuccessResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private SubmitSuccessResult result;

        @Override
        public SubmitSuccessResult getResult() {
            return result;
        }

        public void setResult(SubmitSuccessResult result) {
            this.result = result;
        }

    }

    public static class SubmitSuccessResult extends Result {

        private ArrayList<FinallyPayInfo> finallyPayList;
        private ArrayList<OrderAdInfo> adList;
        private ActAdInfo actAd;

        public ArrayList<FinallyPayInfo> getFinallyPayList() {
            return finallyPayList;
        }

        public void setFinallyPayList(ArrayList<FinallyPayInfo> finallyPayList) {
            this.finallyPayList = finallyPayList;
        }

        public ArrayList<OrderAdInfo> getAdList() {
            return adList;
        }

        public void setAdList(ArrayList<OrderAdInfo> adList) {
            this.adList = adList;
        }

        public ActAdInfo getActAd() {
            return actAd;
        }

        public void setActAd(ActAdInfo actAd) {
            this.actAd = actAd;
        }

        public static class FinallyPayInfo implements Serializable {

        }

        public static class OrderAdInfo implements Serializable {

        }

        public static class ActAdInfo implements Serializable {

        }

    }

}
