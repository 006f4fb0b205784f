package com.velroza.kkmy.merchants.response;

import com.sollavex.myclinic.entity.VipDuration;
import com.velroza.kkmy.merchants.response.core.BaseBody;
import com.velroza.kkmy.merchants.response.core.Response;
import java.util.List;

/**
 * The reply of /clinic/vip/getVipType: body.result is the list of VIP durations on sale.
 */
public class VipDurationResponse extends Response {
    private Body body;

    @Override
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BaseBody {
        public List<VipDuration> result;
    }
}
