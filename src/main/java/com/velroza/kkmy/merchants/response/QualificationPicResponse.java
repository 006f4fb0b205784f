/*
 * Types the reply whose payload is a QualificationPicType from the bean package: Response holds
 * one Body, and Body overrides the inherited getResult to return that type so callers need no
 * cast.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.bean.QualificationPicType;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class QualificationPicResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        /**
         * Null until setResult runs; getResult returns this same reference.
         */
        private QualificationPicType result;

        @Override
        public QualificationPicType getResult() {
            return result;
        }

        public void setResult(QualificationPicType result) {
            this.result = result;
        }

    }

}
