/*
 * Part of the stand-in server for the app's backend (see StubServer): search, hot words,
 * categories and product detail. /wdzs/goodsSearch.json (and its versions /goods/search.json,
 * quick purchase lists, a store's search) filters the goods by keyword, bar code, category,
 * supplier, maker, dosage form, stock and seller; sorts (s_t2 sales, s_t4 price, else default);
 * pages; and answers facets of the filtered set.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CatalogHandlers implements StubServer.Part {

    public void register(final StubServer server) {
        final Model model = server.getModel();

        StubServer.Handler search = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return search(model, req);
            }
        };
        server.route("/wdzs/goodsSearch.json", false, search);
        server.alias("/goods/search.json", "/wdzs/goodsSearch.json");
        server.alias("/goods/quickPurchaseList.json", "/wdzs/goodsSearch.json");
        server.alias("/goods/quickPurchaseList_5_3_10.json", "/wdzs/goodsSearch.json");
        server.alias("/shop/search.json", "/wdzs/goodsSearch.json");
        server.alias("/wdzs/shop/search.json", "/wdzs/goodsSearch.json");

        server.route("/cms/hotWordsList.json", false, new StubServer.Handler() {
            public Object handle(Req req) {
                // a word with no page of its own opens the search results for it (route 1004, s_key)
                JSONArray words = new JSONArray();
                for (JSONObject w : model.rows("hotWords")) {
                    JSONObject x = new JSONObject(true);
                    x.putAll(w);
                    if (w.getIntValue("adPgCode") == 0) {
                        JSONObject param = new JSONObject(true);
                        param.put("s_key", w.getString("ghwName"));
                        x.put("adPgCode", 1004);
                        x.put("adPageParam", param.toJSONString());
                    }
                    words.add(x);
                }
                JSONObject res = new JSONObject(true);
                res.put("hotWordsList", words);
                return res;
            }
        });

        server.route("/index/cate.json", false, new StubServer.Handler() {
            public Object handle(Req req) {
                JSONObject res = new JSONObject(true);
                res.put("categoryList", model.table("categories"));
                return res;
            }
        });

        server.route("/item/goodsDetail.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return detail(model, req);
            }
        });
        // the clinic client's copy (Retrofit @Url: the dataJson payload appended to the path)
        server.clinic("v2/goods/goodsDetail", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return detail(model, req);
            }
        });
    }

    static JSONObject search(Model model, Req req) throws ApiError {
        String key = lower(req.str("s_key"));
        String barCode = req.str("barCode");
        String category1 = req.str("s_classify1");
        String category2 = req.str("s_classify2");
        String supplier = req.str("s_supplier");
        String maker = req.str("s_maker");
        String form = req.str("s_goods");
        String store = req.str("store");
        int sellerId = req.intv("sellerId", req.intv("suId", 0));
        int areaType = req.intv("areaType", -1);
        int uid = req.session() == null ? 0 : req.session().uid;

        List<JSONObject> hits = new ArrayList<JSONObject>();
        for (JSONObject g : model.rows("goods")) {
            if (g.getIntValue("gStatus") != 1) {
                continue;
            }
            if (!empty(key) && !(lower(g.getString("gName")).contains(key) || lower(g.getString("gAlias")).contains(key)
                    || lower(g.getString("gManufacture")).contains(key) || key.equals(g.getString("barCode")))) {
                continue;
            }
            if (!empty(barCode) && !barCode.equals(g.getString("barCode"))) {
                continue;
            }
            if (!empty(category1) && !matchesCategory(model, g.getIntValue("gcId1"), category1)) {
                continue;
            }
            if (!empty(category2) && !matchesCategory(model, g.getIntValue("gcId2"), category2)) {
                continue;
            }
            JSONObject su = model.supplier(g.getIntValue("suId"));
            if (!empty(supplier) && !(supplier.equals(su.getString("suName")) || supplier.equals(su.getString("suId")))) {
                continue;
            }
            if (!empty(maker) && !maker.equals(g.getString("gManufacture"))) {
                continue;
            }
            if (!empty(form) && !form.equals(g.getString("gdfName"))) {
                continue;
            }
            if ("1".equals(store) && g.getIntValue("stock") <= 0) {
                continue;
            }
            if ("2".equals(store) && g.getIntValue("stock") > 0) {
                continue;
            }
            if (sellerId > 0 && g.getIntValue("suId") != sellerId) {
                continue;
            }
            if (!ClinicCatalogHandlers.inArea(g, areaType)) {
                continue;
            }
            hits.add(g);
        }
        final Comparator<JSONObject> order;
        if (req.has("s_t2")) {
            order = new Comparator<JSONObject>() {
                public int compare(JSONObject a, JSONObject b) {
                    return b.getIntValue("sales") - a.getIntValue("sales");
                }
            };
        } else if (req.has("s_t4")) {
            final int dir = "1".equals(req.str("s_t4")) ? -1 : 1;
            order = new Comparator<JSONObject>() {
                public int compare(JSONObject a, JSONObject b) {
                    return dir * Double.compare(a.getDoubleValue("price"), b.getDoubleValue("price"));
                }
            };
        } else {
            order = new Comparator<JSONObject>() {
                public int compare(JSONObject a, JSONObject b) {
                    return a.getIntValue("gId") - b.getIntValue("gId");
                }
            };
        }
        Collections.sort(hits, order);

        Set<String> makers = new LinkedHashSet<String>();
        Set<String> forms = new LinkedHashSet<String>();
        Set<String> suppliers = new LinkedHashSet<String>();
        for (JSONObject g : hits) {
            makers.add(g.getString("gManufacture"));
            forms.add(g.getString("gdfName"));
            suppliers.add(model.supplier(g.getIntValue("suId")).getString("suName"));
        }
        int pageNo = req.intv("pageNo", 1);
        int pageSize = req.intv("pageSize", 20);
        JSONArray items = new JSONArray();
        for (Object o : Results.page(hits, pageNo, pageSize)) {
            items.add(drugInfo(model, (JSONObject) o, uid));
        }
        JSONObject facets = new JSONObject(true);
        facets.put("g_manufacture_facets_list", new ArrayList<String>(makers));
        facets.put("gdf_name_facets_list", new ArrayList<String>(forms));
        facets.put("su_name_facets_list", new ArrayList<String>(suppliers));
        facets.put("other_list", new JSONArray());
        JSONObject gsr = new JSONObject(true);
        gsr.put("count", hits.size());
        gsr.put("searchResults", items);
        gsr.put("facetResults", facets);
        JSONObject res = new JSONObject(true);
        res.put("goodsSearchResult", gsr);
        res.put("listAd", new JSONArray());
        if (sellerId > 0 && model.supplier(sellerId) != null) {
            res.put("supplier", supplierInfo(model.supplier(sellerId)));
        }
        return res;
    }

    private static boolean matchesCategory(Model model, int gcId, String want) {
        if (want.equals(String.valueOf(gcId))) {
            return true;
        }
        for (JSONObject c : model.rows("categories")) {
            if (c.getIntValue("gcId") == gcId) {
                return want.equals(c.getString("gcName"));
            }
            JSONArray kids = c.getJSONArray("childGoodsCateList");
            for (int i = 0; kids != null && i < kids.size(); i++) {
                JSONObject k = kids.getJSONObject(i);
                if (k.getIntValue("gcId") == gcId) {
                    return want.equals(k.getString("gcName"));
                }
            }
        }
        return false;
    }

    /** The stock as the count dialogs show it after 库存： (ChangeCountDialog). */
    static String stockStr(int stock) {
        return stock > 0 ? String.valueOf(stock) : "缺货";
    }

    /** SearchResult.PurchaseDrugInfo. */
    static JSONObject drugInfo(Model model, JSONObject g, int uid) {
        JSONObject su = model.supplier(g.getIntValue("suId"));
        int stock = g.getIntValue("stock");
        JSONObject d = new JSONObject(true);
        d.put("g_id", g.getIntValue("gId"));
        d.put("g_name", g.getString("gName"));
        d.put("g_alias", g.getString("gAlias"));
        d.put("g_manufacture", g.getString("gManufacture"));
        d.put("g_specifications", g.getString("gSpecifications"));
        d.put("g_unit", g.getString("gUnit"));
        d.put("g_pic", g.getString("gDefaultPic"));
        d.put("g_type", g.getIntValue("gType"));
        d.put("g_status", g.getIntValue("gStatus"));
        d.put("g_can_split", g.getIntValue("gCanSplit"));
        d.put("g_middle_package", g.getIntValue("gMiddlePackage"));
        d.put("g_big_package", g.getIntValue("gBigPackage"));
        d.put("g_bar_code", g.getString("barCode"));
        d.put("gcp", g.getDoubleValue("price"));
        d.put("gcn", stock);
        d.put("su_id", su.getIntValue("suId"));
        d.put("su_name", su.getString("suName"));
        d.put("is_can_buy", stock > 0 ? 1 : 0);
        d.put("minNum", g.getIntValue("minNum"));
        d.put("stock", stock);
        d.put("stockStr", stockStr(stock));
        return d;
    }

    /** bean.GoodInfo (the cart's and orders' goods). */
    static JSONObject goodInfo(JSONObject g) {
        JSONObject d = new JSONObject(true);
        d.put("gId", g.getIntValue("gId"));
        d.put("gName", g.getString("gName"));
        d.put("gAlias", g.getString("gAlias"));
        d.put("gManufacture", g.getString("gManufacture"));
        d.put("gSpecifications", g.getString("gSpecifications"));
        d.put("gUnit", g.getString("gUnit"));
        d.put("gDefaultPic", g.getString("gDefaultPic"));
        d.put("gPrice", g.getDoubleValue("price"));
        d.put("gStatus", g.getIntValue("gStatus"));
        d.put("gType", g.getIntValue("gType"));
        d.put("gCanSplit", g.getIntValue("gCanSplit"));
        d.put("gMiddlePackage", g.getIntValue("gMiddlePackage"));
        d.put("gBigPackage", g.getIntValue("gBigPackage"));
        d.put("gLicenseNo", g.getString("gLicenseNo"));
        d.put("minNum", g.getIntValue("minNum"));
        return d;
    }

    /** GoodsWrapper.Supplier. */
    static JSONObject supplierInfo(JSONObject su) {
        JSONObject s = new JSONObject(true);
        for (String k : new String[]{"suId", "suName", "suShortName", "suDomainPrefix", "suType", "suPhone", "suAddress", "suLogo"}) {
            s.put(k, su.get(k));
        }
        return s;
    }

    static JSONObject detail(Model model, Req req) throws ApiError {
        JSONObject g = model.goods(req.needInt("gId"));
        if (g == null) {
            throw new ApiError("300001", "商品不存在");
        }
        int stock = g.getIntValue("stock");
        JSONObject goods = new JSONObject(true);
        goods.put("gid", g.getIntValue("gId"));
        goods.put("gname", g.getString("gName"));
        goods.put("galias", g.getString("gAlias"));
        goods.put("gspecifications", g.getString("gSpecifications"));
        goods.put("gmanufacture", g.getString("gManufacture"));
        goods.put("gtype", g.getIntValue("gType"));
        goods.put("gmiddlePackage", g.getIntValue("gMiddlePackage"));
        goods.put("gbigPackage", g.getIntValue("gBigPackage"));
        goods.put("gstatus", g.getIntValue("gStatus"));
        goods.put("minNum", g.getIntValue("minNum"));
        goods.put("gcanSplit", g.getIntValue("gCanSplit"));
        goods.put("gprice", g.getDoubleValue("price"));
        goods.put("glicenseNo", g.getString("gLicenseNo"));
        goods.put("gunit", g.getString("gUnit"));
        goods.put("gdefaultPic", g.getString("gDefaultPic"));
        goods.put("gcn", stock);
        JSONObject w = new JSONObject(true);
        w.put("goods", goods);
        w.put("goodsPicList", new JSONArray());
        w.put("stock", stock);
        w.put("stockStr", stockStr(stock));
        // goods under a supplier's exclusive sale control (5) until the user's application is approved
        JSONObject applied = req.session() == null ? null : BuyHandlers.saleControlApply(model, req.session().uid, g.getIntValue("gId"));
        boolean controlled = model.find("saleControls", "gId", g.getIntValue("gId")) != null
                && (applied == null || applied.getIntValue("status") != 2);
        w.put("isCanBuy", controlled ? 5 : stock > 0 ? 1 : 0);
        w.put("supplier", supplierInfo(model.supplier(g.getIntValue("suId"))));
        w.put("buyPrice", g.getDoubleValue("price"));
        w.put("minNum", g.getIntValue("minNum"));
        JSONObject price = new JSONObject(true);
        price.put("buyPrice", g.getDoubleValue("price"));
        // the list price the app strikes through beside the price: only where the goods has a higher one
        boolean listed = g.getDoubleValue("originaPrice") > g.getDoubleValue("price");
        if (listed) {
            price.put("originaPrice", g.getDoubleValue("originaPrice"));
        }
        price.put("vipPrice", g.getDoubleValue("price"));
        price.put("vipType", 0);
        price.put("isVipPrice", 0);
        JSONObject res = new JSONObject(true);
        res.put("goodsWrapper", w);
        res.put("goodsDetailPrice", price);
        res.put("isVip", req.session() == null ? 0 : MemberHandlers.vipState(model.account(req.session().uid)) == 1 ? 1 : 0);
        res.put("buyPrice", g.getDoubleValue("price"));
        if (listed) {
            res.put("originaPrice", g.getDoubleValue("originaPrice"));
        }
        res.put("status", 1);
        BuyHandlers.detailTabs(model, g, req.session() == null ? 0 : req.session().uid, res);
        JSONArray similar = new JSONArray();
        for (JSONObject o : model.rows("goods")) {
            if (o.getIntValue("gcId2") == g.getIntValue("gcId2") && o.getIntValue("gId") != g.getIntValue("gId")) {
                JSONObject sg = new JSONObject(true);
                sg.put("gid", o.getIntValue("gId"));
                sg.put("gname", o.getString("gName"));
                sg.put("gspecifications", o.getString("gSpecifications"));
                JSONObject s = new JSONObject(true);
                s.put("goods", sg);
                s.put("buyPrice", o.getDoubleValue("price"));
                s.put("defaultPic", o.getString("gDefaultPic"));
                s.put("stock", o.getIntValue("stock"));
                s.put("stockStr", stockStr(o.getIntValue("stock")));
                s.put("isCanBuy", o.getIntValue("stock") > 0 ? 1 : 0);
                similar.add(s);
            }
        }
        res.put("similarGoodsList", similar);
        JSONArray inCart = new JSONArray();
        for (JSONObject c : req.session() == null ? new ArrayList<JSONObject>() : model.where("carts", "uid", req.session().uid)) {
            inCart.add(c.getString("gId"));
        }
        res.put("cartGoodsList", inCart);
        return res;
    }

    static boolean empty(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase();
    }
}
