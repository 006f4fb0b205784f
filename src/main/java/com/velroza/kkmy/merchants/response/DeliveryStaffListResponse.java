/*
 * Holds a delivery-staff reply: the response owns a Body, the Body owns a DeliveryStaffListResult,
 * and that result owns a datalist of DeliveryStaff entries.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.DeliveryStaff;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class DeliveryStaffListResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private DeliveryStaffListResult result;

        /**
         * Covariant override returning the staff-list result type, so datalist is reachable
         * without a cast.
         */
        @Override
        public DeliveryStaffListResult getResult() {
            return result;
        }

        public void setResult(DeliveryStaffListResult result) {
            this.result = result;
        }

    }

    public static class DeliveryStaffListResult extends Result {

        /**
         * Spelled datalist in lower case, unlike dataList in the other list results, and the
         * accessors follow it as getDatalist and setDatalist; null until set.
         */
        private ArrayList<DeliveryStaff> datalist;

        public ArrayList<DeliveryStaff> getDatalist() {
            return datalist;
        }

        public void setDatalist(ArrayList<DeliveryStaff> datalist) {
            this.datalist = datalist;
        }

    }

}
