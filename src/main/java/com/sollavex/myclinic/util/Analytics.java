package com.sollavex.myclinic.util;

import android.content.Context;

import com.c.a.a.a.a.a.a_2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.a.c_2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这里可以放一些自定义的投放类事件埋点
 *
 */
public class Analytics {
    public static void trackEvent(Context context, String id, HashMap map) {
        c_2.a(context, id, map);
    }

    /**
     * Sends a "login" event whose "imei" property holds the anonymous ID. If building the
     * properties throws, no event is sent.
     */
    public static void trackLogin() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("imei", SensorsDataAPI.sharedInstance().getAnonymousId());
            SensorsDataAPI.sharedInstance().track("login", properties);
        } catch (JSONException e) {
            a_2.a(e);
        }
    }

    /**
     * Same shape as trackLogin, with the "signUp" event name.
     */
    public static void trackSignUp() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("imei", SensorsDataAPI.sharedInstance().getAnonymousId());
            SensorsDataAPI.sharedInstance().track("signUp", properties);
        } catch (JSONException e) {
            a_2.a(e);
        }
    }
}
