/*
 * Part of the stand-in server for the app's backend (see StubServer): log in and session.
 * /userInfos/login.do checks the user name (or mobile) and password and answers a one-time
 * authcode; v2/authorize (dataJson envelope) exchanges it for a session (LoginResult with
 * sessionId = mphsess_id and wdzsAccessToken = the clinic x-access-token); the session is then
 * refreshed by updateUserCacheBySession.html / login_newversion.do and ended by logout.do.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class LoginHandlers implements StubServer.Part {

    public void register(final StubServer server) {
        final Model model = server.getModel();

        server.route("/userInfos/login.do", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String username = req.need("username");
                String password = req.str("password", "");
                JSONObject a = model.accountByLogin(username);
                if (a == null || !password.equals(a.getString("password"))) {
                    // 000006: the app's code for rejected credentials (LoginActivity clears the
                    // password field, AutoLoginService logs the stored session out)
                    throw new ApiError("000006", "用户名或密码错误");
                }
                if (a.getIntValue("disabled") == 1) {
                    throw new ApiError("100003", "您的账号已被禁用");
                }
                JSONObject result = new JSONObject(true);
                result.put("authcode", model.issueAuthCode(a.getIntValue("uid")));
                return result;
            }
        });

        server.route("/v2/authorize", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                Integer uid = model.redeemAuthCode(req.need("authCode"));
                if (uid == null) {
                    throw new ApiError("100004", "授权码无效或已使用");
                }
                Model.Session s = model.openSession(uid);
                return loginResult(model, model.account(uid), s);
            }
        });
        server.alias("/v2/authorize.json", "/v2/authorize");

        server.route("/userInfos/updateUserCacheBySession.html", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return loginResult(model, req.account(), req.session());
            }
        });

        server.route("/merchantStaff/login_newversion.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                String staffAccount = req.str("staffAccount");
                if (staffAccount != null && staffAccount.length() > 0
                        && !staffAccount.equals(a.getString("username")) && !staffAccount.equals(a.getString("mobile"))) {
                    throw new ApiError("100005", "员工账号与当前登录账号不符");
                }
                return loginResult(model, a, req.session());
            }
        });

        // no session needed: the app also sends it after its session expired (ResponseHandler's
        // 20414 -> CommonUtils.logout), and a 20414 answer there would log out again and again
        server.route("/merchant/logout.do", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                if (req.session() != null) {
                    model.closeSession(req.session());
                }
                return Results.done("已退出登录");
            }
        });
    }

    /** The LoginResult fields the app reads (LoginHelper.saveLoginResult, MerchantInfoStore.buildLoginValues). */
    static JSONObject loginResult(Model model, JSONObject a, Model.Session s) {
        JSONObject req = new JSONObject(true);
        req.put("mphsess_id", s.id);
        req.put("sessionId", s.id);
        req.put("wdzsAccessToken", s.token);
        req.put("uid", a.getIntValue("uid"));
        req.put("account", a.getString("username"));
        req.put("username", a.getString("username"));
        req.put("tel", a.getString("mobile"));
        req.put("verifyPhone", a.getIntValue("verifyPhone"));
        req.put("usernameModtify", a.getIntValue("usernameModtify"));
        req.put("merchantId", a.getIntValue("merchantId"));
        req.put("merchantName", a.getString("merchantName"));
        req.put("merchantAddr", a.getString("merchantAddr"));
        req.put("merchantStaffId", a.getIntValue("merchantStaffId"));
        req.put("merchantStaffName", a.getString("staffName"));
        req.put("staffName", a.getString("staffName"));
        req.put("nickName", a.getString("nickName"));
        req.put("roleCode", a.getString("roleCode"));
        req.put("roleName", a.getString("roleName"));
        req.put("staffPurviewList", a.getJSONArray("staffPurviewList") == null ? new JSONArray() : a.getJSONArray("staffPurviewList"));
        req.put("userInfoType", a.getIntValue("userInfoType"));
        req.put("userType", a.getIntValue("userInfoType"));
        req.put("merchantState", a.getIntValue("merchantState"));
        req.put("canPurchase", a.getIntValue("canPurchase"));
        req.put("isBindWechat", a.getIntValue("isBindWechat"));
        req.put("ischain", a.getIntValue("ischain"));
        req.put("isComplete", a.getIntValue("isComplete"));
        req.put("isMerchantComplete", a.getIntValue("isMerchantComplete"));
        req.put("isBind", a.getIntValue("merchantId") > 0 ? 1 : 0);
        // a staff member bound to an approved store (merchantState 2) holds its authorization
        req.put("authorizationId", a.getIntValue("merchantId") > 0 && a.getIntValue("merchantState") == 2
                ? a.getIntValue("merchantId") + "-" + a.getIntValue("merchantStaffId") : "");
        // 1 while the staff member's enterprise has no licence on file (none yet, or no picture):
        // a first registration sets up the enterprise account (EnterpriseWriteAccountActivity) first
        JSONObject e = model.find("enterprises", "eId", a.getIntValue("eId"));
        req.put("uploadStatus", e == null || e.getJSONArray("pics").isEmpty() ? 1 : 0);
        req.put("isStaffDisable", a.getIntValue("disabled"));
        req.put("recommendCode", a.getString("recommendCode"));
        req.put("eId", a.getIntValue("eId"));
        req.put("siteId", a.getIntValue("siteId"));
        req.put("sex", a.getString("sex"));
        req.put("staffSex", a.getIntValue("staffSex"));
        req.put("workpic", "");
        req.put("merchantStaffPic", "");
        req.put("num", 0);
        req.put("eAuthTime", a.getString("eAuthTime"));
        return req;
    }
}
