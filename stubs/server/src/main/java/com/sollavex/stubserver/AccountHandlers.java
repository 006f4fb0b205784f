/*
 * Part of the stand-in server for the app's backend (see StubServer): SMS codes, register and
 * passwords. The server keeps the code it "sends" (Model.lastSmsCode(mobile) gives it to tests).
 * verifyType 7 = register (the mobile must be free), 8 = forgotten password (the mobile must
 * belong to an account); validateSms.html records the proof that register.html and the password
 * reset of modifyStaffPwd.do then require.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class AccountHandlers implements StubServer.Part {

    static final String REGISTER = "7";
    static final String RESET = "8";

    public void register(final StubServer server) {
        final Model model = server.getModel();
        // the verifyType each mobile's last code was sent for: RegisterActivity's validateSms.html
        // sends no verifyType, so the proof is recorded for the type the code was issued for
        final java.util.Map<String, String> sentFor = new java.util.HashMap<String, String>();

        StubServer.Handler sendSms = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String mobile = req.has("mobile") ? req.need("mobile") : req.need("userTel");
                if (!mobile.matches("1\\d{10}")) {
                    throw new ApiError("100010", "手机号格式不正确");
                }
                String type = req.str("verifyType", "");
                JSONObject owner = model.find("accounts", "mobile", mobile);
                // verifyType 7 also proves the signed-in account's own mobile (a staff member creating a store)
                Model.Session session = req.session();
                boolean own = owner != null && session != null && session.uid == owner.getIntValue("uid");
                if (REGISTER.equals(type) && owner != null && !own) {
                    throw new ApiError("100011", "该手机号已注册");
                }
                if (RESET.equals(type) && owner == null) {
                    throw new ApiError("100012", "该手机号未注册");
                }
                String code = model.issueSmsCode(mobile);
                sentFor.put(mobile, type);
                JSONObject res = Results.done("验证码已发送");
                // the screens that check a code before they send it on (ModifyMobileViewModel) read it here
                if (req.path.endsWith("/sendSmsForValidate.html")) {
                    res.put("smsCode", code);
                }
                return res;
            }
        };
        server.route("/userInfos/sendSms.html", false, sendSms);
        server.route("/sms/smsSend.do", false, sendSms);
        server.alias("/sms/smsSends.do", "/sms/smsSend.do");
        server.route("/userInfos/sendSmsForValidate.html", true, sendSms);
        server.alias("/userInfos/sendSmsForOpenBlanacePay.html", "/userInfos/sendSmsForValidate.html");
        server.alias("/userInfos/sendSmsForUpdateUserPayPassword.html", "/userInfos/sendSmsForValidate.html");

        StubServer.Handler validateSms = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String mobile = req.need("mobile");
                if (!model.checkSms(mobile, req.need("smsCode"))) {
                    throw new ApiError("100013", "验证码错误");
                }
                model.consumeSms(mobile);
                model.markVerified(mobile, req.str("verifyType", sentFor.containsKey(mobile) ? sentFor.get(mobile) : "validate"));
                return Results.done("验证成功");
            }
        };
        server.route("/userInfos/validateSms.html", false, validateSms);
        server.route("/userInfos/checkSmsForValidate.html", true, validateSms);

        server.route("/userInfos/register.html", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String mobile = req.need("mobile");
                String password = req.need("password");
                String username = req.str("username", mobile);
                if (model.accountByLogin(username) != null || model.find("accounts", "mobile", mobile) != null) {
                    throw new ApiError("100011", "该手机号已注册");
                }
                if (password.length() < 6) {
                    throw new ApiError("100014", "密码不能少于6位");
                }
                if (!model.takeVerified(mobile, REGISTER)) {
                    throw new ApiError("100015", "请先通过短信验证码验证手机号");
                }
                JSONObject a = new JSONObject(true);
                int uid = model.newId();
                a.put("uid", uid);
                a.put("username", username);
                a.put("password", password);
                a.put("mobile", mobile);
                a.put("payPassword", "");
                a.put("balance", 0.0);
                a.put("balanceOpen", 0);
                a.put("merchantId", 0);
                a.put("merchantName", "");
                a.put("merchantAddr", "");
                a.put("merchantStaffId", model.newId());
                a.put("staffName", "");
                a.put("roleCode", "SHOPKEEPER");
                a.put("roleName", "");
                a.put("merchantState", 0);
                a.put("userInfoType", 1);
                a.put("canPurchase", 0);
                a.put("eId", 0);
                a.put("siteId", 1);
                a.put("verifyPhone", 1);
                a.put("recommendCode", "");
                a.put("invitedBy", req.str("beinvited_recommend_code", ""));
                a.put("staffPurviewList", new JSONArray());
                model.table("accounts").add(a);
                JSONObject res = Results.done("注册成功");
                res.put("uid", uid);
                return res;
            }
        });

        server.route("/merchantStaff/modifyStaffPwd.do", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String newPwd = req.need("newPwd");
                if (newPwd.length() < 6) {
                    throw new ApiError("100014", "密码不能少于6位");
                }
                JSONObject a;
                if (req.has("oldPwd")) {
                    // change while logged in: the old password must match
                    a = req.account();
                    if (!req.need("oldPwd").equals(a.getString("password"))) {
                        throw new ApiError("100016", "原密码错误");
                    }
                } else {
                    // reset of a forgotten password: the mobile must have passed validateSms (type 8)
                    String tel = req.need("staffTel");
                    a = model.find("accounts", "mobile", tel);
                    if (a == null) {
                        throw new ApiError("100012", "该手机号未注册");
                    }
                    if (!model.takeVerified(tel, RESET)) {
                        throw new ApiError("100015", "请先通过短信验证码验证手机号");
                    }
                }
                a.put("password", newPwd);
                return Results.done("密码修改成功");
            }
        });

        server.route("/userInfos/updatePassword.html", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String pwd = req.need("password");
                if (pwd.length() < 6) {
                    throw new ApiError("100014", "密码不能少于6位");
                }
                req.account().put("password", pwd);
                return Results.done("密码修改成功");
            }
        });

        // account and security: change the login name, the password (old one required) or the pay
        // password (the SMS code sent to the bound mobile required)
        server.route("/userInfos/updateUser.html", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                if (req.has("payPassword")) {
                    String mobile = req.str("payPasswordModifyMobile", req.str("mobile", a.getString("mobile")));
                    if (!model.checkSms(mobile, req.need("smsCode"))) {
                        throw new ApiError("100013", "验证码错误");
                    }
                    String pay = PayHandlers.newPayPassword(req.need("payPassword"));
                    model.consumeSms(mobile);
                    a.put("payPassword", pay);
                    return Results.done("支付密码修改成功");
                }
                if (req.has("password")) {
                    if (!req.str("oldPassword", "").equals(a.getString("password"))) {
                        throw new ApiError("100016", "原密码错误");
                    }
                    if (req.need("password").length() < 6) {
                        throw new ApiError("100014", "密码不能少于6位");
                    }
                    a.put("password", req.need("password"));
                    return Results.done("密码修改成功");
                }
                String name = req.need("userName");
                if (a.getIntValue("usernameModtify") <= 0) {
                    throw new ApiError("100018", "账号的修改次数已用完，不能进行修改");
                }
                JSONObject other = model.accountByLogin(name);
                if (other != null && other != a) {
                    throw new ApiError("100017", "该账号已被使用");
                }
                a.put("username", name);
                a.put("usernameModtify", a.getIntValue("usernameModtify") - 1);
                return Results.done("账号修改成功");
            }
        });

        server.route("/userInfos/bindMobile.html", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                String mobile = req.need("mobile");
                JSONObject other = model.find("accounts", "mobile", mobile);
                if (other != null && other != a) {
                    throw new ApiError("100011", "该手机号已注册");
                }
                if (!model.checkSms(mobile, req.need("smsCode"))) {
                    throw new ApiError("100013", "验证码错误");
                }
                model.consumeSms(mobile);
                a.put("mobile", mobile);
                a.put("verifyPhone", 1);
                return Results.done("手机号绑定修改成功");
            }
        });

        server.route("/userInfos/validateUsername.html", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                // EnterpriseCheckResponse: body.result true = the name is taken (body.message says so)
                boolean taken = model.accountByLogin(req.need("username")) != null;
                return new StubServer.Raw(StubServer.envelope("000000", taken ? "该账号已被使用" : "", taken));
            }
        });
    }
}
