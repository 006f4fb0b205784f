/*
 * Models a reply whose result is the full list of first-level categories, held as
 * FirstLevelCategoryInfo beans from the bean package and reached through
 * getBody().getResult().getCategoryList().
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.FirstLevelCategoryInfo;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class WholeCategoryResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private WholeCategoryResult result;

        /**
         * Overrides the abstract BodyWithResult.getResult with the concrete type, so code that
         * holds only a BodyWithResult still reaches this result through the base signature.
         */
        @Override
        public WholeCategoryResult getResult() {
            return result;
        }

        public void setResult(WholeCategoryResult result) {
            this.result = result;
        }

    }

    public static class WholeCategoryResult extends Result {

        /**
         * Null until setCategoryList runs, and stored and returned as the same list object.
         */
        private ArrayList<FirstLevelCategoryInfo> categoryList;

        public ArrayList<FirstLevelCategoryInfo> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(ArrayList<FirstLevelCategoryInfo> categoryList) {
            this.categoryList = categoryList;
        }

    }

}
