/*
 * Holds a reply whose body wraps one clinic VIP record, made of an expiry date string and an int
 * status.
 */
package com.velroza.kkmy.merchants.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velroza.kkmy.merchants.response.core.BaseBody;
import com.velroza.kkmy.merchants.response.core.Response;

public class ClinicVipResponse extends Response {

    private Body body;

    @Override
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class ClinicVipInfo {
        public String expireDate;
        /**
         * fastjson reads the JSON key clinicVipStatus into clinicVipState, so the field can be
         * renamed without changing what is parsed.
         */
        @JSONField(name = "clinicVipStatus")
        public int clinicVipState;
    }

    public static class Body extends BaseBody {
        public ClinicVipInfo result;
    }
}
