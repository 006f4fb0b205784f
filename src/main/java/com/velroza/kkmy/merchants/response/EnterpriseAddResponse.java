/*
 * Holds an enterprise-add reply whose Body extends BaseBody and carries an
 * EnterpriseQualificationAddDialogueInfo bean directly as its result, with no Result subclass in
 * between.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.EnterpriseQualificationAddDialogueInfo;
import com.velroza.kkmy.merchants.response.core.BaseBody;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class EnterpriseAddResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BaseBody {

        /**
         * Read through getBody().getResult() and null until setResult runs; the bean reference is
         * stored and returned as is, so callers share it with this body.
         */
        private EnterpriseQualificationAddDialogueInfo result;

        public EnterpriseQualificationAddDialogueInfo getResult() {
            return result;
        }

        public void setResult(EnterpriseQualificationAddDialogueInfo result) {
            this.result = result;
        }

    }

}
