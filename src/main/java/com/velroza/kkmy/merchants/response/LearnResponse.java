/*
 * Holds one reply whose result is a list of LearnDataInfo entries, reached as
 * getBody().getResult().getDataList(), where any step may be null if its setter never ran.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.LearnDataInfo;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class LearnResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private LearnResult result;

        /**
         * Narrows the getter to LearnResult, so callers reach getDataList without casting.
         */
        @Override
        public LearnResult getResult() {
            return result;
        }

        public void setResult(LearnResult result) {
            this.result = result;
        }

    }

    /**
     * An inline Result subclass with one list. dataList stays null until setDataList runs, so a
     * caller must test for null as well as for size 0.
     */
    public static class LearnResult extends Result {

        private ArrayList<LearnDataInfo> dataList;

        public ArrayList<LearnDataInfo> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<LearnDataInfo> dataList) {
            this.dataList = dataList;
        }

    }

}
