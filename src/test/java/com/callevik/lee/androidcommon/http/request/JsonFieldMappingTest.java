package com.callevik.lee.androidcommon.http.request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.volley.NetworkResponse;
import com.velroza.kkmy.merchants.bean.AdvertInfo;
import com.velroza.kkmy.merchants.response.ClinicVipResponse;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Server keys that differ from the field names reach the beans only through the fastjson @JSONField
 * names: the VIP state (clinicVipStatus) that gates the VIP area,
 * and the advert keys (aId, aImgPath...). Parsed the way ApiRequest parses every answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonFieldMappingTest {

    private static <T> T parse(Class<T> cls, String json) {
        ApiRequest<T> request = new ApiRequest<>(1, "http://127.0.0.1/", cls, null, null);
        return request.parseNetworkResponse(new NetworkResponse(json.getBytes(StandardCharsets.UTF_8))).result;
    }

    @Test
    public void vipStateIsReadFromTheServersKey() {
        ClinicVipResponse response = parse(ClinicVipResponse.class,
                "{\"body\":{\"code\":\"0\",\"result\":{\"expireDate\":\"2027-06-30\",\"clinicVipStatus\":2}}}");
        assertEquals(2, response.getBody().result.clinicVipState);
        assertEquals("2027-06-30", response.getBody().result.expireDate);
    }

    @Test
    public void advertTakesTheShortKeys() {
        AdvertInfo advert = parse(AdvertInfo.class,
                "{\"aId\":7,\"aImgPath\":\"/img/a.png\",\"aLinkUrl\":\"https://127.0.0.1/p\",\"aTitle\":\"Sale\"}");
        assertEquals(7, advert.getAdId());
        assertEquals("/img/a.png", advert.getAdImgPath());
        assertEquals("https://127.0.0.1/p", advert.getAdLinkUrl());
        assertEquals("Sale", advert.getAdTitle());
    }
}
