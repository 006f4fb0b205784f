/*
 * Holds an enterprise-info reply: the Body holds an EnterpriseInfoResult, which wraps a single
 * EnterpriseInfo bean, so reading it takes getBody().getResult().getEnterprise().
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.EnterpriseInfo;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class EnterpriseInfoResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private EnterpriseInfoResult result;

        /**
         * Covariant override returning EnterpriseInfoResult, so getEnterprise needs no cast.
         */
        @Override
        public EnterpriseInfoResult getResult() {
            return result;
        }

        public void setResult(EnterpriseInfoResult result) {
            this.result = result;
        }

    }

    public static class EnterpriseInfoResult extends Result {

        /**
         * Null until setEnterprise runs; every link in the getter chain can be null on its own,
         * and a chained call throws NullPointerException when an inner link is unset.
         */
        private EnterpriseInfo enterprise;

        public EnterpriseInfo getEnterprise() {
            return enterprise;
        }

        public void setEnterprise(EnterpriseInfo enterprise) {
            this.enterprise = enterprise;
        }

    }

}
