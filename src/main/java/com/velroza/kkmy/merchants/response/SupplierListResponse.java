/*
 * Models a reply whose result is a list of suppliers, reached through
 * getBody().getResult().getDataList(). The list is typed with the Supplier class nested in
 * GoodsWrapper from the bean package, so a change to that class changes what this reply holds.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class SupplierListResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private SupplierListResult result;

        @Override
        public SupplierListResult getResult() {
            return result;
        }

        public void setResult(SupplierListResult result) {
            this.result = result;
        }

    }

    public static class SupplierListResult extends Result {

        /**
         * Null until setDataList runs, and the same list object goes in and comes out, with no
         * copy made here.
         */
        private ArrayList<GoodsWrapper.Supplier> dataList;

        public ArrayList<GoodsWrapper.Supplier> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<GoodsWrapper.Supplier> dataList) {
            this.dataList = dataList;
        }

    }

}
