/*
 * Holds one reply whose result wraps a list of FlagShipVoucherBean. The list sits one level deeper
 * than in the sibling replies, at getBody().getResult().getResult().
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.FlagShipVoucherBean;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class FlagShipVoucherResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private FlagShipVoucherResult result;

        /**
         * Returns the wrapper object, not the voucher list itself.
         */
        @Override
        public FlagShipVoucherResult getResult() {
            return result;
        }

        public void setResult(FlagShipVoucherResult result) {
            this.result = result;
        }

    }

    /**
     * Its own field is also named result, so this nested getResult() returns the ArrayList rather
     * than another Result. The list is null until setResult is called.
     */
    public static class FlagShipVoucherResult extends Result {

        private ArrayList<FlagShipVoucherBean> result;

        public ArrayList<FlagShipVoucherBean> getResult() {
            return result;
        }

        public void setResult(ArrayList<FlagShipVoucherBean> result) {
            this.result = result;
        }

    }

}
