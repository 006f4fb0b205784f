/*
 * Holds one reply whose result carries two independent lists of FlagShipStoreCategoryInfo, one in
 * shopCate and one in shopChildCate. Reach them with getBody().getResult().getShopCate() or
 * getShopChildCate(), where any step may be null if unset.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.FlagShipStoreCategoryInfo;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class FlagShipCategoryOneResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private FlagShipCategoryOneResult result;

        /**
         * A covariant override of BodyWithResult's getResult that returns the nested
         * FlagShipCategoryOneResult.
         */
        @Override
        public FlagShipCategoryOneResult getResult() {
            return result;
        }

        public void setResult(FlagShipCategoryOneResult result) {
            this.result = result;
        }

    }

    /**
     * Both lists share one element type and are separate fields. Nothing here links an entry in
     * one list to an entry in the other, and each list is null until its setter runs.
     */
    public static class FlagShipCategoryOneResult extends Result {

        private ArrayList<FlagShipStoreCategoryInfo> shopCate;
        private ArrayList<FlagShipStoreCategoryInfo> shopChildCate;

        public ArrayList<FlagShipStoreCategoryInfo> getShopCate() {
            return shopCate;
        }

        public void setShopCate(ArrayList<FlagShipStoreCategoryInfo> shopCate) {
            this.shopCate = shopCate;
        }

        public ArrayList<FlagShipStoreCategoryInfo> getShopChildCate() {
            return shopChildCate;
        }

        public void setShopChildCate(ArrayList<FlagShipStoreCategoryInfo> shopChildCate) {
            this.shopChildCate = shopChildCate;
        }

    }

}
