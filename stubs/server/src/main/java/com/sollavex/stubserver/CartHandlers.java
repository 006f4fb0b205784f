/*
 * Part of the stand-in server for the app's backend (see StubServer): the purchase cart. Lines
 * are kept per user; adding, changing a quantity and validating check the goods' stock and
 * minimum quantity; the list is grouped by supplier (ShopCartResult.cartSortList) with the
 * checked subtotal computed from the server's prices.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CartHandlers implements StubServer.Part {

    public void register(final StubServer server) {
        final Model model = server.getModel();

        server.route("/cms/add_cart.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.uid();
                int gId = req.needInt("gId");
                int count = req.intv("goodsCount", 1);
                JSONObject g = model.goods(gId);
                if (g == null || g.getIntValue("gStatus") != 1) {
                    return Results.refused(0, "商品已下架");
                }
                if (count <= 0) {
                    return Results.refused(0, "购买数量须大于0");
                }
                JSONObject line = line(model, uid, gId);
                int total = (line == null ? 0 : line.getIntValue("number")) + count;
                String problem = quantityProblem(g, total);
                if (problem != null) {
                    return Results.refused(0, problem);
                }
                if (line == null) {
                    line = new JSONObject(true);
                    line.put("cid", model.newId());
                    line.put("uid", uid);
                    line.put("gId", gId);
                    line.put("defaultChecked", 1);
                    model.table("carts").add(line);
                }
                line.put("number", total);
                JSONObject res = Results.done("已加入购物车");
                res.put("count", model.where("carts", "uid", uid).size());
                return res;
            }
        });

        StubServer.Handler list = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return cartResult(model, req.uid(), false);
            }
        };
        server.route("/cart/getCartList", true, list);
        server.alias("/cart/getCartList.json", "/cart/getCartList");
        server.alias("/order/cart.json", "/cart/getCartList");
        server.alias("/order/cartList.json", "/cart/getCartList");

        server.route("/order/updateNumber.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject line = ownLine(model, req.uid(), req.needInt("cid"));
                int number = req.needInt("number");
                String problem = quantityProblem(model.goods(line.getIntValue("gId")), number);
                if (problem != null) {
                    return Results.refused(0, problem);
                }
                line.put("number", number);
                return Results.done("修改成功");
            }
        });

        server.route("/cart/updateChecked", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.uid();
                JSONArray items = req.array("params");
                for (int i = 0; i < items.size(); i++) {
                    JSONObject it = items.getJSONObject(i);
                    ownLine(model, uid, it.getIntValue("cid")).put("defaultChecked", it.getIntValue("defaultChecked") == 1 ? 1 : 0);
                }
                return Results.done("操作成功");
            }
        });

        server.route("/order/delCart.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.uid();
                List<JSONObject> gone = new ArrayList<JSONObject>();
                for (String s : req.need("cids").split(",")) {
                    try {
                        gone.add(ownLine(model, uid, Integer.parseInt(s.trim())));
                    } catch (NumberFormatException e) {
                        throw ApiError.param("cids");
                    }
                }
                model.table("carts").removeAll(gone);
                return Results.done("删除成功");
            }
        });

        server.route("/order/validate.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray list = req.array("cartList");
                if (list.isEmpty()) {
                    return Results.refused(1, "请选择要结算的商品");
                }
                for (int i = 0; i < list.size(); i++) {
                    JSONObject it = list.getJSONObject(i);
                    int gId = it.containsKey("gId") ? it.getIntValue("gId") : it.getIntValue("gid");
                    JSONObject g = model.goods(gId);
                    if (g == null || g.getIntValue("gStatus") != 1) {
                        return Results.refused(1, "商品" + gId + "不能购买");
                    }
                    String problem = quantityProblem(g, it.getIntValue("number"));
                    if (problem != null) {
                        return Results.refused(1, problem);
                    }
                }
                JSONObject res = Results.done("操作成功");
                res.put("code", 0);
                return res;
            }
        });

        server.route("/cms/get_cart_num.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject res = new JSONObject(true);
                res.put("count", model.where("carts", "uid", req.uid()).size());
                return res;
            }
        });
    }

    /** Why number of g cannot be ordered (stock, minimum), or null when it can. */
    static String quantityProblem(JSONObject g, int number) {
        if (number <= 0) {
            return "购买数量须大于0";
        }
        if (number > g.getIntValue("stock")) {
            return g.getString("gName") + "：库存不足，仅剩" + g.getIntValue("stock");
        }
        if (number < g.getIntValue("minNum")) {
            return g.getString("gName") + "：至少购买" + g.getIntValue("minNum");
        }
        return null;
    }

    static JSONObject line(Model model, int uid, int gId) {
        for (JSONObject c : model.where("carts", "uid", uid)) {
            if (c.getIntValue("gId") == gId) {
                return c;
            }
        }
        return null;
    }

    static JSONObject ownLine(Model model, int uid, int cid) throws ApiError {
        JSONObject c = model.find("carts", "cid", cid);
        if (c == null || c.getIntValue("uid") != uid) {
            throw new ApiError("200001", "购物车中没有此项：" + cid);
        }
        return c;
    }

    static boolean buyable(JSONObject g, int number) {
        return g.getIntValue("gStatus") == 1 && quantityProblem(g, number) == null;
    }

    /** The cart grouped by supplier; checkedOnly keeps the checked lines that can be bought (the confirm-order view). */
    static JSONObject cartResult(Model model, int uid, boolean checkedOnly) {
        Map<Integer, List<JSONObject>> bySupplier = new LinkedHashMap<Integer, List<JSONObject>>();
        for (JSONObject c : model.where("carts", "uid", uid)) {
            if (checkedOnly && c.getIntValue("defaultChecked") != 1) {
                continue;
            }
            JSONObject g = model.goods(c.getIntValue("gId"));
            if (g == null || checkedOnly && !buyable(g, c.getIntValue("number"))) {
                continue;
            }
            Integer suId = g.getIntValue("suId");
            if (!bySupplier.containsKey(suId)) {
                bySupplier.put(suId, new ArrayList<JSONObject>());
            }
            bySupplier.get(suId).add(c);
        }
        JSONArray groups = new JSONArray();
        double sum = 0;
        for (Map.Entry<Integer, List<JSONObject>> e : bySupplier.entrySet()) {
            JSONObject group = group(model, e.getKey(), e.getValue());
            sum += group.getDoubleValue("subTotalPrice");
            groups.add(group);
        }
        JSONObject res = new JSONObject(true);
        res.put("cartSortList", groups);
        res.put("subTotalPriceSum", Results.round2(sum));
        res.put("cheapCount", 0);
        res.put("lowestPrice", 0);
        return res;
    }

    /** One ShopCartInfo: a supplier's lines with prices, stock and the checked subtotal. */
    static JSONObject group(Model model, int suId, List<JSONObject> lines) {
        JSONObject su = model.supplier(suId);
        JSONArray wrappers = new JSONArray();
        double subtotal = 0;
        boolean allChecked = true;
        for (JSONObject c : lines) {
            JSONObject g = model.goods(c.getIntValue("gId"));
            int number = c.getIntValue("number");
            boolean ok = buyable(g, number);
            boolean checked = c.getIntValue("defaultChecked") == 1;
            allChecked &= checked;
            double price = g.getDoubleValue("price");
            if (checked && ok) {
                subtotal += price * number;
            }
            JSONObject cart = new JSONObject(true);
            cart.put("cid", c.getIntValue("cid"));
            cart.put("gId", g.getIntValue("gId"));
            cart.put("number", number);
            cart.put("realnumber", number);
            cart.put("defaultChecked", checked ? 1 : 0);
            JSONObject priceObj = new JSONObject(true);
            priceObj.put("buyPrice", price);
            priceObj.put("gPrice", price);
            JSONObject stock = new JSONObject(true);
            stock.put("buyNumber", g.getIntValue("stock"));
            stock.put("stock", g.getIntValue("stock"));
            stock.put("stockStr", CatalogHandlers.stockStr(g.getIntValue("stock")));
            JSONObject select = new JSONObject(true);
            select.put("selected", checked);
            select.put("editSelected", false);
            JSONObject w = new JSONObject(true);
            w.put("cart", cart);
            w.put("goods", CatalogHandlers.goodInfo(g));
            w.put("price", priceObj);
            w.put("stock", stock);
            w.put("isCanBuy", ok ? 1 : 0);
            w.put("selectInfo", select);
            w.put("isPresale", 0);
            w.put("isSplit4Promotion", 0);
            w.put("proPrice", price);
            w.put("subtotal", Results.round2(price * number));
            wrappers.add(w);
        }
        JSONObject select = new JSONObject(true);
        select.put("selected", allChecked);
        select.put("editSelected", false);
        JSONObject group = new JSONObject(true);
        group.put("sellerId", suId);
        group.put("sellerName", su.getString("suName"));
        group.put("suDomainPrefix", su.getString("suDomainPrefix"));
        group.put("cartWrapperList", wrappers);
        group.put("subTotalPrice", Results.round2(subtotal));
        group.put("suDistributionAmount", su.getDoubleValue("suDistributionAmount"));
        group.put("suIsLimit", su.getIntValue("suIsLimit"));
        group.put("selectInfo", select);
        group.put("invoiceType", 0);
        group.put("randomId", 0);
        JSONArray methods = new JSONArray();
        JSONObject current = null;
        for (Object o : su.getJSONArray("payMethods")) {
            int method = ((Number) o).intValue();
            JSONObject t = new JSONObject(true);
            t.put("method", method);
            t.put("name", PayHandlers.methodName(method));
            t.put("defaultMethod", method == su.getIntValue("defaultMethod") ? 1 : 0);
            methods.add(t);
            if (method == su.getIntValue("defaultMethod")) {
                current = t;
            }
        }
        group.put("payMethodList", methods);
        group.put("currentPayMethod", current);
        group.put("vouList", new JSONArray());
        group.put("currentVoucherList", new JSONArray());
        return group;
    }

    /** Removes the user's cart lines of the given goods (after an order took them). */
    static void clearLines(Model model, int uid, List<Integer> gIds) {
        Iterator<Object> it = model.table("carts").iterator();
        while (it.hasNext()) {
            JSONObject c = (JSONObject) it.next();
            if (c.getIntValue("uid") == uid && gIds.contains(c.getIntValue("gId"))) {
                it.remove();
            }
        }
    }
}
