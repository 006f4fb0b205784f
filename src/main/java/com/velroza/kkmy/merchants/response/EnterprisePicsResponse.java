/*
 * Holds an enterprise-pictures reply: the Body holds an EnterprisePicsResult, which adds a
 * dataList of EnterpriseQualificationPic entries and an int isAll to the core Result.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.EnterpriseQualificationPic;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class EnterprisePicsResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private EnterprisePicsResult result;

        /**
         * Narrows getResult to EnterprisePicsResult, so both dataList and isAll are reachable
         * without a cast.
         */
        @Override
        public EnterprisePicsResult getResult() {
            return result;
        }

        public void setResult(EnterprisePicsResult result) {
            this.result = result;
        }

    }

    public static class EnterprisePicsResult extends Result {

        /**
         * Null until set; the same list reference passes in and out without a copy.
         */
        private ArrayList<EnterpriseQualificationPic> dataList;
        /**
         * Primitive int with getIsAll and setIsAll accessors; it reads 0 while unset, and nothing
         * here limits it to any range.
         */
        private int isAll;

        public ArrayList<EnterpriseQualificationPic> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<EnterpriseQualificationPic> dataList) {
            this.dataList = dataList;
        }

        public int getIsAll() {
            return isAll;
        }

        public void setIsAll(int isAll) {
            this.isAll = isAll;
        }

    }

}
