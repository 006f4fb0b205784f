/*
 * Static helpers that send analytics events. trackEvent forwards a custom event and its attribute
 * map to Umeng's MobclickAgent. trackLogin and trackSignUp send a Sensors Data event that carries
 * the SDK's anonymous id under the "imei" property.
 */
package com.sollavex.myclinic.util;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这里可以放一些自定义的投放类事件埋点
 *
 */
public class Analytics {
    public static void trackEvent(Context context, String id, Map map) {
        MobclickAgent.onEvent(context, id, map);
    }

    public static void trackLogin() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("imei", SensorsDataAPI.sharedInstance().getAnonymousId());
            SensorsDataAPI.sharedInstance().track("login", properties);
        } catch (JSONException e) {
            // Only JSONObject.put throws this; the trace is printed and the event is not sent.
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void trackSignUp() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("imei", SensorsDataAPI.sharedInstance().getAnonymousId());
            SensorsDataAPI.sharedInstance().track("signUp", properties);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
