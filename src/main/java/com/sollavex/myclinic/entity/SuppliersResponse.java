/*
 * Wraps a merchants-API reply whose body holds a SuppliersResult. Unlike the sibling envelopes,
 * its Body extends BaseBody, and getResult here carries no @Override.
 */
package com.sollavex.myclinic.entity;

import com.sollavex.myclinic.entity.SuppliersResult;
import com.velroza.kkmy.merchants.response.core.BaseBody;
import com.velroza.kkmy.merchants.response.core.Response;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class SuppliersResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BaseBody {

        private SuppliersResult result;

        /**
         * Returns null until setResult has been called.
         */
        public SuppliersResult getResult() {
            return result;
        }

        public void setResult(SuppliersResult result) {
            this.result = result;
        }

    }

}
