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
        final Model m = server.getModel();

        server.route("/userInfos/login.do", false, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                String username = r.need("username");
                String password = r.str("password", "");
                JSONObject a = m.accountByLogin(username);
                if (a == null || !password.equals(a.getString("password"))) {
                    // 000006: the app's code for rejected credentials (LoginActivity clears the
                    // password field, AutoLoginService logs the stored session out)
                    throw new ApiError("000006", "用户名或密码错误");
                }
                if (a.getIntValue("disabled") == 1) {
                    throw new ApiError("100003", "您的账号已被禁用");
                }
                JSONObject result = new JSONObject(true);
                result.put("authcode", m.issueAuthCode(a.getIntValue("uid")));
                return result;
            }
        });

        server.route("/v2/authorize", false, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                Integer uid = m.redeemAuthCode(r.need("authCode"));
                if (uid == null) {
                    throw new ApiError("100004", "授权码无效或已使用");
                }
                Model.Session s = m.openSession(uid);
                return loginResult(m, m.account(uid), s);
            }
        });
        server.alias("/v2/authorize.json", "/v2/authorize");

        server.route("/userInfos/updateUserCacheBySession.html", true, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                return loginResult(m, r.account(), r.session());
            }
        });

        server.route("/merchantStaff/login_newversion.do", true, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                JSONObject a = r.account();
                String staffAccount = r.str("staffAccount");
                if (staffAccount != null && staffAccount.length() > 0
                        && !staffAccount.equals(a.getString("username")) && !staffAccount.equals(a.getString("mobile"))) {
                    throw new ApiError("100005", "员工账号与当前登录账号不符");
                }
                return loginResult(m, a, r.session());
            }
        });

        // no session needed: the app also sends it after its session expired (ResponseHandler's
        // 20414 -> CommonUtils.logout), and a 20414 answer there would log out again and again
        server.route("/merchant/logout.do", false, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                if (r.session() != null) {
                    m.closeSession(r.session());
                }
                return Results.done("已退出登录");
            }
        });
    }

    /** The LoginResult fields the app reads (LoginHelper.saveLoginResult, MerchantInfoStore.buildLoginValues). */
    static JSONObject loginResult(Model m, JSONObject a, Model.Session s) {
        JSONObject r = new JSONObject(true);
        r.put("mphsess_id", s.id);
        r.put("sessionId", s.id);
        r.put("wdzsAccessToken", s.token);
        r.put("uid", a.getIntValue("uid"));
        r.put("account", a.getString("username"));
        r.put("username", a.getString("username"));
        r.put("tel", a.getString("mobile"));
        r.put("verifyPhone", a.getIntValue("verifyPhone"));
        r.put("usernameModtify", a.getIntValue("usernameModtify"));
        r.put("merchantId", a.getIntValue("merchantId"));
        r.put("merchantName", a.getString("merchantName"));
        r.put("merchantAddr", a.getString("merchantAddr"));
        r.put("merchantStaffId", a.getIntValue("merchantStaffId"));
        r.put("merchantStaffName", a.getString("staffName"));
        r.put("staffName", a.getString("staffName"));
        r.put("nickName", a.getString("nickName"));
        r.put("roleCode", a.getString("roleCode"));
        r.put("roleName", a.getString("roleName"));
        r.put("staffPurviewList", a.getJSONArray("staffPurviewList") == null ? new JSONArray() : a.getJSONArray("staffPurviewList"));
        r.put("userInfoType", a.getIntValue("userInfoType"));
        r.put("userType", a.getIntValue("userInfoType"));
        r.put("merchantState", a.getIntValue("merchantState"));
        r.put("canPurchase", a.getIntValue("canPurchase"));
        r.put("isBindWechat", a.getIntValue("isBindWechat"));
        r.put("ischain", a.getIntValue("ischain"));
        r.put("isComplete", a.getIntValue("isComplete"));
        r.put("isMerchantComplete", a.getIntValue("isMerchantComplete"));
        r.put("isBind", a.getIntValue("merchantId") > 0 ? 1 : 0);
        // a staff member bound to an approved store (merchantState 2) holds its authorization
        r.put("authorizationId", a.getIntValue("merchantId") > 0 && a.getIntValue("merchantState") == 2
                ? a.getIntValue("merchantId") + "-" + a.getIntValue("merchantStaffId") : "");
        // 1 while the staff member's enterprise has no licence on file (none yet, or no picture):
        // a first registration sets up the enterprise account (EnterpriseWriteAccountActivity) first
        JSONObject e = m.find("enterprises", "eId", a.getIntValue("eId"));
        r.put("uploadStatus", e == null || e.getJSONArray("pics").isEmpty() ? 1 : 0);
        r.put("isStaffDisable", a.getIntValue("disabled"));
        r.put("recommendCode", a.getString("recommendCode"));
        r.put("eId", a.getIntValue("eId"));
        r.put("siteId", a.getIntValue("siteId"));
        r.put("sex", a.getString("sex"));
        r.put("staffSex", a.getIntValue("staffSex"));
        r.put("workpic", "");
        r.put("merchantStaffPic", "");
        r.put("num", 0);
        r.put("eAuthTime", a.getString("eAuthTime"));
        return r;
    }
}
