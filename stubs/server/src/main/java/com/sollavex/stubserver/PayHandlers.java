/*
 * Part of the stand-in server for the app's backend (see StubServer): cashier desk and the
 * balance (wallet). Pay method 7 is the account balance: the confirm screen checks the pay
 * password (validataPayPassword.html, which marks the session) and submit5_4_2 then debits the
 * balance and marks the orders paid. The pay methods the cashier desk offers are the seed's
 * "payWays"; online payment itself is not done by this server (AccountPayHandlers refuses its
 * order-info paths), so such orders stay unpaid.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayHandlers implements StubServer.Part {

    static final int BALANCE = 7;

    static String methodName(int method) {
        switch (method) {
            case 1:
                return "在线支付";
            case 3:
                return "货到付款";
            case 6:
                return "现场支付";
            case BALANCE:
                return "余额支付";
            default:
                return "支付方式" + method;
        }
    }

    static void record(Model model, JSONObject account, double amount, int type, String title) {
        JSONObject rec = new JSONObject(true);
        rec.put("id", model.newId());
        rec.put("uid", account.getIntValue("uid"));
        rec.put("dataType", type);
        rec.put("amount", Results.round2(amount));
        rec.put("title", title);
        rec.put("addTime", OrderHandlers.now());
        model.table("walletRecords").add(rec);
    }

    /** Pays order o from the account balance (the caller checked the password and the amount). */
    static void debit(Model model, JSONObject account, JSONObject o) {
        double amount = o.getDoubleValue("oTotalPrice");
        account.put("balance", Results.round2(account.getDoubleValue("balance") - amount));
        o.put("paidByBalance", amount);
        OrderHandlers.setStatus(o, OrderHandlers.PAID, "已使用余额支付");
        record(model, account, -amount, 2, "订单" + o.getString("oSn") + "支付");
    }

    static void credit(Model model, JSONObject account, double amount, String title) {
        account.put("balance", Results.round2(account.getDoubleValue("balance") + amount));
        record(model, account, amount, 1, title);
    }

    public void register(final StubServer server) {
        final Model model = server.getModel();

        server.route("/order/checkoutCounter.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                List<JSONObject> orders = OrderHandlers.ordersOfSn(model, req, req.need("sn"));
                JSONArray list = new JSONArray();
                double total = 0;
                for (JSONObject o : orders) {
                    if (o.getIntValue("oStatus") == OrderHandlers.UNPAID) {
                        list.add(OrderHandlers.submitInfo(o));
                        total += o.getDoubleValue("oTotalPrice");
                    }
                }
                if (list.isEmpty()) {
                    return Results.refused(0, "这些订单无需支付");
                }
                JSONObject fp = new JSONObject(true);
                fp.put("orderList", list);
                fp.put("otPrice", Results.round2(total));
                fp.put("orderTitle", "待支付订单");
                fp.put("appPublicDetail", new JSONArray());
                JSONObject res = Results.done("操作成功");
                res.put("payMoney", Results.round2(total));
                res.put("allPayType", 1);
                res.put("finallyPay", fp);
                return res;
            }
        });
        server.alias("/wallet/checkout_pay_info.json", "/order/checkoutCounter.json");

        server.route("/pay/get_config_info.json", true, new StubServer.Handler() {
            public Object handle(Req req) {
                JSONObject res = Results.done("操作成功");
                res.put("payWayConfig", model.table("payWays"));
                return res;
            }
        });

        server.route("/userInfos/queryUserBlanacePay.html", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                boolean hasPwd = a.getString("payPassword") != null && a.getString("payPassword").length() > 0;
                JSONObject res = new JSONObject(true);
                res.put("balance", a.getDoubleValue("balance"));
                res.put("is_open", a.getIntValue("balanceOpen") == 1);
                res.put("has_pay_password", hasPwd);
                res.put("isHas_pay_password", hasPwd);
                res.put("has_view_unauthorized", a.getIntValue("merchantState") == 2);
                return res;
            }
        });

        server.route("/userInfos/validataPayPassword.html", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                String pwd = a.getString("payPassword");
                if (pwd == null || pwd.length() == 0) {
                    throw new ApiError("500001", "您还未设置支付密码");
                }
                if (!payDigest(pwd).equals(payDigest(req.need("payPassword")))) {
                    req.session().payVerified = false;
                    throw new ApiError("500002", "支付密码错误");
                }
                req.session().payVerified = true;
                return Results.done("支付密码正确");
            }
        });

        StubServer.Handler open = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                String pwd = newPayPassword(req.need("payPassword"));
                if (req.has("smsCode")) {
                    String mobile = req.str("mobile", a.getString("mobile"));
                    if (!model.checkSms(mobile, req.need("smsCode"))) {
                        throw new ApiError("100013", "验证码错误");
                    }
                    model.consumeSms(mobile);
                }
                a.put("payPassword", pwd);
                a.put("balanceOpen", 1);
                return Results.done("余额支付已开通");
            }
        };
        server.route("/userInfos/openBlanacePay.html", true, open);
        server.alias("/userInfos/openBlanacePayNew.html", "/userInfos/openBlanacePay.html");
        server.alias("/userInfos/updatePayPassword.html", "/userInfos/openBlanacePay.html");

        server.route("/wallet/get_wallet_record.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                int type = req.intv("dataType", 0);
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject rec : model.where("walletRecords", "uid", a.getIntValue("uid"))) {
                    if (type == 0 || rec.getIntValue("dataType") == type) {
                        JSONObject x = new JSONObject(true);
                        x.put("amount", Math.abs(rec.getDoubleValue("amount")));
                        x.put("appDisplayType", rec.getIntValue("dataType"));
                        x.put("typeDesc", rec.getIntValue("dataType") == 1 ? "收入" : "支出");
                        x.put("remark", rec.getString("title"));
                        x.put("createTime", rec.getString("addTime"));
                        rows.add(x);
                    }
                }
                Collections.reverse(rows);
                int pageNo = req.intv("pageNo", 1);
                int pageSize = req.intv("pageSize", 20);
                JSONObject pager = new JSONObject(true);
                pager.put("pageNo", pageNo);
                pager.put("pageSize", pageSize);
                pager.put("rowsCount", rows.size());
                JSONObject res = new JSONObject(true);
                res.put("availableAmount", a.getDoubleValue("balance"));
                res.put("recordList", Results.page(rows, pageNo, pageSize));
                res.put("rowsCount", rows.size());
                res.put("pagerInfo", pager);
                return res;
            }
        });
    }

    /**
     * The app sends the pay password as its MD5 hex digest on some paths (confirm order, open
     * balance pay, update user) and plain on others (verify identity, open/update from the pay
     * password screen): the server keeps and compares digests, taking a 32-hex value as one.
     */
    static String payDigest(String form) {
        if (form == null || form.length() == 0) {
            return "";
        }
        if (form.matches("[0-9a-fA-F]{32}")) {
            return form.toLowerCase();
        }
        try {
            byte[] bytes = java.security.MessageDigest.getInstance("MD5").digest(form.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new pay password in either form: a plain one has at most 20 characters (the app's rule). */
    static String newPayPassword(String form) throws ApiError {
        if (!form.matches("[0-9a-fA-F]{32}") && form.length() > 20) {
            throw new ApiError("500003", "支付密码最多20位");
        }
        return payDigest(form);
    }

}
