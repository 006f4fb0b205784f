/*
 * Part of the stand-in server for the app's backend (see StubServer): the user's settings that
 * SettingService syncs after each log in (/merchant/getSetting.do) and uploads when they change
 * (/merchant/merchantStatusSetting.do). Each switch is "y" or "n"; an account that never saved
 * them has every switch on. They are kept on the session's account.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONObject;

public class AuthHandlers implements StubServer.Part {

    static final String[] SWITCHES = {"wifiShowImage", "dialogMsgRemind", "receiveServiceRemind", "systemMsgRemind", "set1"};

    public void register(final StubServer server) {
        server.route("/merchant/getSetting.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject saved = req.account().getJSONObject("settings");
                JSONObject result = new JSONObject(true);
                for (String s : SWITCHES) {
                    result.put(s, saved == null || saved.getString(s) == null ? "y" : saved.getString(s));
                }
                return result;
            }
        });

        server.route("/merchant/merchantStatusSetting.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                JSONObject saved = a.getJSONObject("settings");
                if (saved == null) {
                    saved = new JSONObject(true);
                    a.put("settings", saved);
                }
                for (String s : SWITCHES) {
                    if (req.has(s)) {
                        String v = req.str(s);
                        if (!"y".equalsIgnoreCase(v) && !"n".equalsIgnoreCase(v)) {
                            throw new ApiError("100020", s + "只能为y或n");
                        }
                        saved.put(s, v.toLowerCase());
                    }
                }
                return Results.done("保存成功");
            }
        });
    }
}
