/*
 * Holds one reply whose result gives two int goods counts and a list of FlagShipStoreActivityInfo
 * entries. The data path is getBody().getResult() and then the result's own getters, each
 * returning whatever its setter stored.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.FlagShipStoreActivityInfo;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class FlagShipActivityResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private FlagShipActivityResult result;

        /**
         * Narrows BodyWithResult's getResult to the nested FlagShipActivityResult, so no cast is
         * needed.
         */
        @Override
        public FlagShipActivityResult getResult() {
            return result;
        }

        public void setResult(FlagShipActivityResult result) {
            this.result = result;
        }

    }

    /**
     * Declared inline here. Its two int counts default to 0 when never set, and actList stays null
     * until setActList runs, so callers check for null before iterating.
     */
    public static class FlagShipActivityResult extends Result {

        private int goodsCount;
        private int controlGoodsCount;
        private ArrayList<FlagShipStoreActivityInfo> actList;

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public int getControlGoodsCount() {
            return controlGoodsCount;
        }

        public void setControlGoodsCount(int controlGoodsCount) {
            this.controlGoodsCount = controlGoodsCount;
        }

        public ArrayList<FlagShipStoreActivityInfo> getActList() {
            return actList;
        }

        public void setActList(ArrayList<FlagShipStoreActivityInfo> actList) {
            this.actList = actList;
        }

    }

}
