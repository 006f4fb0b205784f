/*
 * Models a reply whose result carries a list of SpecialAreaName beans. getBody() gives the Body,
 * its getResult() gives the SpecialAreaNameListResult, and getScgNameList() gives the list itself.
 * Each link is null until its setter runs, so an unset field anywhere stops the chain.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.SpecialAreaName;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class SpecialAreaNameListResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private SpecialAreaNameListResult result;

        @Override
        public SpecialAreaNameListResult getResult() {
            return result;
        }

        public void setResult(SpecialAreaNameListResult result) {
            this.result = result;
        }

    }

    public static class SpecialAreaNameListResult extends Result {

        /**
         * The list object is stored and returned as given, so changes made through
         * getScgNameList() show up in this result.
         */
        private ArrayList<SpecialAreaName> scgNameList;

        public ArrayList<SpecialAreaName> getScgNameList() {
            return scgNameList;
        }

        public void setScgNameList(ArrayList<SpecialAreaName> scgNameList) {
            this.scgNameList = scgNameList;
        }

    }

}
