/*
 * Part of the stand-in server for the app's backend (see StubServer): confirm (calculate), submit,
 * purchase order list, detail and state changes. Submitting makes one order per supplier at the
 * server's prices, reserves stock, takes the lines out of the cart and answers sn = the order ids.
 * States: 1 unpaid -> 2 paid -> 3 shipped -> 4 received; 1/2 -> 5 cancelled (stock and any
 * balance payment returned). The buttons of a list row and of the detail come from the state:
 * 0 pay, 1 cancel, 6 confirm receipt, 7 delay receipt, 8 return, 17 buy again, 18 delete.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class OrderHandlers implements StubServer.Part {

    static final int UNPAID = 1, PAID = 2, SHIPPED = 3, RECEIVED = 4, CANCELLED = 5;
    static final String[] STATUS_NAMES = {"", "待付款", "待发货", "待收货", "已完成", "已取消"};

    public void register(final StubServer server) {
        final Model model = server.getModel();

        StubServer.Handler calculate = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return calculate(model, req);
            }
        };
        server.route("/cart/calculate.json", true, calculate);
        server.alias("/order/balance_5_2_0.json", "/cart/calculate.json");

        server.route("/order/submit5_4_2.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return submit(model, req);
            }
        });

        StubServer.Handler list = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return orderList(model, req);
            }
        };
        server.route("/order/orderList_5_4_6", true, list);
        server.alias("/order/orderList", "/order/orderList_5_4_6");
        server.alias("/order/orderList_5_4_6.json", "/order/orderList_5_4_6");
        server.alias("/fileOrder/index.json", "/order/orderList_5_4_6");

        server.route("/purchase/v1/orderDetail.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return detail(model, own(model, req, req.has("oId") ? req.needInt("oId") : req.needInt("oid")));
            }
        });

        server.route("/order/listOrder.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray ids = req.array("oidList");
                JSONArray out = new JSONArray();
                for (int i = 0; i < ids.size(); i++) {
                    out.add(listRow(model, own(model, req, ids.getIntValue(i))));
                }
                JSONObject res = new JSONObject(true);
                res.put("orderList", out);
                return res;
            }
        });

        server.route("/order/cancelOrder5_4_6", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject o = own(model, req, req.has("oid") ? req.needInt("oid") : req.needInt("oId"));
                int st = o.getIntValue("oStatus");
                if (st != UNPAID && st != PAID) {
                    throw new ApiError("400002", "该订单已不能取消");
                }
                if (st == PAID && o.getDoubleValue("paidByBalance") <= 0 && !o.containsKey("refundAccount")) {
                    // paid online: the refund goes to a bank account the buyer gives first
                    JSONObject res = Results.done("请填写退款账户");
                    res.put("status", 2);
                    res.put("payBankList", model.table("payBanks"));
                    return res;
                }
                for (Object it : o.getJSONArray("items")) {
                    JSONObject item = (JSONObject) it;
                    JSONObject g = model.goods(item.getIntValue("gId"));
                    g.put("stock", g.getIntValue("stock") + item.getIntValue("number"));
                }
                if (st == PAID && o.getDoubleValue("paidByBalance") > 0) {
                    JSONObject a = req.account();
                    PayHandlers.credit(model, a, o.getDoubleValue("paidByBalance"), "订单" + o.getString("oSn") + "退款");
                }
                o.put("cancelReason", req.str("reason", ""));
                setStatus(o, CANCELLED, "订单已取消：" + req.str("reason", ""));
                JSONObject res = Results.done("订单已取消");
                res.put("status", 1);
                res.put("payBankList", new JSONArray());
                return res;
            }
        });
        server.alias("/order/cancelOrder5_4_6.json", "/order/cancelOrder5_4_6");

        server.route("/order/delay", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject o = own(model, req, req.has("oid") ? req.needInt("oid") : req.needInt("oId"));
                if (o.getIntValue("oStatus") != SHIPPED || o.getIntValue("delayed") == 1) {
                    throw new ApiError("400003", "该订单不能延长收货");
                }
                o.put("delayed", 1);
                log(o, "已延长收货");
                return Results.done("已延长收货");
            }
        });
        server.alias("/order/delay.json", "/order/delay");

        server.route("/purchase/v1/acceptGoodsApiGetOrderDetail.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject o = own(model, req, req.needInt("oId"));
                JSONObject info = new JSONObject(true);
                info.put("orderId", o.getIntValue("oId"));
                info.put("orderNo", o.getString("oSn"));
                info.put("supportName", seller(model, o).getString("suName"));
                JSONArray goods = new JSONArray();
                for (Object it : o.getJSONArray("items")) {
                    JSONObject item = (JSONObject) it;
                    JSONObject g = model.goods(item.getIntValue("gId"));
                    JSONObject x = new JSONObject(true);
                    x.put("orderDetailId", item.getIntValue("odId"));
                    x.put("goodsName", g.getString("gName"));
                    x.put("specifications", g.getString("gSpecifications"));
                    x.put("manufacture", g.getString("gManufacture"));
                    x.put("goodsDefaultPic", g.getString("gDefaultPic"));
                    x.put("price", item.getDoubleValue("price"));
                    x.put("buyNumber", item.getIntValue("number"));
                    x.put("sendNumber", item.getIntValue("number"));
                    x.put("acceptNumber", item.getIntValue("number"));
                    // the number the buyer may confirm (the adapter starts its counter from it)
                    x.put("editNumber", item.getIntValue("number"));
                    goods.add(x);
                }
                JSONObject pkg = new JSONObject(true);
                pkg.put("packageId", packageId(o));
                pkg.put("packageName", "包装1");
                pkg.put("packageStatus", o.getIntValue("oStatus"));
                pkg.put("packageStatusCName", STATUS_NAMES[o.getIntValue("oStatus")]);
                pkg.put("canAccept", o.getIntValue("oStatus") == SHIPPED);
                pkg.put("orderGoodsInfoList", goods);
                JSONArray pkgs = new JSONArray();
                pkgs.add(pkg);
                JSONObject res = new JSONObject(true);
                res.put("orderInfo", info);
                res.put("orderPackageInfos", pkgs);
                return res;
            }
        });

        server.route("/purchase/v1/orderPackageSign.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject sign = req.object("signData");
                if (sign == null) {
                    throw ApiError.param("signData");
                }
                JSONObject o = own(model, req, sign.getIntValue("orderId"));
                if (o.getIntValue("oStatus") != SHIPPED) {
                    throw new ApiError("400004", "该订单不是待收货订单");
                }
                JSONArray pkgs = sign.getJSONArray("orderPackageList");
                if (pkgs == null || pkgs.isEmpty() || pkgs.getJSONObject(0).getIntValue("packageId") != packageId(o)) {
                    throw new ApiError("400005", "请选择包装");
                }
                setStatus(o, RECEIVED, "已确认收货");
                return Results.done("已确认收货");
            }
        });

        server.route("/order/buyAgain", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject o = own(model, req, req.has("oid") ? req.needInt("oid") : req.needInt("oId"));
                int uid = req.uid();
                int added = 0;
                List<String> skipped = new ArrayList<String>();
                for (Object it : o.getJSONArray("items")) {
                    JSONObject item = (JSONObject) it;
                    JSONObject g = model.goods(item.getIntValue("gId"));
                    JSONObject line = CartHandlers.line(model, uid, g.getIntValue("gId"));
                    int total = (line == null ? 0 : line.getIntValue("number")) + item.getIntValue("number");
                    if (g.getIntValue("gStatus") != 1 || CartHandlers.quantityProblem(g, total) != null) {
                        skipped.add(g.getString("gName"));
                        continue;
                    }
                    if (line == null) {
                        line = new JSONObject(true);
                        line.put("cid", model.newId());
                        line.put("uid", uid);
                        line.put("gId", g.getIntValue("gId"));
                        line.put("defaultChecked", 1);
                        model.table("carts").add(line);
                    }
                    line.put("number", total);
                    added++;
                }
                // DefaultMsgResponse: result.result (-1 refused) and result.message
                String msg = added == 0 ? "商品暂不能购买：" + skipped
                        : skipped.isEmpty() ? "已加入购物车" : "已加入购物车；暂不能购买：" + skipped;
                JSONObject res = added == 0 ? Results.refused(0, msg) : Results.done(msg);
                res.put("result", added == 0 ? -1 : 1);
                res.put("message", msg);
                return res;
            }
        });
        server.alias("/order/buyAgain.json", "/order/buyAgain");

        server.route("/purchase/v1/deteleOrder.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject o = own(model, req, req.has("oId") ? req.needInt("oId") : req.needInt("oid"));
                int st = o.getIntValue("oStatus");
                if (st != RECEIVED && st != CANCELLED) {
                    throw new ApiError("400006", "只能删除已完成或已取消的订单");
                }
                o.put("deleted", 1);
                return Results.done("删除成功");
            }
        });

        // a package's delivery: the order's log from shipping on (the seller's carrier is not modelled)
        server.route("/order/package/logisticsDetail5_4_6", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int packageId = req.needInt("packageId");
                JSONObject o = own(model, req, packageId / 10);
                if (packageId(o) != packageId) {
                    throw new ApiError("400007", "没有此包装");
                }
                int st = o.getIntValue("oStatus");
                boolean sent = st == SHIPPED || st == RECEIVED;
                JSONArray details = logisticsDetails(o);
                JSONObject res = new JSONObject(true);
                res.put("logisticsCompanyName", sent ? "商家自配送" : "");
                res.put("logisticsNO", sent ? "D" + packageId : "");
                res.put("remark", sent ? "" : "暂未发货");
                res.put("logisticsDetails", details);
                return res;
            }
        });
        server.alias("/order/package/logisticsDetail5_4_6.json", "/order/package/logisticsDetail5_4_6");

        server.route("/order/orderSuccessNew.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                List<JSONObject> orders = ordersOfSn(model, req, req.need("sn"));
                double total = 0;
                JSONArray list = new JSONArray();
                for (JSONObject o : orders) {
                    total += o.getDoubleValue("oTotalPrice");
                    list.add(submitInfo(o));
                }
                JSONObject fp = new JSONObject(true);
                fp.put("orderList", list);
                fp.put("otPrice", Results.round2(total));
                fp.put("orderTitle", "订单");
                fp.put("appPublicDetail", new JSONArray());
                JSONArray fps = new JSONArray();
                fps.add(fp);
                JSONObject res = new JSONObject(true);
                res.put("orderPrice", Results.round2(total));
                res.put("payMoney", Results.round2(total));
                res.put("bankCharge", 0);
                res.put("finallyPayList", fps);
                res.put("adList", new JSONArray());
                return res;
            }
        });
    }

    // ---- helpers ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void log(JSONObject o, String info) {
        JSONObject l = new JSONObject(true);
        l.put("info", info);
        l.put("time", now());
        o.getJSONArray("logs").add(l);
    }

    static void setStatus(JSONObject o, int status, String info) {
        o.put("oStatus", status);
        if (status == PAID) {
            o.put("payStatus", 1);
        }
        log(o, info);
    }

    /** The order's supplier; a membership order (no supplier) is sold by the platform. */
    static JSONObject seller(Model model, JSONObject o) {
        JSONObject su = model.supplier(o.getIntValue("suId"));
        if (su == null) {
            su = new JSONObject(true);
            su.put("suId", 0);
            su.put("suName", "诊所会员");
            su.put("suShortName", "会员");
            su.put("suAddress", "");
            su.put("suPhone", "");
        }
        return su;
    }

    static int packageId(JSONObject o) {
        return o.getIntValue("oId") * 10 + 1;
    }

    /** The user's order (deleted ones are gone). */
    static JSONObject own(Model model, Req req, int oId) throws ApiError {
        JSONObject o = model.find("orders", "oId", oId);
        if (o == null || o.getIntValue("uid") != req.uid() || o.getIntValue("deleted") == 1) {
            throw new ApiError("400001", "没有此订单：" + oId);
        }
        return o;
    }

    static List<JSONObject> ordersOfSn(Model model, Req req, String sn) throws ApiError {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (String s : sn.split(",")) {
            try {
                out.add(own(model, req, Integer.parseInt(s.trim())));
            } catch (NumberFormatException e) {
                throw ApiError.param("sn");
            }
        }
        return out;
    }

    static double goodsTotal(JSONObject o) {
        double t = 0;
        for (Object it : o.getJSONArray("items")) {
            JSONObject item = (JSONObject) it;
            t += item.getDoubleValue("price") * item.getIntValue("number");
        }
        return Results.round2(t);
    }

    static JSONArray buttons(JSONObject o) {
        JSONArray b = new JSONArray();
        switch (o.getIntValue("oStatus")) {
            case UNPAID:
                b.add(button("去支付", 0));
                b.add(button("取消订单", 1));
                break;
            case PAID:
                b.add(button("取消订单", 1));
                b.add(button("再次购买", 17));
                break;
            case SHIPPED:
                b.add(button("确认收货", 6));
                if (o.getIntValue("delayed") == 0) {
                    b.add(button("延长收货", 7));
                }
                b.add(button("再次购买", 17));
                break;
            case RECEIVED:
                b.add(button("申请退货", 8));
                b.add(button("再次购买", 17));
                b.add(button("删除订单", 18));
                break;
            case CANCELLED:
                b.add(button("再次购买", 17));
                b.add(button("删除订单", 18));
                break;
            default:
                break;
        }
        return b;
    }

    private static JSONObject button(String name, int index) {
        JSONObject x = new JSONObject(true);
        x.put("name", name);
        x.put("buttonText", name);
        x.put("index", index);
        return x;
    }

    /** PurchaseOrderResult.PurchaseOrder. */
    static JSONObject listRow(Model model, JSONObject o) {
        JSONObject row = new JSONObject(true);
        int st = o.getIntValue("oStatus");
        row.put("oId", o.getIntValue("oId"));
        row.put("oSn", o.getString("oSn"));
        row.put("oStatus", st);
        row.put("orderStatusStr", STATUS_NAMES[st]);
        row.put("payStatus", o.getIntValue("payStatus"));
        row.put("payStatusStr", o.getIntValue("payStatus") == 1 ? "(已支付)" : "(未支付)");
        row.put("oSellerId", o.getIntValue("suId"));
        row.put("oSellerName", seller(model, o).getString("suName"));
        row.put("oAddTime", o.getLongValue("oAddTime"));
        row.put("oPaymentMethod", o.getIntValue("method"));
        row.put("appPayTypeName", PayHandlers.methodName(o.getIntValue("method")));
        row.put("oTotalPrice", o.getDoubleValue("oTotalPrice"));
        row.put("payMoney", o.getDoubleValue("oTotalPrice"));
        row.put("orderType", 0);
        JSONArray details = new JSONArray();
        int count = 0;
        for (Object it : o.getJSONArray("items")) {
            JSONObject item = (JSONObject) it;
            JSONObject g = model.goods(item.getIntValue("gId"));
            JSONObject d = new JSONObject(true);
            d.put("odGId", g.getIntValue("gId"));
            d.put("odName", g.getString("gName"));
            d.put("odSpecifications", g.getString("gSpecifications"));
            d.put("odManufacture", g.getString("gManufacture"));
            d.put("odPrice", String.valueOf(item.getDoubleValue("price")));
            d.put("odNumber", item.getIntValue("number"));
            d.put("gPic", g.getString("gDefaultPic"));
            details.add(d);
            count += item.getIntValue("number");
        }
        row.put("orderDetailList", details);
        row.put("count", count);
        row.put("typeCount", details.size());
        row.put("orderButtonList", buttons(o));
        return row;
    }

    static JSONObject submitInfo(JSONObject o) {
        JSONObject x = new JSONObject(true);
        x.put("oId", o.getIntValue("oId"));
        x.put("oSn", o.getString("oSn"));
        x.put("oTotalPrice", o.getDoubleValue("oTotalPrice"));
        x.put("oSellerId", o.getIntValue("suId"));
        x.put("orderType", 0);
        return x;
    }

    static JSONObject orderList(Model model, Req req) throws ApiError {
        int uid = req.uid();
        int status = req.intv("status", 0);
        String sn = req.str("oSn");
        String seller = req.str("oSellerName");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject o : model.where("orders", "uid", uid)) {
            if (o.getIntValue("deleted") == 1 || o.containsKey("vipMonths")) {
                continue;
            }
            if (status != 0 && o.getIntValue("oStatus") != status) {
                continue;
            }
            if (!CatalogHandlers.empty(sn) && !o.getString("oSn").contains(sn.trim())) {
                continue;
            }
            if (!CatalogHandlers.empty(seller) && !seller(model, o).getString("suName").contains(seller.trim())) {
                continue;
            }
            rows.add(o);
        }
        Collections.sort(rows, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return b.getIntValue("oId") - a.getIntValue("oId");
            }
        });
        JSONArray out = new JSONArray();
        for (Object o : Results.page(rows, req.intv("pageNo", 1), req.intv("pageSize", 10))) {
            out.add(listRow(model, (JSONObject) o));
        }
        JSONObject res = new JSONObject(true);
        res.put("orderList", out);
        res.put("totalCount", rows.size());
        return res;
    }

    static JSONObject detail(Model model, JSONObject o) {
        int st = o.getIntValue("oStatus");
        JSONObject res = new JSONObject(true);
        res.put("oid", o.getIntValue("oId"));
        res.put("osn", o.getString("oSn"));
        res.put("ostatus", st);
        res.put("statusDesc", STATUS_NAMES[st]);
        res.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.getLongValue("oAddTime"))));
        res.put("payMethod", PayHandlers.methodName(o.getIntValue("method")));
        res.put("note", o.getString("note"));
        res.put("orderType", 0);
        res.put("buttonArray", buttons(o));
        JSONArray details = new JSONArray();
        for (Object it : o.getJSONArray("items")) {
            JSONObject item = (JSONObject) it;
            JSONObject g = model.goods(item.getIntValue("gId"));
            JSONObject d = new JSONObject(true);
            d.put("odId", item.getIntValue("odId"));
            d.put("odGId", g.getIntValue("gId"));
            d.put("odName", g.getString("gName"));
            d.put("odManufacture", g.getString("gManufacture"));
            d.put("odSpecifications", g.getString("gSpecifications"));
            d.put("goodsDefaultPic", g.getString("gDefaultPic"));
            d.put("odPrice", item.getDoubleValue("price"));
            d.put("odPrePrice", item.getDoubleValue("price"));
            d.put("odNumber", item.getIntValue("number"));
            d.put("odSendNumber", st >= SHIPPED && st != CANCELLED ? item.getIntValue("number") : 0);
            d.put("odAcceptNumber", st == RECEIVED ? item.getIntValue("number") : 0);
            details.add(d);
        }
        JSONObject pkg = new JSONObject(true);
        pkg.put("packageId", packageId(o));
        pkg.put("packageName", "包装1");
        pkg.put("packageStatus", st);
        pkg.put("packageStatusCName", STATUS_NAMES[st]);
        pkg.put("orderDetails", details);
        // the seller delivers itself (logistics type 1), as the logistics path answers
        JSONObject logistics = new JSONObject(true);
        logistics.put("logisticsType", 1);
        logistics.put("logisticsNo", st == SHIPPED || st == RECEIVED ? "D" + packageId(o) : "");
        logistics.put("logisticsCompanyName", st == SHIPPED || st == RECEIVED ? "商家自配送" : "");
        logistics.put("logisticsDetails", logisticsDetails(o));
        pkg.put("packageLogistics", logistics);
        JSONArray pkgs = new JSONArray();
        pkgs.add(pkg);
        res.put("orderPackages", pkgs);
        res.put("orderLogs", o.getJSONArray("logs"));
        JSONArray pay = new JSONArray();
        pay.add(info("商品金额", Results.money(goodsTotal(o)), 1));
        pay.add(info("代金券", "-" + Results.money(o.getDoubleValue("voucherOff")), 2));
        pay.add(info("运费", Results.money(o.getDoubleValue("express")), 3));
        pay.add(info("应付款", Results.money(o.getDoubleValue("oTotalPrice")), 4));
        res.put("payInfo", pay);
        JSONObject addr = model.find("addresses", "daId", o.getIntValue("daId"));
        JSONArray rec = new JSONArray();
        if (addr != null) {
            JSONObject x = new JSONObject(true);
            x.put("people", addr.getString("daPeople"));
            x.put("contact", addr.getString("daTel"));
            x.put("fullAddress", addr.getString("daAddress"));
            rec.add(x);
        }
        res.put("reciveInformation", rec);
        JSONObject su = seller(model, o);
        JSONObject seller = new JSONObject(true);
        seller.put("name", su.getString("suName"));
        seller.put("address", su.getString("suAddress"));
        seller.put("contactType", su.getString("suPhone"));
        seller.put("contactor", su.getString("suShortName"));
        JSONArray sellers = new JSONArray();
        sellers.add(seller);
        res.put("sellerInformation", sellers);
        res.put("buyerInformation", new JSONArray());
        res.put("flowPaths", new JSONArray());
        res.put("invoices", new JSONArray());
        res.put("sendInfo", new JSONArray());
        return res;
    }

    /** The shipping steps of the order's log, newest first (empty before it is shipped). */
    static JSONArray logisticsDetails(JSONObject o) {
        JSONArray details = new JSONArray();
        boolean from = false;
        for (Object l : o.getJSONArray("logs")) {
            JSONObject log = (JSONObject) l;
            from |= log.getString("info").contains("已发货");
            if (from) {
                JSONObject d = new JSONObject(true);
                d.put("molTime", log.getString("time"));
                d.put("molContent", log.getString("info"));
                details.add(0, d);
            }
        }
        return details;
    }

    /** StringInfoBean: the word as key, the amount to two decimals. */
    private static JSONObject info(String key, String value, int index) {
        JSONObject x = new JSONObject(true);
        x.put("key", key);
        x.put("value", value);
        x.put("index", index);
        return x;
    }

    /** Vouchers of the user usable at this supplier for this subtotal. */
    static List<JSONObject> usableVouchers(Model model, int uid, int suId, double subtotal) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject v : model.where("vouchers", "uid", uid)) {
            if (v.getIntValue("status") == 1 && (v.getIntValue("suId") == 0 || v.getIntValue("suId") == suId)
                    && subtotal >= v.getDoubleValue("minAmount")) {
                out.add(v);
            }
        }
        return out;
    }

    static JSONObject calculate(Model model, Req req) throws ApiError {
        int uid = req.uid();
        JSONObject res = CartHandlers.cartResult(model, uid, true);
        JSONArray groups = res.getJSONArray("cartSortList");
        // the checked lines that can be bought: cartResult leaves the others out of the confirm view
        JSONArray reqs = req.array("balanceCalculateRequest");
        double goods = 0, off = 0, superOff = 0, express = 0, balance = 0;
        for (int i = 0; i < groups.size(); i++) {
            JSONObject g = groups.getJSONObject(i);
            int suId = g.getIntValue("sellerId");
            JSONObject su = model.supplier(suId);
            double subtotal = g.getDoubleValue("subTotalPrice");
            JSONObject want = null;
            for (int j = 0; j < reqs.size(); j++) {
                if (reqs.getJSONObject(j).getIntValue("suId") == suId) {
                    want = reqs.getJSONObject(j);
                }
            }
            // the balance is offered (isEnable, which the pay-method sheet reads) once balance pay is open
            for (Object t : g.getJSONArray("payMethodList")) {
                JSONObject type = (JSONObject) t;
                type.put("isEnable", type.getIntValue("method") != PayHandlers.BALANCE
                        || req.account().getIntValue("balanceOpen") == 1 ? 1 : 0);
            }
            if (want != null && want.getIntValue("method") != 0) {
                int method = want.getIntValue("method");
                if (!su.getJSONArray("payMethods").contains(method)) {
                    throw new ApiError("400010", su.getString("suName") + "不支持支付方式" + method);
                }
                for (Object t : g.getJSONArray("payMethodList")) {
                    JSONObject type = (JSONObject) t;
                    type.put("defaultMethod", type.getIntValue("method") == method ? 1 : 0);
                    if (type.getIntValue("method") == method) {
                        g.put("currentPayMethod", type);
                    }
                }
            }
            JSONArray vouList = new JSONArray();
            JSONArray chosen = new JSONArray();
            // billed by the voucher's category, as the app shows it: 1 ordinary, 2 super (超级券)
            double groupOff = 0, groupSuper = 0;
            JSONArray wantIds = want == null ? new JSONArray() : (want.get("mvIds") instanceof JSONArray ? want.getJSONArray("mvIds") : new JSONArray());
            for (JSONObject v : usableVouchers(model, uid, suId, subtotal)) {
                JSONObject vi = voucherInfo(v);
                vi.put("nowCanUse", 1);
                boolean pick = wantIds.contains(v.getIntValue("mvId"));
                vi.put("isChecked", pick ? 1 : 0);
                if (pick) {
                    chosen.add(v.getIntValue("mvId"));
                    if (v.getIntValue("mvaCate") == 2) {
                        groupSuper += v.getDoubleValue("value");
                    } else {
                        groupOff += v.getDoubleValue("value");
                    }
                }
                vouList.add(vi);
            }
            groupOff = Math.min(groupOff, subtotal);
            groupSuper = Math.min(groupSuper, subtotal - groupOff);
            g.put("vouList", vouList);
            g.put("currentVoucherList", chosen);
            g.put("vouchersPrice", groupOff);
            g.put("superVouchersPrice", groupSuper);
            g.put("express", su.getDoubleValue("express"));
            // the group's own amounts (ShopCartInfo): goods, to pay, and the part paid from the balance
            double groupPay = Results.round2(subtotal - groupOff - groupSuper + (subtotal > 0 ? su.getDoubleValue("express") : 0));
            g.put("preSubTotalPrice", Results.round2(subtotal));
            g.put("payPrice", groupPay);
            JSONObject current = g.getJSONObject("currentPayMethod");
            g.put("balancePrice", current != null && current.getIntValue("method") == PayHandlers.BALANCE ? groupPay : 0);
            balance += g.getDoubleValue("balancePrice");
            goods += subtotal;
            off += groupOff;
            superOff += groupSuper;
            express += subtotal > 0 ? su.getDoubleValue("express") : 0;
        }
        List<JSONObject> addresses = model.where("addresses", "uid", uid);
        JSONObject chosenAddr = null;
        int daId = req.intv("daId", 0);
        for (JSONObject a : addresses) {
            if ((daId > 0 && a.getIntValue("daId") == daId) || (daId <= 0 && a.getIntValue("daDefault") == 1)) {
                chosenAddr = a;
            }
        }
        res.put("addressList", MiscHandlers.withAddressLines(model, addresses));
        res.put("deliveryAddress", chosenAddr);
        res.put("preSubTotalPrice", Results.round2(goods));
        res.put("subTotalPriceSum", Results.round2(goods));
        res.put("express", Results.round2(express));
        res.put("vouchersPriceTotal", Results.round2(off));
        res.put("superVouchersPriceTotal", Results.round2(superOff));
        res.put("randomPriceTotal", 0);
        res.put("payPrice", Results.round2(goods - off - superOff + express));
        res.put("willPayPrice", Results.round2(goods - off - superOff + express));
        res.put("balancePrice", Results.round2(balance));
        res.put("isShowAddress", 1);
        res.put("editAddress", 1);
        res.put("amount1", Results.round2(goods));
        res.put("amount2", Results.round2(off + superOff));
        res.put("amount3", 0); // the presale goods' total (ConfirmOrderResult: pre产品总价): the model has no presale goods
        return res;
    }

    static JSONObject voucherInfo(JSONObject v) {
        JSONObject x = new JSONObject(true);
        x.put("mvId", v.getIntValue("mvId"));
        x.put("mvName", v.getString("mvName"));
        x.put("mvaName", v.getString("mvName"));
        x.put("mvaValue", v.getDoubleValue("value"));
        x.put("mvaRule", (int) v.getDoubleValue("minAmount"));
        x.put("mvaTypeStr", v.getIntValue("suId") == 0 ? "全场通用" : "店铺专用");
        x.put("mvNotice", "");
        x.put("mvaAppVouchersTime", v.getString("startTime") + " - " + v.getString("endTime"));
        x.put("mvValue", v.getDoubleValue("value"));
        x.put("mvMinAmount", v.getDoubleValue("minAmount"));
        x.put("mvaCate", v.getIntValue("mvaCate"));
        x.put("mvaCode", v.getString("mvaCode"));
        x.put("status", v.getIntValue("status"));
        x.put("startTime", v.getString("startTime"));
        x.put("endTime", v.getString("endTime"));
        x.put("suId", v.getIntValue("suId"));
        return x;
    }

    static JSONObject submit(Model model, Req req) throws ApiError {
        JSONObject account = req.account();
        int uid = account.getIntValue("uid");
        if (account.getIntValue("canPurchase") != 1) {
            return Results.refused(0, "资质审核通过后才能采购");
        }
        JSONObject addr = model.find("addresses", "daId", req.intv("daId", 0));
        if (addr == null || addr.getIntValue("uid") != uid) {
            return Results.refused(0, "请选择收货地址");
        }
        JSONArray reqs = req.array("submitRequest");
        if (reqs.isEmpty()) {
            return Results.refused(0, "请选择要结算的商品");
        }
        // check everything first: nothing changes unless every supplier's order can be made
        double balanceNeeded = 0;
        List<double[]> totals = new ArrayList<double[]>();
        for (int i = 0; i < reqs.size(); i++) {
            JSONObject sr = reqs.getJSONObject(i);
            int suId = sr.getIntValue("suId");
            JSONObject su = model.supplier(suId);
            if (su == null) {
                return Results.refused(0, "没有此供应商：" + suId);
            }
            int method = sr.getIntValue("method");
            if (!su.getJSONArray("payMethods").contains(method)) {
                return Results.refused(0, "请为" + su.getString("suName") + "选择支付方式");
            }
            JSONArray goodsList = sr.getJSONArray("goodsList");
            if (goodsList == null || goodsList.isEmpty()) {
                return Results.refused(0, su.getString("suName") + "没有要结算的商品");
            }
            double subtotal = 0;
            for (int j = 0; j < goodsList.size(); j++) {
                JSONObject gl = goodsList.getJSONObject(j);
                JSONObject g = model.goods(gl.getIntValue("gid"));
                if (g == null || g.getIntValue("suId") != suId || g.getIntValue("gStatus") != 1) {
                    return Results.refused(0, "商品" + gl.getIntValue("gid") + "不能从" + su.getString("suName") + "购买");
                }
                String problem = CartHandlers.quantityProblem(g, gl.getIntValue("number"));
                if (problem != null) {
                    return Results.refused(0, problem);
                }
                subtotal += g.getDoubleValue("price") * gl.getIntValue("number");
            }
            double off = 0;
            JSONArray mv = sr.getJSONArray("mvIdList");
            List<JSONObject> usable = usableVouchers(model, uid, suId, subtotal);
            for (int j = 0; mv != null && j < mv.size(); j++) {
                JSONObject v = model.find("vouchers", "mvId", mv.getIntValue(j));
                if (v == null || !usable.contains(v)) {
                    return Results.refused(0, "代金券" + mv.getIntValue(j) + "不能在此使用");
                }
                off += v.getDoubleValue("value");
            }
            off = Math.min(off, subtotal);
            double total = Results.round2(subtotal - off + su.getDoubleValue("express"));
            totals.add(new double[]{total, off});
            if (method == PayHandlers.BALANCE) {
                balanceNeeded += total;
            }
        }
        Model.Session session = req.session();
        if (balanceNeeded > 0) {
            if (account.getIntValue("balanceOpen") != 1) {
                return Results.refused(0, "余额支付未开通");
            }
            if (!session.payVerified) {
                return Results.refused(0, "请输入支付密码");
            }
            if (account.getDoubleValue("balance") < balanceNeeded) {
                return Results.refused(0, "余额不足");
            }
            session.payVerified = false;
        }
        // make the orders
        StringBuilder sn = new StringBuilder();
        boolean anyUnpaid = false;
        for (int i = 0; i < reqs.size(); i++) {
            JSONObject sr = reqs.getJSONObject(i);
            int suId = sr.getIntValue("suId");
            JSONObject su = model.supplier(suId);
            int oId = model.newId();
            JSONObject o = new JSONObject(true);
            o.put("oId", oId);
            o.put("oSn", "SN" + oId);
            o.put("uid", uid);
            o.put("suId", suId);
            o.put("daId", addr.getIntValue("daId"));
            o.put("oStatus", UNPAID);
            o.put("payStatus", 0);
            o.put("method", sr.getIntValue("method"));
            o.put("oAddTime", System.currentTimeMillis());
            o.put("note", sr.getString("note"));
            o.put("invoiceType", sr.getIntValue("invoiceType"));
            o.put("delayed", 0);
            o.put("deleted", 0);
            o.put("express", su.getDoubleValue("express"));
            o.put("voucherOff", totals.get(i)[1]);
            o.put("oTotalPrice", totals.get(i)[0]);
            o.put("logs", new JSONArray());
            JSONArray items = new JSONArray();
            List<Integer> gIds = new ArrayList<Integer>();
            JSONArray goodsList = sr.getJSONArray("goodsList");
            for (int j = 0; j < goodsList.size(); j++) {
                JSONObject gl = goodsList.getJSONObject(j);
                JSONObject g = model.goods(gl.getIntValue("gid"));
                g.put("stock", g.getIntValue("stock") - gl.getIntValue("number"));
                g.put("sales", g.getIntValue("sales") + gl.getIntValue("number"));
                JSONObject item = new JSONObject(true);
                item.put("odId", model.newId());
                item.put("gId", g.getIntValue("gId"));
                item.put("number", gl.getIntValue("number"));
                item.put("price", g.getDoubleValue("price"));
                items.add(item);
                gIds.add(g.getIntValue("gId"));
            }
            o.put("items", items);
            JSONArray mv = sr.getJSONArray("mvIdList");
            for (int j = 0; mv != null && j < mv.size(); j++) {
                model.find("vouchers", "mvId", mv.getIntValue(j)).put("status", 3);
            }
            log(o, "订单已提交");
            model.table("orders").add(o);
            CartHandlers.clearLines(model, uid, gIds);
            if (sr.getIntValue("method") == PayHandlers.BALANCE) {
                PayHandlers.debit(model, account, o);
            } else {
                anyUnpaid = true;
            }
            if (sn.length() > 0) {
                sn.append(',');
            }
            sn.append(oId);
        }
        JSONObject res = Results.done("订单已提交");
        res.put("sn", sn.toString());
        res.put("isSy", anyUnpaid ? 1 : 0);
        return res;
    }
}
