/*
 * Part of the stand-in server for the app's backend (see StubServer): binding WeChat to the staff
 * account, feedback, finding a merchant by its recommend (QR) code, and confirming a PC-site login
 * by scanning a QR code the PC site issued. The model keeps what they record (tables feedback and qrLogins).
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONObject;

public class MerchantHandlers implements StubServer.Part {

    public void register(final StubServer server) {
        final Model model = server.getModel();

        server.route("/merchantStaff/bindWechat.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                String openId = req.need("openId");
                for (JSONObject other : model.where("accounts", "openId", openId)) {
                    if (other != a) {
                        throw new ApiError("100030", "该微信号已绑定其他账号");
                    }
                }
                a.put("openId", openId);
                a.put("unionId", req.str("unionId", ""));
                a.put("isBindWechat", 1);
                return Results.done("绑定成功");
            }
        });

        server.route("/feedback/userFeedBack.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String content = req.need("feedbackContent");
                JSONObject f = new JSONObject(true);
                f.put("id", model.newId());
                f.put("uid", req.uid());
                f.put("content", content);
                f.put("telephone", req.str("telephone", ""));
                f.put("time", OrderHandlers.now());
                model.table("feedback").add(f);
                return Results.done("反馈提交成功");
            }
        });

        server.route("/merchant/getMerchantInfoByRCode.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject owner = model.find("accounts", "recommendCode", req.need("recommendCode"));
                if (owner == null || owner.getIntValue("merchantId") == 0) {
                    throw new ApiError("620001", "未找到此码对应的药店");
                }
                JSONObject e = model.find("enterprises", "eId", owner.getIntValue("eId"));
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
            public Object handle(Req req) throws ApiError {
                JSONObject saved = req.account().getJSONObject("invoice");
                JSONObject res = new JSONObject(true);
                res.put("supportStatus", saved == null ? 0 : 1);
                res.put("invoiceType", saved == null ? 2 : saved.getIntValue("invoiceType"));
                res.put("enterpriseReceipt", saved);
                return res;
            }
        });

        server.route("/invoice/saveInvoice", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int type = req.needInt("invoiceType");
                if (type != 2 && type != 3) {
                    throw ApiError.param("invoiceType");
                }
                req.need("supplierName");
                if (type == 3) {
                    for (String k : new String[]{"taxpayerNo", "addr", "phone", "bankName", "bankNo"}) {
                        req.need(k);
                    }
                }
                JSONObject inv = new JSONObject(true);
                inv.put("invoiceType", type);
                for (String k : new String[]{"supplierName", "taxpayerNo", "addr", "phone", "bankName", "bankNo", "email", "mobile"}) {
                    inv.put(k, req.str(k, ""));
                }
                req.account().put("invoice", inv);
                JSONObject res = Results.done("发票信息保存成功");
                res.put("status", 1);
                res.put("type", type);
                return res;
            }
        });

        // a code the PC site issued (Model.issuePcLoginCode) is confirmed once by the signed-in user
        server.route("/cms/loginQrcode1.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject q = model.find("qrLogins", "lqCode", req.need("lqCode"));
                if (q == null || q.containsKey("uid")) {
                    throw new ApiError("700001", "该登录码无效或已使用");
                }
                q.put("uid", req.uid());
                q.put("codeType", req.str("codeType", ""));
                q.put("time", OrderHandlers.now());
                JSONObject res = Results.done("电脑端登录成功");
                res.put("accountName", req.account().getString("username"));
                return res;
            }
        });
    }
}
