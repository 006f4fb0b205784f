/*
 * Types the recommended-product reply: Response holds a Body, Body overrides getResult to return
 * the nested RecommendProductResult, and that result keeps one ArrayList of
 * SearchResult.PurchaseDrugInfo, so recommended items share the item type nested in SearchResult.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class RecommendProductResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private RecommendProductResult result;

        @Override
        public RecommendProductResult getResult() {
            return result;
        }

        public void setResult(RecommendProductResult result) {
            this.result = result;
        }

    }

    public static class RecommendProductResult extends Result {

        /**
         * Null when never set, unlike an empty list; getGoodsT returns this same list object, so
         * edits through it change the result.
         */
        private ArrayList<SearchResult.PurchaseDrugInfo> goodsT;

        public ArrayList<SearchResult.PurchaseDrugInfo> getGoodsT() {
            return goodsT;
        }

        public void setGoodsT(ArrayList<SearchResult.PurchaseDrugInfo> goodsT) {
            this.goodsT = goodsT;
        }

    }

}
