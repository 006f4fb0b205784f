/*
 * Types the return-goods reply: Response holds a Body, Body overrides getResult to return the
 * nested ReturnGoodsRequestResult, and that result keeps one ArrayList whose element type is
 * OrderGoodsInfo nested inside ConfirmReceiveOrderInfoResult.OrderPackageInfo, so its goods
 * entries share that type.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import com.velroza.kkmy.merchants.response.result.ConfirmReceiveOrderInfoResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class ReturnGoodsRequestResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        /**
         * Null until setResult runs.
         */
        private ReturnGoodsRequestResult result;

        @Override
        public ReturnGoodsRequestResult getResult() {
            return result;
        }

        public void setResult(ReturnGoodsRequestResult result) {
            this.result = result;
        }

    }

    public static class ReturnGoodsRequestResult extends Result {

        /**
         * Null when never set, which differs from an empty list; setOrderGoodsInfoList stores the
         * caller's list itself, so later changes to that list show here too.
         */
        private ArrayList<ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo> orderGoodsInfoList;

        public ArrayList<ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo> getOrderGoodsInfoList() {
            return orderGoodsInfoList;
        }

        public void setOrderGoodsInfoList(ArrayList<ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo> orderGoodsInfoList) {
            this.orderGoodsInfoList = orderGoodsInfoList;
        }

    }

}
