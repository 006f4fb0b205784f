/*
 * Types the reply carrying one OrderInfo: Response holds a Body built on BaseBody, and Body adds
 * its own result field with a getter and setter typed to OrderInfo.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.response.core.BaseBody;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class OrderInfoResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BaseBody {

        /**
         * Null until setResult runs; getResult returns this same reference.
         */
        private OrderInfo result;

        public OrderInfo getResult() {
            return result;
        }

        public void setResult(OrderInfo result) {
            this.result = result;
        }

    }

}
