/*
 * Holds a reply whose body wraps one result with two strings, oid and osn. getBody overrides the
 * inherited method and returns the concrete Body type.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BaseBody;
import com.velroza.kkmy.merchants.response.core.Response;

public class OpenVipResponse extends Response {
    private Body body;

    @Override
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class OpenVipResult {
        public String oid;
        public String osn;

    }

    public static class Body extends BaseBody {
        public OpenVipResult result;
    }
}
