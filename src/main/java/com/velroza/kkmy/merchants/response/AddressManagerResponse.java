/*
 * Holds an address-manager reply in which delivery addresses can sit in two places: directly in
 * AddressManagerResult.addressList, or one level deeper in the nested Result's list. The two lists
 * are separate fields that nothing here keeps in step, so a reader has to check whichever one the
 * reply filled.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.DeliveryAddressInfo;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class AddressManagerResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private AddressManagerResult result;

        @Override
        public AddressManagerResult getResult() {
            return result;
        }

        public void setResult(AddressManagerResult result) {
            this.result = result;
        }

    }

    public static class AddressManagerResult extends Result {

        private ArrayList<DeliveryAddressInfo> addressList;
        /**
         * Typed as the nested AddressManagerResult.Result declared below, which shadows the
         * imported core Result inside this class body; the extends clause above still names the
         * core type.
         */
        private Result result;

        public ArrayList<DeliveryAddressInfo> getAddressList() {
            return addressList;
        }

        public void setAddressList(ArrayList<DeliveryAddressInfo> addressList) {
            this.addressList = addressList;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        /**
         * Implements Serializable directly instead of extending the core Result, so it carries
         * only the list.
         */
        public static class Result implements Serializable {

            private ArrayList<DeliveryAddressInfo> list;

            public ArrayList<DeliveryAddressInfo> getList() {
                return list;
            }

            public void setList(ArrayList<DeliveryAddressInfo> list) {
                this.list = list;
            }

        }

    }

}
