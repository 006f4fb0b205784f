package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BaseBody;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The plain reply: body {code, message} and, for some calls, a result with the fields the caller reads.
 */
public class DefaultResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BaseBody {

        private DefaultResult result;

        public DefaultResult getResult() {
            return result;
        }

        public void setResult(DefaultResult result) {
            this.result = result;
        }

    }

    public static class DefaultResult extends Result {

    }

}
