/*
 * Holds a chain-head store-name reply: the Body holds a ChainHeadStoreNameResult, which holds a
 * dataList of ChainStoreName entries, each level reached through its getter.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.ChainStoreName;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class ChainHeadStoreNameResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private ChainHeadStoreNameResult result;

        /**
         * Overrides getResult with ChainHeadStoreNameResult as the return type, so dataList is
         * reachable without a cast.
         */
        @Override
        public ChainHeadStoreNameResult getResult() {
            return result;
        }

        public void setResult(ChainHeadStoreNameResult result) {
            this.result = result;
        }

    }

    public static class ChainHeadStoreNameResult extends Result {

        /**
         * Null until setDataList runs; the getter and setter pass the list reference through
         * without copying, so the caller and this object share one list.
         */
        private ArrayList<ChainStoreName> dataList;

        public ArrayList<ChainStoreName> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<ChainStoreName> dataList) {
            this.dataList = dataList;
        }

    }

}
