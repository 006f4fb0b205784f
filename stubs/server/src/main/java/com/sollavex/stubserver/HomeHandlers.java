/*
 * Part of the stand-in server for the app's backend (see StubServer): the home screens' paths. The
 * merchant detail and the staff invitations of the message centre (accepting binds the staff's
 * account to the inviting merchant, rejecting records it), the app's share config, the download
 * page and the update package of the newest app version.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class HomeHandlers implements StubServer.Part {

    public void register(final StubServer server) {
        final Model model = server.getModel();

        // MerchantDetailResult: the inviting merchant (a merchant is the account that holds its merchantId)
        server.route("/merchant/getMerchantDetail.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = merchant(model, req.needInt("merchantId"));
                JSONObject res = new JSONObject(true);
                res.put("merchantId", a.getIntValue("merchantId"));
                res.put("merchantName", a.getString("merchantName"));
                res.put("merchantAddr", a.getString("merchantAddr"));
                res.put("ischain", a.getIntValue("ischain"));
                return res;
            }
        });

        // type 2 rejects, 3 accepts; only a pending invitation (inviteStatus 1) of this staff member can be dealt with
        server.route("/messageCenter/dealInviteMsg.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject msg = MiscHandlers.ownMessage(model, req);
                int type = req.needInt("type");
                if (msg.getIntValue("msgType") != 1 || msg.getIntValue("merchantId") == 0) {
                    throw new ApiError("900002", "该消息不是邀请");
                }
                if (msg.getIntValue("inviteStatus") != 1) {
                    throw new ApiError("900003", "该邀请已处理");
                }
                if (type != 2 && type != 3) {
                    throw new ApiError("900004", "未知类型");
                }
                msg.put("inviteStatus", type);
                msg.put("isRead", 1);
                if (type == 3) {
                    JSONObject inviter = merchant(model, msg.getIntValue("merchantId"));
                    JSONObject a = req.account();
                    for (String k : new String[] {"merchantId", "merchantName", "merchantAddr", "ischain", "eId"}) {
                        a.put(k, inviter.get(k));
                    }
                }
                return Results.done("操作成功");
            }
        });

        server.route("/share/getAppShareConfig.do", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray list = new JSONArray();
                for (JSONObject c : model.where("shareConfigs", "shareCategory", req.intv("shareCategory", 1))) {
                    JSONObject x = (JSONObject) c.clone();
                    x.put("shareUrl", absolute(c.getString("shareUrl")));
                    list.add(x);
                }
                JSONObject res = new JSONObject(true);
                res.put("dataList", list);
                return res;
            }
        });

        // the download page of the app, shown as a QR code on the about screen
        server.clinic("v2/app/app_versions/getDownloadUrl", false, new StubServer.Handler() {
            public Object handle(Req req) {
                return absolute("/app/download.html");
            }
        });

        // the package of a version in the model (its bytes name the version; UpdateService saves them)
        server.clinic("/app/download/{file}", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                for (JSONObject v : model.rows("appVersions")) {
                    if (v.getString("url").endsWith("/" + req.pathVars.get("file"))) {
                        return new StubServer.Raw("MyClinic " + v.getString("versionName") + " package");
                    }
                }
                throw new ApiError(404, "安装包不存在");
            }
        });
    }

    static JSONObject merchant(Model model, int merchantId) throws ApiError {
        JSONObject a = model.find("accounts", "merchantId", merchantId);
        if (a == null || merchantId == 0) {
            throw new ApiError("500001", "药店不存在");
        }
        return a;
    }

    /** A path of this server as a URL the app can open. */
    static String absolute(String path) {
        return path.startsWith("/") ? "http://127.0.0.1:" + StubServer.port() + path : path;
    }

    /** "yyyy-MM-dd HH:mm:ss" as epoch milliseconds (0 when absent). */
    static long millis(String time) {
        try {
            return time == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
