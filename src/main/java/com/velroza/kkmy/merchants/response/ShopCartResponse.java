/*
 * Types the shopping-cart reply: Response holds a Body, Body overrides getResult to return the
 * nested ShopCartResult, and that nested class extends the result package's ShopCartResult, adding
 * one float field.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class ShopCartResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        /**
         * Resolves to the nested ShopCartResult, which shadows the result-package class of the
         * same name; that is why the nested class's extends clause spells out the full package.
         */
        private ShopCartResult result;

        @Override
        public ShopCartResult getResult() {
            return result;
        }

        public void setResult(ShopCartResult result) {
            this.result = result;
        }

    }

    /** Adds lowestPrice to the cart result (cartSortList, cheapCount, subTotalPriceSum) that ShopCartViewModel reads. */
    public static class ShopCartResult extends com.velroza.kkmy.merchants.response.result.ShopCartResult {

        /**
         * Reads 0.0f until setLowestPrice runs.
         */
        private float lowestPrice;

        public float getLowestPrice() {
            return lowestPrice;
        }

        public void setLowestPrice(float lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

    }

}
