/*
 * Part of the stand-in server for the app's backend (see StubServer): the paths of the pay,
 * account-security and centralized-order screens that PayHandlers and OrderHandlers do not serve.
 * - /userInfos/validataPassword.html checks the login password (verify identity without a pay
 *   password).
 * - The Alipay and Yeepay order-info paths refuse: this server takes no online payment, so such
 *   orders stay unpaid (only a test's own Model.payOrder pays one).
 * - /fileOrder/rder/bankAccountSave.json keeps the refund account of a paid order, which its
 *   cancel then accepts (OrderHandlers' cancel asks for one first).
 * - Centralized (JiCai) orders: the seed's "centralizedOrders" of the user, their detail, cancel,
 *   pay (which makes an unpaid purchase order for the cashier desk) and success page.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class AccountPayHandlers implements StubServer.Part {

    static final int CPO_UNPAID = 1;
    static final int CPO_PAID = 2;
    static final int CPO_CANCELLED = 5;

    public void register(final StubServer server) {
        final Model model = server.getModel();

        server.route("/userInfos/validataPassword.html", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                if (!req.need("password").equals(req.account().getString("password"))) {
                    throw new ApiError("100016", "登录密码错误");
                }
                return Results.done("登录密码正确");
            }
        });

        StubServer.Handler noOnlinePay = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                OrderHandlers.ordersOfSn(model, req, req.need("oIds"));
                return Results.refused(0, "暂不支持在线支付，订单仍未支付");
            }
        };
        server.route("/pay/zhifubao_get_order_info.json", true, noOnlinePay);
        server.route("/pay/yibao_get_order_info.json", true, noOnlinePay);
        server.route("/pay/weixin_get_order_info.json", true, noOnlinePay);

        server.route("/fileOrder/rder/bankAccountSave.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject o = OrderHandlers.own(model, req, req.needInt("oId"));
                JSONObject account = new JSONObject(true);
                JSONArray form = JSONArray.parseArray(req.need("selizeForm"));
                for (int i = 0; i < form.size(); i++) {
                    JSONObject f = form.getJSONObject(i);
                    account.put(f.getString("name"), f.getString("value"));
                }
                if (model.find("payBanks", "id", Integer.valueOf(account.getIntValue("bankId"))) == null) {
                    throw new ApiError("400010", "请选择开户银行");
                }
                for (String k : new String[] {"skr", "khzh", "province", "city"}) {
                    if (account.getString(k) == null || account.getString(k).length() == 0) {
                        throw new ApiError("400011", "请填写退款账户：" + k);
                    }
                }
                o.put("refundAccount", account);
                return Results.done("退款账户已保存");
            }
        });

        server.route("/centralized/order/detail", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return centralizedRow(model, ownCentralized(model, req), false);
            }
        });
        server.alias("/centralizedOrder/success", "/centralized/order/detail");

        server.route("/centralized/order/cancel", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject c = ownCentralized(model, req);
                if (centralizedStatus(model, c) != CPO_UNPAID) {
                    throw new ApiError("400002", "该订单已不能取消");
                }
                JSONObject linked = c.containsKey("oId") ? model.find("orders", "oId", c.getInteger("oId")) : null;
                if (linked != null) {
                    OrderHandlers.setStatus(linked, OrderHandlers.CANCELLED, "预订单已取消");
                }
                c.put("status", CPO_CANCELLED);
                return Results.done("订单已取消");
            }
        });

        server.route("/centralized/order/pay", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject c = ownCentralized(model, req);
                if (centralizedStatus(model, c) != CPO_UNPAID) {
                    return Results.refused(0, "该订单无需支付");
                }
                JSONObject linked = c.containsKey("oId") ? model.find("orders", "oId", c.getInteger("oId")) : null;
                if (linked == null || linked.getIntValue("oStatus") == OrderHandlers.CANCELLED) {
                    c.put("oId", purchaseOrder(model, c));
                    c.put("startPayTime", System.currentTimeMillis());
                }
                JSONObject res = Results.done("前往收银台");
                res.put("oid", c.getIntValue("oId"));
                return res;
            }
        });
    }

    static JSONObject ownCentralized(Model model, Req req) throws ApiError {
        JSONObject c = model.find("centralizedOrders", "cpoId", Integer.valueOf(req.needInt("cpoId")));
        if (c == null || c.getIntValue("uid") != req.uid()) {
            throw new ApiError("400001", "没有此订单");
        }
        return c;
    }

    /** Unpaid until the purchase order made for its payment is paid; cancelled stays cancelled. */
    static int centralizedStatus(Model model, JSONObject c) {
        if (c.getIntValue("status") == CPO_CANCELLED) {
            return CPO_CANCELLED;
        }
        JSONObject linked = c.containsKey("oId") ? model.find("orders", "oId", c.getInteger("oId")) : null;
        if (linked != null && linked.getIntValue("oStatus") != OrderHandlers.UNPAID
                && linked.getIntValue("oStatus") != OrderHandlers.CANCELLED) {
            return CPO_PAID;
        }
        return c.getIntValue("status");
    }

    /** An unpaid purchase order of the centralized order's goods, at its prices. */
    private static int purchaseOrder(Model model, JSONObject c) {
        int oId = model.newId();
        JSONObject o = new JSONObject(true);
        o.put("oId", oId);
        o.put("oSn", "SN" + oId);
        o.put("uid", c.getIntValue("uid"));
        o.put("suId", c.getIntValue("suId"));
        o.put("daId", c.getIntValue("daId"));
        o.put("oStatus", OrderHandlers.UNPAID);
        o.put("payStatus", 0);
        o.put("method", 1);
        o.put("oAddTime", System.currentTimeMillis());
        o.put("note", "预订单" + c.getString("cpoSn"));
        o.put("invoiceType", 0);
        o.put("delayed", 0);
        o.put("deleted", 0);
        JSONArray items = new JSONArray();
        double total = 0;
        for (Object it : c.getJSONArray("items")) {
            JSONObject item = (JSONObject) it;
            JSONObject x = new JSONObject(true);
            x.put("odId", model.newId());
            x.put("gId", item.getIntValue("gId"));
            x.put("number", item.getIntValue("number"));
            x.put("price", item.getDoubleValue("price"));
            total += item.getIntValue("number") * item.getDoubleValue("price");
            items.add(x);
        }
        o.put("items", items);
        o.put("oTotalPrice", Results.round2(total));
        o.put("logs", new JSONArray());
        OrderHandlers.log(o, "预订单" + c.getString("cpoSn") + "生成的订单");
        model.table("orders").add(o);
        return oId;
    }

    /**
     * The CentralizedOrderVO / JiCaiOrderDetailsResult fields the app reads. The list's rows take button index 1 as
     * pay and 2 as cancel (CentralizedOrderViewModel), the detail 1 as cancel and 2 as pay.
     */
    static JSONObject centralizedRow(Model model, JSONObject c, boolean listRow) {
        int status = centralizedStatus(model, c);
        JSONObject x = Results.done("操作成功");
        x.put("cpoId", c.getIntValue("cpoId"));
        x.put("cpoSn", c.getString("cpoSn"));
        x.put("orderStatusDesc", status == CPO_UNPAID ? "待付款" : status == CPO_PAID ? "已支付" : "已取消");
        x.put("payStatus", status == CPO_PAID ? "(已支付)" : "(未支付)");
        x.put("payMethodDesc", "在线支付");
        JSONObject seller = model.supplier(c.getIntValue("suId"));
        x.put("sellerName", seller == null ? "" : seller.getString("suName"));
        JSONObject addr = model.find("addresses", "daId", Integer.valueOf(c.getIntValue("daId")));
        x.put("people", addr == null ? "" : addr.getString("daPeople"));
        x.put("tel", addr == null ? "" : addr.getString("daTel"));
        x.put("address", addr == null ? "" : addr.getString("daAddress"));
        x.put("addTime", c.getString("addTime"));
        x.put("startPayTime", c.containsKey("startPayTime") ? c.getLong("startPayTime") : null);
        x.put("sendTime", c.getString("sendTime"));
        JSONArray goods = new JSONArray();
        double total = 0;
        int count = 0;
        for (Object it : c.getJSONArray("items")) {
            JSONObject item = (JSONObject) it;
            JSONObject g = model.goods(item.getIntValue("gId"));
            JSONObject d = new JSONObject(true);
            d.put("gid", item.getIntValue("gId"));
            d.put("gname", g.getString("gName"));
            d.put("manufacture", g.getString("gManufacture"));
            d.put("goodsDefaultPic", g.getString("gDefaultPic"));
            d.put("gspecifications", g.getString("gSpecifications"));
            d.put("gprice", item.getDoubleValue("price"));
            d.put("gnum", item.getIntValue("number"));
            goods.add(d);
            total += item.getIntValue("number") * item.getDoubleValue("price");
            count += item.getIntValue("number");
        }
        x.put("orderDetailVOList", goods);
        x.put("totalPrice", Results.round2(total));
        x.put("totalNum", String.valueOf(count));
        x.put("goodsNum", String.valueOf(goods.size()));
        JSONArray buttons = new JSONArray();
        if (status == CPO_UNPAID) {
            buttons.add(button("取消订单", listRow ? 2 : 1));
            buttons.add(button("去支付", listRow ? 1 : 2));
        }
        x.put("appButtonList", buttons);
        return x;
    }

    private static JSONObject button(String name, int index) {
        JSONObject b = new JSONObject(true);
        b.put("name", name);
        b.put("index", index);
        return b;
    }
}
