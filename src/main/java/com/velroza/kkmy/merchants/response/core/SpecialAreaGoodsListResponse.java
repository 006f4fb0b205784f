/*
 * Carries a reply whose body holds a result with a total count and a list of goods price entries,
 * reusing QuickPurchaseResult.MemberGoodsPrice for each entry. The outer class holds only the
 * body, the body holds only the typed result, and the result inherits the session id field from
 * Result. A reader therefore walks getBody().getResult().getSaleControlGoodsList() to reach the
 * entries, checking each step for null.
 */
package com.velroza.kkmy.merchants.response.core;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import com.velroza.kkmy.merchants.response.result.QuickPurchaseResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class SpecialAreaGoodsListResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private SpecialAreaGoodsListResult result;

        @Override
        public SpecialAreaGoodsListResult getResult() {
            return result;
        }

        public void setResult(SpecialAreaGoodsListResult result) {
            this.result = result;
        }

    }

    public static class SpecialAreaGoodsListResult extends Result {

        /**
         * Held apart from saleControlGoodsList, and nothing here keeps the two in step, so use the
         * list's own size for the number of entries in hand.
         */
        private int totalCount;
        private ArrayList<QuickPurchaseResult.MemberGoodsPrice> saleControlGoodsList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public ArrayList<QuickPurchaseResult.MemberGoodsPrice> getSaleControlGoodsList() {
            return saleControlGoodsList;
        }

        public void setSaleControlGoodsList(ArrayList<QuickPurchaseResult.MemberGoodsPrice> saleControlGoodsList) {
            this.saleControlGoodsList = saleControlGoodsList;
        }

    }

}
