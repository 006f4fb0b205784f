/*
 * Part of the stand-in server for the app's backend (see StubServer): the store's side of its
 * retail orders (table storeOrders, the store as seller), for the current order screens and the
 * older delivery/history screens alike. A store order is named as the app's OrderInfo names its
 * fields; status 0 waiting to be handled, 1 accepted (in delivery, or waiting to be picked up when
 * sendType is 3), 3 completed, 4 closed (cancelled or failed). The order list's tabs are 1 to
 * handle, 2 to be picked up, 3 in delivery, 4 completed, 5 closed, 0 all. A chain head (a merchant
 * named as headId by other merchants, table merchants) sees its stores' orders.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SellerOrderHandlers implements StubServer.Part {

    public static final int TO_HANDLE = 0;
    public static final int ACCEPTED = 1;
    public static final int COMPLETED = 3;
    public static final int CLOSED = 4;
    static final int PICK_UP = 3;

    public void register(final StubServer server) {
        final Model model = server.getModel();

        server.route("/merchantOrder/getOrderList.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int merchantId = merchantOf(model, req);
                int tab = req.intv("status", 0);
                String keyword = req.str("keyword", "").trim();
                List<JSONObject> rows = new ArrayList<JSONObject>();
                List<JSONObject> scope = ordersOf(model, merchantId);
                if (keyword.length() > 0 && merchantId == req.account().getIntValue("merchantId")) {
                    // a search of the signed-in merchant's orders runs over its chain's stores too
                    for (JSONObject store : model.where("merchants", "headId", merchantId)) {
                        scope.addAll(ordersOf(model, store.getIntValue("merchantId")));
                    }
                }
                for (JSONObject o : scope) {
                    if (inTab(o, tab) && matches(o, keyword)) {
                        rows.add(o);
                    }
                }
                JSONArray counts = new JSONArray();
                double money = 0;
                for (int t = 1; t <= 5; t++) {
                    int n = 0;
                    for (JSONObject o : ordersOf(model, merchantId)) {
                        n += inTab(o, t) ? 1 : 0;
                    }
                    JSONObject c = new JSONObject(true);
                    c.put("id", t);
                    c.put("value", n);
                    counts.add(c);
                }
                for (JSONObject o : rows) {
                    money += o.getDoubleValue("finalPrice");
                }
                JSONObject res = new JSONObject(true);
                res.put("dataList", Results.page(rows, req.intv("pageNo", 1), req.intv("pageSize", 10)));
                res.put("total", rows.size());
                res.put("orderNumber", counts);
                res.put("moneyCount", Results.round2(money));
                return res;
            }
        });

        server.route("/merchantOrder/getOrderDetail.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject o = visibleOrder(model, req);
                // the older detail screens (OrderInfoDeliveryActivity, OrderInfoExtractActivity) read
                // the drug count as merchantDrugNum and offer their actions only while isToCancleOrder is 1
                JSONObject res = new JSONObject(true);
                res.putAll(o);
                res.put("merchantDrugNum", o.getString("drugTotal"));
                int s = o.getIntValue("status");
                res.put("isToCancleOrder", s == TO_HANDLE || s == ACCEPTED ? 1 : 0);
                return res;
            }
        });

        server.route("/merchantOrder/getOrderListToCompleteStatus.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray list = new JSONArray();
                for (JSONObject o : ordersOf(model, req.account().getIntValue("merchantId"))) {
                    if (o.getIntValue("status") == ACCEPTED) {
                        JSONObject x = new JSONObject(true);
                        x.put("orderno", o.getString("orderno"));
                        x.put("selected", false);
                        list.add(x);
                    }
                }
                JSONObject res = new JSONObject(true);
                res.put("datalist", list);
                return res;
            }
        });

        // the pick-up (or delivery) code, or the order number picked from the list, completes an accepted order
        // of the signed-in merchant or of a store of its chain
        server.route("/merchantOrder/updateOrderStatusToComplete.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String code = req.need("pickGoodNo");
                for (JSONObject o : model.rows("storeOrders")) {
                    if (mayHandle(model, req.account().getIntValue("merchantId"), o) && (code.equals(o.getString("pickGoodNo"))
                            || code.equals(o.getString("deliverCode")) || code.equals(o.getString("orderno")))) {
                        if (o.getIntValue("status") != ACCEPTED) {
                            throw new ApiError("101002", "该订单当前状态不能完成");
                        }
                        setState(o, COMPLETED, null);
                        return Results.done("订单已完成");
                    }
                }
                throw new ApiError("101001", "无效的订单码");
            }
        });

        server.route("/merchantOrder/updateOrderState.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject o = visibleOrder(model, req);
                if (o.getIntValue("status") != TO_HANDLE) {
                    // the app offers a refresh when the order changed meanwhile (empty code)
                    throw new ApiError("", "订单状态已变更");
                }
                setState(o, ACCEPTED, null);
                // the staff member who accepted prepares it; the order history lists it as theirs
                o.put("prepareStaffId", req.account().getIntValue("merchantStaffId"));
                return Results.done("接单成功");
            }
        });

        server.route("/merchantOrder/updateOrderStatusToFailure.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject o = visibleOrder(model, req);
                if (o.getIntValue("status") != ACCEPTED) {
                    throw new ApiError("101002", "该订单当前状态不能标记配送失败");
                }
                setState(o, CLOSED, "配送失败");
                return Results.done("已标记配送失败");
            }
        });

        server.route("/merchantOrder/getMerchantOrderCount.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int head = req.account().getIntValue("merchantId");
                final int descAll = req.intv("descAll", 0);
                final int descNew = req.intv("descNew", 0);
                String name = req.str("merchantName", "").trim();
                List<JSONObject> rows = new ArrayList<JSONObject>();
                // the head's own store is listed with the stores it heads
                List<JSONObject> stores = model.where("merchants", "headId", head);
                JSONObject own = model.find("merchants", "merchantId", head);
                if (own != null) {
                    stores.add(0, own);
                }
                for (JSONObject store : stores) {
                    if (!store.getString("merchantName").contains(name)) {
                        continue;
                    }
                    int id = store.getIntValue("merchantId");
                    int prepare = 0;
                    int pickUp = 0;
                    int delivery = 0;
                    int fresh = 0;
                    List<JSONObject> all = ordersOf(model, id);
                    for (JSONObject o : all) {
                        prepare += inTab(o, 1) ? 1 : 0;
                        pickUp += inTab(o, 2) ? 1 : 0;
                        delivery += inTab(o, 3) ? 1 : 0;
                        fresh += System.currentTimeMillis() - o.getLongValue("createdate") < 24L * 3600 * 1000 ? 1 : 0;
                    }
                    JSONObject x = new JSONObject(true);
                    x.put("merchantId", id);
                    x.put("storeName", store.getString("merchantName"));
                    x.put("preparationOfGoods", String.valueOf(prepare));
                    x.put("waitSelfMentioned", String.valueOf(pickUp));
                    x.put("waitDistribution", String.valueOf(delivery));
                    x.put("allCount", String.valueOf(all.size()));
                    x.put("newOrderCount", String.valueOf(fresh));
                    rows.add(x);
                }
                // 1 ascending, 2 descending, 0 unsorted
                Collections.sort(rows, new Comparator<JSONObject>() {
                    public int compare(JSONObject a, JSONObject b) {
                        int c = descAll == 0 ? 0 : sign(descAll) * (a.getIntValue("allCount") - b.getIntValue("allCount"));
                        return c != 0 || descNew == 0 ? c : sign(descNew) * (a.getIntValue("newOrderCount") - b.getIntValue("newOrderCount"));
                    }
                });
                JSONObject res = new JSONObject(true);
                res.put("dataList", Results.page(rows, req.intv("pageNo", 1), req.intv("pageSize", 10)));
                res.put("total", rows.size());
                return res;
            }
        });

        server.route("/order/cancelReasonList.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject res = new JSONObject(true);
                res.put("datalist", model.table("cancelReasons"));
                return res;
            }
        });

        server.route("/order/cancleOrder.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject o = visibleOrder(model, req);
                JSONObject reason = model.find("cancelReasons", "viceStatusId", req.need("viceStatusId"));
                if (reason == null) {
                    throw ApiError.param("viceStatusId");
                }
                if (o.getIntValue("status") != TO_HANDLE) {
                    throw new ApiError("101003", "订单已处理或已取消");
                }
                String specific = req.str("specificReason", "").trim();
                setState(o, CLOSED, specific.length() > 0 ? specific : reason.getString("viceStatusDesc"));
                o.put("cancelUser", req.account().getString("staffName"));
                return Results.done("订单已取消");
            }
        });
    }

    // ---- the model of store orders (also used by the older screens' handlers) ----

    static int sign(int order) {
        return order == 1 ? 1 : -1;
    }

    /** A merchant's store orders, newest first. */
    public static List<JSONObject> ordersOf(Model model, int merchantId) {
        List<JSONObject> out = model.where("storeOrders", "merchantId", merchantId);
        Collections.sort(out, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("createdate"), a.getLongValue("createdate"));
            }
        });
        return out;
    }

    /** True when the order shows under the list tab (0 all). */
    public static boolean inTab(JSONObject o, int tab) {
        int s = o.getIntValue("status");
        boolean pickUp = o.getIntValue("sendType") == PICK_UP;
        switch (tab) {
            case 0:
                return true;
            case 1:
                return s == TO_HANDLE;
            case 2:
                return s == ACCEPTED && pickUp;
            case 3:
                return s == ACCEPTED && !pickUp;
            case 4:
                return s == 2 || s == COMPLETED || s == 5;
            case 5:
                return s == CLOSED;
            default:
                return false;
        }
    }

    static boolean matches(JSONObject o, String keyword) {
        if (keyword.length() == 0) {
            return true;
        }
        for (String k : new String[]{"orderno", "pickGoodNo", "userName", "name", "phone"}) {
            String v = o.getString(k);
            if (v != null && v.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** Moves a store order to a state; closing records the reason and refunds a paid order. */
    public static void setState(JSONObject o, int status, String reason) {
        o.put("status", status);
        if (status == CLOSED) {
            o.put("specificReason", reason);
            if (o.getIntValue("payStatus") == 1) {
                o.put("payStatus", 2);
            }
        }
        if (status == ACCEPTED) {
            o.put("leftTime", 0);
        }
    }

    /** True when the signed-in merchant is the order's seller or the chain head over it. */
    public static boolean mayHandle(Model model, int merchantId, JSONObject o) {
        int seller = o.getIntValue("merchantId");
        if (seller == merchantId) {
            return true;
        }
        JSONObject store = model.find("merchants", "merchantId", seller);
        return store != null && store.getIntValue("headId") == merchantId;
    }

    /** The merchant whose orders are asked for: the signed-in one, or one of its chain stores. */
    static int merchantOf(Model model, Req req) throws ApiError {
        int own = req.account().getIntValue("merchantId");
        int asked = req.intv("merchantId", own);
        if (asked != own) {
            JSONObject store = model.find("merchants", "merchantId", asked);
            if (store == null || store.getIntValue("headId") != own) {
                throw new ApiError("101004", "该门店不属于本商家");
            }
        }
        return asked;
    }

    static JSONObject visibleOrder(Model model, Req req) throws ApiError {
        JSONObject o = model.find("storeOrders", "orderId", req.needInt("orderId"));
        if (o == null || !mayHandle(model, req.account().getIntValue("merchantId"), o)) {
            throw new ApiError("101001", "未找到订单");
        }
        return o;
    }
}
