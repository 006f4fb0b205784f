/*
 * Part of the stand-in server for the app's backend (see StubServer): returns of received
 * purchase orders. A return names order lines and how many of each go back; no line can go back
 * more often than it was received. Returns start as applied (1); the seller's decision is not part
 * of the app.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReturnHandlers implements StubServer.Part {

    static final String[] RETURN_STATES = {"", "待确认", "已确认", "已拒绝", "已退款"};

    public void register(final StubServer server) {
        final Model model = server.getModel();

        StubServer.Handler goods = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject o = returnable(model, req, req.needInt("oId"));
                JSONArray list = new JSONArray();
                for (Object it : o.getJSONArray("items")) {
                    JSONObject item = (JSONObject) it;
                    JSONObject g = model.goods(item.getIntValue("gId"));
                    int back = returned(model, item.getIntValue("odId"));
                    JSONObject x = new JSONObject(true);
                    x.put("orderDetailId", item.getIntValue("odId"));
                    x.put("goodsName", g.getString("gName"));
                    x.put("goodsDefaultPic", g.getString("gDefaultPic"));
                    x.put("manufacture", g.getString("gManufacture"));
                    x.put("specifications", g.getString("gSpecifications"));
                    x.put("price", item.getDoubleValue("price"));
                    x.put("originalPrice", item.getDoubleValue("price"));
                    x.put("buyNumber", item.getIntValue("number"));
                    x.put("sendNumber", item.getIntValue("number"));
                    x.put("acceptNumber", item.getIntValue("number"));
                    x.put("backNumber", back);
                    x.put("remainingBackNumber", item.getIntValue("number") - back);
                    x.put("maxCount", item.getIntValue("number") - back);
                    // the number the request starts from (the adapter resets its counts to it)
                    x.put("editNumber", item.getIntValue("number") - back);
                    // the row's count stepper shows only on lines flagged editable, so part of a line can go back
                    x.put("isEdit", item.getIntValue("number") > back);
                    list.add(x);
                }
                JSONObject res = new JSONObject(true);
                res.put("orderGoodsInfoList", list);
                return res;
            }
        };
        server.route("/purchase/v1/applyRebackGoodsApiGetOrderDetail.json", true, goods);
        server.alias("/purchase/v1/modifyRebackGoodsApiGetOrderDetail.json", "/purchase/v1/applyRebackGoodsApiGetOrderDetail.json");

        StubServer.Handler apply = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject data = req.has("rebackData") ? req.object("rebackData") : req.object("modifyRebackData");
                if (data == null) {
                    throw ApiError.param("rebackData");
                }
                JSONObject o = returnable(model, req, data.getIntValue("orderId"));
                if (req.has("modifyRebackData")) {
                    // a change replaces the order's pending return
                    for (JSONObject ret : model.where("returns", "oId", o.getIntValue("oId"))) {
                        if (ret.getIntValue("status") == 1) {
                            model.table("returns").remove(ret);
                        }
                    }
                }
                JSONArray lines = data.getJSONArray("backGoodsList");
                JSONArray items = new JSONArray();
                for (int i = 0; lines != null && i < lines.size(); i++) {
                    JSONObject l = lines.getJSONObject(i);
                    int n = l.getIntValue("backNumber");
                    if (n <= 0) {
                        continue;
                    }
                    JSONObject item = null;
                    for (Object it : o.getJSONArray("items")) {
                        if (((JSONObject) it).getIntValue("odId") == l.getIntValue("orderDetailId")) {
                            item = (JSONObject) it;
                        }
                    }
                    if (item == null) {
                        throw new ApiError("410002", "订单中没有此明细：" + l.getIntValue("orderDetailId"));
                    }
                    if (n > item.getIntValue("number") - returned(model, item.getIntValue("odId"))) {
                        throw new ApiError("410003", "退货数量超过收货数量：" + item.getIntValue("odId"));
                    }
                    JSONObject x = new JSONObject(true);
                    x.put("odId", item.getIntValue("odId"));
                    x.put("gId", item.getIntValue("gId"));
                    x.put("number", n);
                    x.put("price", item.getDoubleValue("price"));
                    items.add(x);
                }
                if (items.isEmpty()) {
                    throw new ApiError("410004", "请选择要退货的商品");
                }
                JSONObject ret = new JSONObject(true);
                ret.put("obId", model.newId());
                ret.put("uid", req.uid());
                ret.put("oId", o.getIntValue("oId"));
                ret.put("status", 1);
                ret.put("reason", data.getString("reason") == null ? "" : data.getString("reason"));
                ret.put("addTime", OrderHandlers.now());
                ret.put("items", items);
                model.table("returns").add(ret);
                return Results.done("退货申请已提交");
            }
        };
        server.route("/purchase/v1/applyOrderRebackGoods.json", true, apply);
        server.alias("/purchase/v1/modifyOrderRebackGoods.json", "/purchase/v1/applyOrderRebackGoods.json");

        server.route("/purchase/v1/orderBackPage.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String key = req.str("strKey");
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject ret : model.where("returns", "uid", req.uid())) {
                    JSONObject o = model.find("orders", "oId", ret.getIntValue("oId"));
                    if (!CatalogHandlers.empty(key) && !o.getString("oSn").contains(key.trim())) {
                        continue;
                    }
                    JSONObject x = new JSONObject(true);
                    x.put("obId", ret.getIntValue("obId"));
                    x.put("orderId", o.getIntValue("oId"));
                    x.put("oSn", o.getString("oSn"));
                    x.put("supplierName", OrderHandlers.seller(model, o).getString("suName"));
                    x.put("status", ret.getIntValue("status"));
                    x.put("statusStr", RETURN_STATES[ret.getIntValue("status")]);
                    x.put("addTime", ret.getString("addTime"));
                    x.put("backMoney", money(ret));
                    JSONArray infos = new JSONArray();
                    for (Object it : ret.getJSONArray("items")) {
                        JSONObject item = (JSONObject) it;
                        JSONObject g = model.goods(item.getIntValue("gId"));
                        JSONObject y = new JSONObject(true);
                        y.put("goodsName", g.getString("gName"));
                        y.put("goodsDefaultPic", g.getString("gDefaultPic"));
                        y.put("backNumber", item.getIntValue("number"));
                        infos.add(y);
                    }
                    x.put("orderBackInfos", infos);
                    // GoodsReturnedResult.OrderBackList, as the returns list and search read it
                    // (obStatus 0 not confirmed yet, 1 confirmed, other refused)
                    int st = ret.getIntValue("status");
                    JSONArray pics = new JSONArray();
                    int count = 0;
                    for (Object it : ret.getJSONArray("items")) {
                        JSONObject item = (JSONObject) it;
                        JSONObject pic = new JSONObject(true);
                        pic.put("gId", item.getIntValue("gId"));
                        pic.put("GPIc", model.goods(item.getIntValue("gId")).getString("gDefaultPic"));
                        pics.add(pic);
                        count += item.getIntValue("number");
                    }
                    x.put("obCode", "RB" + ret.getIntValue("obId"));
                    x.put("obStatus", st == 1 ? 0 : st == 2 || st == 4 ? 1 : 2);
                    x.put("oSellerName", OrderHandlers.seller(model, o).getString("suName"));
                    x.put("orderBackGoodsCont", String.valueOf(pics.size()));
                    x.put("orderBackGoodsTotal", String.valueOf(count));
                    x.put("total", money(ret));
                    x.put("orderBackInfoList", pics);
                    rows.add(x);
                }
                Collections.reverse(rows);
                JSONObject res = new JSONObject(true);
                res.put("orderBackList", Results.page(rows, req.intv("pageNo", 1), req.intv("pageSize", 10)));
                res.put("totalCount", rows.size());
                return res;
            }
        });
        server.alias("/fileOrder/thdcx.json", "/purchase/v1/orderBackPage.json");

        server.route("/purchase/v1/orderBackDetail.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject ret = model.find("returns", "obId", req.needInt("obId"));
                if (ret == null || ret.getIntValue("uid") != req.uid()) {
                    throw new ApiError("410005", "没有此退货单");
                }
                JSONObject o = model.find("orders", "oId", ret.getIntValue("oId"));
                JSONArray goods = new JSONArray();
                for (Object it : ret.getJSONArray("items")) {
                    JSONObject item = (JSONObject) it;
                    JSONObject g = model.goods(item.getIntValue("gId"));
                    JSONObject x = new JSONObject(true);
                    x.put("gId", g.getIntValue("gId"));
                    x.put("goodsName", g.getString("gName"));
                    x.put("manufacture", g.getString("gManufacture"));
                    x.put("licenseNumber", g.getString("gLicenseNo"));
                    x.put("specifications", g.getString("gSpecifications"));
                    x.put("unit", g.getString("gUnit"));
                    x.put("gPic", g.getString("gDefaultPic"));
                    x.put("price", item.getDoubleValue("price"));
                    x.put("backNumber", item.getIntValue("number"));
                    // bought and sent: the order line's count, not this return's
                    for (Object line : o.getJSONArray("items")) {
                        if (((JSONObject) line).getIntValue("odId") == item.getIntValue("odId")) {
                            x.put("buynumber", ((JSONObject) line).getIntValue("number"));
                            x.put("sendNumber", ((JSONObject) line).getIntValue("number"));
                        }
                    }
                    x.put("totalMoney", Results.round2(item.getDoubleValue("price") * item.getIntValue("number")));
                    goods.add(x);
                }
                JSONArray money = new JSONArray();
                JSONObject mm = new JSONObject(true);
                mm.put("key", "应退款");
                mm.put("value", Results.money(money(ret)));
                money.add(mm);
                JSONArray time = new JSONArray();
                JSONObject t = new JSONObject(true);
                t.put("key", "申请时间");
                t.put("value", ret.getString("addTime"));
                time.add(t);
                JSONObject back = new JSONObject(true);
                back.put("orderId", o.getIntValue("oId"));
                back.put("supplierName", OrderHandlers.seller(model, o).getString("suName"));
                back.put("reason", ret.getString("reason"));
                back.put("status", ret.getIntValue("status"));
                back.put("orderGoodsInfoList", goods);
                back.put("moneyPart", money);
                back.put("timePart", time);
                JSONObject res = new JSONObject(true);
                res.put("orderBack", back);
                return res;
            }
        });
    }

    static double money(JSONObject ret) {
        double t = 0;
        for (Object it : ret.getJSONArray("items")) {
            JSONObject item = (JSONObject) it;
            t += item.getDoubleValue("price") * item.getIntValue("number");
        }
        return Results.round2(t);
    }

    /** How many of order line odId are already in returns that were not refused. */
    static int returned(Model model, int odId) {
        int n = 0;
        for (JSONObject ret : model.rows("returns")) {
            if (ret.getIntValue("status") == 3) {
                continue;
            }
            for (Object it : ret.getJSONArray("items")) {
                if (((JSONObject) it).getIntValue("odId") == odId) {
                    n += ((JSONObject) it).getIntValue("number");
                }
            }
        }
        return n;
    }

    static JSONObject returnable(Model model, Req req, int oId) throws ApiError {
        JSONObject o = OrderHandlers.own(model, req, oId);
        if (o.getIntValue("oStatus") != OrderHandlers.RECEIVED || o.containsKey("vipMonths")) {
            throw new ApiError("410001", "只有已收货的订单才能退货");
        }
        return o;
    }
}
