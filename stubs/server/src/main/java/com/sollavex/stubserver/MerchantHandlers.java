/*
 * Part of the stand-in server for the app's backend (see StubServer): binding WeChat to the staff
 * account, feedback, finding a merchant by its recommend (QR) code, and confirming a PC-site login
 * by scanning a QR code the PC site issued. The model keeps what they record (tables feedback and qrLogins).
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONObject;

public class MerchantHandlers implements StubServer.Part {

    public void register(final StubServer server) {
        final Model m = server.getModel();

        server.route("/merchantStaff/bindWechat.do", true, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                JSONObject a = r.account();
                String openId = r.need("openId");
                for (JSONObject other : m.where("accounts", "openId", openId)) {
                    if (other != a) {
                        throw new ApiError("100030", "该微信号已绑定其他账号");
                    }
                }
                a.put("openId", openId);
                a.put("unionId", r.str("unionId", ""));
                a.put("isBindWechat", 1);
                return Results.done("绑定成功");
            }
        });

        server.route("/feedback/userFeedBack.do", true, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                String content = r.need("feedbackContent");
                JSONObject f = new JSONObject(true);
                f.put("id", m.newId());
                f.put("uid", r.uid());
                f.put("content", content);
                f.put("telephone", r.str("telephone", ""));
                f.put("time", OrderHandlers.now());
                m.table("feedback").add(f);
                return Results.done("反馈提交成功");
            }
        });

        server.route("/merchant/getMerchantInfoByRCode.do", true, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                JSONObject owner = m.find("accounts", "recommendCode", r.need("recommendCode"));
                if (owner == null || owner.getIntValue("merchantId") == 0) {
                    throw new ApiError("620001", "未找到此码对应的药店");
                }
                JSONObject e = m.find("enterprises", "eId", owner.getIntValue("eId"));
                JSONObject res = new JSONObject(true);
                res.put("merchantId", owner.getIntValue("merchantId"));
                res.put("merchantName", owner.getString("merchantName"));
                res.put("merchantStaffId", owner.getIntValue("merchantStaffId"));
                res.put("provinceCode", e == null ? "" : e.getString("eProvince"));
                res.put("cityCode", e == null ? "" : e.getString("eCity"));
                res.put("regionCode", e == null ? "" : e.getString("eRegion"));
                return res;
            }
        });

        // invoice details kept on the account: type 2 ordinary (a title), 3 VAT special (tax and bank data)
        server.route("/invoice/supportAndReceiptNoteQuery", true, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                JSONObject saved = r.account().getJSONObject("invoice");
                JSONObject res = new JSONObject(true);
                res.put("supportStatus", saved == null ? 0 : 1);
                res.put("invoiceType", saved == null ? 2 : saved.getIntValue("invoiceType"));
                res.put("enterpriseReceipt", saved);
                return res;
            }
        });

        server.route("/invoice/saveInvoice", true, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                int type = r.needInt("invoiceType");
                if (type != 2 && type != 3) {
                    throw ApiError.param("invoiceType");
                }
                r.need("supplierName");
                if (type == 3) {
                    for (String k : new String[]{"taxpayerNo", "addr", "phone", "bankName", "bankNo"}) {
                        r.need(k);
                    }
                }
                JSONObject inv = new JSONObject(true);
                inv.put("invoiceType", type);
                for (String k : new String[]{"supplierName", "taxpayerNo", "addr", "phone", "bankName", "bankNo", "email", "mobile"}) {
                    inv.put(k, r.str(k, ""));
                }
                r.account().put("invoice", inv);
                JSONObject res = Results.done("发票信息保存成功");
                res.put("status", 1);
                res.put("type", type);
                return res;
            }
        });

        // a code the PC site issued (Model.issuePcLoginCode) is confirmed once by the signed-in user
        server.route("/cms/loginQrcode1.json", true, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                JSONObject q = m.find("qrLogins", "lqCode", r.need("lqCode"));
                if (q == null || q.containsKey("uid")) {
                    throw new ApiError("700001", "该登录码无效或已使用");
                }
                q.put("uid", r.uid());
                q.put("codeType", r.str("codeType", ""));
                q.put("time", OrderHandlers.now());
                JSONObject res = Results.done("电脑端登录成功");
                res.put("accountName", r.account().getString("username"));
                return res;
            }
        });
    }
}
