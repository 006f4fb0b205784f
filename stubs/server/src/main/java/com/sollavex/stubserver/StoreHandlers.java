/*
 * Part of the stand-in server for the app's backend (see StubServer): the store pages beside
 * ShopHandlers: a store's decoration (always the native layout here), its home tab (best
 * sellers, category floors, counts), its special areas (the seed's saleControlGroups), its
 * activities and promotions, the purchasing home (the seed's shopActivities), the store index of the cooperative merchants list,
 * and the VIP screen's banner groups by position with their titles.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class StoreHandlers implements StubServer.Part {

    public void register(final StubServer server) {
        final Model model = server.getModel();

        // code 1: the store is shown by the app's own layout (2 would hand it to a web page)
        server.route("/shop/public/decoration.html", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                ShopHandlers.shop(model, req);
                JSONObject res = new JSONObject(true);
                res.put("code", 1);
                return res;
            }
        });

        StubServer.Handler activities = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int suId = ShopHandlers.shop(model, req).getIntValue("suId");
                JSONObject res = new JSONObject(true);
                res.put("goodsCount", model.where("goods", "suId", suId).size());
                res.put("controlGoodsCount", 0);
                res.put("actList", activities(model, suId));
                return res;
            }
        };
        server.route("/wdzs/shop/shopActivity.json", false, activities);
        server.route("/shop/shopActivity.json", false, activities);

        // the store's promotion types (tabs) of its running or coming activities, and the goods of
        // one type: the app sends the type it shows as "status" (0: all)
        server.route("/app/shop/salesPromotionList.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int suId = ShopHandlers.shop(model, req).getIntValue("suId");
                int type = req.intv("status", 0);
                Map<Integer, JSONObject> types = new LinkedHashMap<Integer, JSONObject>();
                JSONArray goods = new JSONArray();
                for (JSONObject act : promotions(model, suId)) {
                    JSONObject t = types.get(act.getIntValue("pactType"));
                    if (t == null) {
                        t = new JSONObject(true);
                        t.put("pactType", act.getIntValue("pactType"));
                        t.put("pactTypeName", act.getString("pactTypeName"));
                        t.put("rowsCount", 0);
                        types.put(act.getIntValue("pactType"), t);
                    }
                    for (Object id : act.getJSONArray("gIds")) {
                        t.put("rowsCount", t.getIntValue("rowsCount") + 1);
                        if (type != 0 && type != act.getIntValue("pactType")) {
                            continue;
                        }
                        goods.add(promotionGood(act, model.goods(((Number) id).intValue())));
                    }
                }
                JSONObject pager = new JSONObject(true);
                pager.put("rowsCount", goods.size());
                JSONObject res = new JSONObject(true);
                res.put("typeList", new JSONArray(new java.util.ArrayList<Object>(types.values())));
                res.put("salesPromotionList", Results.page(goods, req.intv("pageNo", 1), req.intv("pageSize", 20)));
                res.put("pagerinfo", pager);
                return res;
            }
        });

        // a store's home tab: its best sellers, one floor per category of its goods, and the counts
        // of its activities and of the goods its new-products page lists
        StubServer.Handler index = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject su = ShopHandlers.shop(model, req);
                java.util.List<JSONObject> goods = new java.util.ArrayList<JSONObject>();
                for (JSONObject g : model.where("goods", "suId", su.getIntValue("suId"))) {
                    if (g.getIntValue("gStatus") == 1) {
                        goods.add(g);
                    }
                }
                java.util.List<JSONObject> hot = new java.util.ArrayList<JSONObject>(goods);
                hot.sort(new java.util.Comparator<JSONObject>() {
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getIntValue("sales") - a.getIntValue("sales");
                    }
                });
                JSONArray listHot = new JSONArray();
                for (JSONObject g : hot.subList(0, Math.min(4, hot.size()))) {
                    listHot.add(procureGood(g));
                }
                JSONArray floors = new JSONArray();
                for (JSONObject c : model.rows("categories")) {
                    JSONArray list = new JSONArray();
                    for (JSONObject g : goods) {
                        if (g.getIntValue("gcId1") == c.getIntValue("gcId")) {
                            list.add(procureGood(g));
                        }
                    }
                    if (!list.isEmpty()) {
                        JSONObject info = new JSONObject(true);
                        info.put("sfId", c.getIntValue("gcId"));
                        info.put("sfName", c.getString("gcName"));
                        info.put("sgcName1", c.getString("gcName"));
                        info.put("suId", su.getIntValue("suId"));
                        JSONObject floor = new JSONObject(true);
                        floor.put("shopFloor", info);
                        floor.put("listGoods", list);
                        floor.put("hasMore", false);
                        floors.add(floor);
                    }
                }
                JSONObject pager = new JSONObject(true);
                pager.put("rowsCount", floors.size());
                JSONObject res = new JSONObject(true);
                res.put("code", 1);
                res.put("msg", "");
                // the industry shop's home comes in pages of its floors (pageNo, pageSize), its best sellers on the first
                int page = req.intv("pageNo", 1);
                res.put("listHot", page == 1 ? listHot : new JSONArray());
                res.put("listFloor", req.has("pageNo") ? Results.page(floors, page, req.intv("pageSize", 30)) : floors);
                res.put("pagerInfo", pager);
                res.put("actCount", activities(model, su.getIntValue("suId")).size());
                res.put("neGoodsCount", goods.size());
                return res;
            }
        };
        server.route("/wdzs/shop/shop_index_5_3_6.json", false, index);
        server.route("/industryShop/industryShop_index.json", false, index);

        // the purchasing home (PurchaseActivity's ProcureFragment): its ad slots from the banners
        // placed there, one floor per category of the goods on sale, and the flagship stores
        server.route("/index/index.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int siteId = req.intv("siteId", 0);
                JSONObject res = new JSONObject(true);
                for (String slot : new String[]{"adFocusImgList", "adFocusBannerList", "adLeftList", "adRightTopList",
                        "adRightBottomList", "adBrandsList", "homeAdList"}) {
                    res.put(slot, ClinicHandlers.byPosition(model, "banners", slot, siteId));
                }
                JSONArray floors = new JSONArray();
                for (JSONObject c : model.rows("categories")) {
                    JSONArray list = new JSONArray();
                    for (JSONObject g : model.rows("goods")) {
                        if (g.getIntValue("gcId1") == c.getIntValue("gcId") && g.getIntValue("gStatus") == 1) {
                            list.add(procureGood(g));
                        }
                    }
                    if (!list.isEmpty()) {
                        JSONObject info = new JSONObject(true);
                        info.put("fId", c.getIntValue("gcId"));
                        info.put("gcId", c.getIntValue("gcId"));
                        info.put("fName", c.getString("gcName"));
                        JSONObject floor = new JSONObject(true);
                        floor.put("floor", info);
                        floor.put("categoryName", c.getString("gcName"));
                        floor.put("appFloorGoodsList", list);
                        floors.add(floor);
                    }
                }
                res.put("floorWrapperList", floors);
                JSONArray stores = new JSONArray();
                JSONArray logos = new JSONArray();
                for (JSONObject su : model.where("suppliers", "suType", 1)) {
                    JSONObject logo = new JSONObject(true);
                    for (String k : new String[]{"suId", "suName", "suDomainPrefix", "suLogo"}) {
                        logo.put(k, su.get(k));
                    }
                    logos.add(logo);
                    JSONArray goods = new JSONArray();
                    for (JSONObject g : model.where("goods", "suId", su.getIntValue("suId"))) {
                        goods.add(procureGood(g));
                    }
                    JSONObject x = new JSONObject(true);
                    x.put("supplier", CatalogHandlers.supplierInfo(su));
                    x.put("goodsCount", goods.size());
                    x.put("goodsList", goods);
                    x.put("promotionActList", activities(model, su.getIntValue("suId")));
                    stores.add(x);
                }
                res.put("tjSupplier", stores);
                res.put("suLogos", logos);
                return res;
            }
        });

        // a store's special areas (sale-control groups of one scgType) and the goods of one of them
        server.route("/wdzs/shopSaleControlApply/saleControl_1_4_2.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int suId = ShopHandlers.shop(model, req).getIntValue("suId");
                JSONArray names = new JSONArray();
                for (JSONObject group : model.where("saleControlGroups", "suId", suId)) {
                    if (group.getIntValue("scgType") == req.intv("scgType", 1)) {
                        JSONObject x = new JSONObject(true);
                        for (String k : new String[]{"scgId", "scgName", "scgDesc", "scgType"}) {
                            x.put(k, group.get(k));
                        }
                        names.add(x);
                    }
                }
                JSONObject res = new JSONObject(true);
                res.put("scgNameList", names);
                return res;
            }
        });
        server.route("/wdzs/shopSaleControlApply/saleControlGoodsList_1_4_2.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject group = model.find("saleControlGroups", "scgId", req.needInt("scgId"));
                if (group == null) {
                    throw new ApiError("800004", "专区不存在");
                }
                JSONArray goods = new JSONArray();
                for (Object id : group.getJSONArray("gIds")) {
                    JSONObject g = model.goods(((Number) id).intValue());
                    JSONObject x = procureGood(g);
                    x.put("supplier", CatalogHandlers.supplierInfo(model.supplier(g.getIntValue("suId"))));
                    goods.add(x);
                }
                JSONObject res = new JSONObject(true);
                res.put("totalCount", goods.size());
                res.put("saleControlGoodsList", Results.page(goods, req.intv("pageNo", 1), req.intv("pageSize", 10)));
                return res;
            }
        });

        // the ads above the cooperative merchants: the banners placed at "shop_index"
        server.route("/shop/index_5_3_10.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject res = new JSONObject(true);
                res.put("listBigAd", ClinicHandlers.byPosition(model, "banners", "shop_index", req.intv("siteId", 0)));
                return res;
            }
        });

        // VIPFragment: one group per asked position, in order: {position, banner: {title, bannerList}}
        server.clinic("v2/banners/getBannerPositionAndTitle", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray out = new JSONArray();
                for (String pos : req.need("position").split(",")) {
                    JSONArray list = ClinicHandlers.byPosition(model, "banners", pos.trim(), req.intv("siteId", 0));
                    JSONObject banner = new JSONObject(true);
                    banner.put("title", list.isEmpty() ? "" : ((JSONObject) list.get(0)).getString("title"));
                    banner.put("bannerList", list);
                    JSONObject x = new JSONObject(true);
                    x.put("position", pos.trim());
                    x.put("banner", banner);
                    out.add(x);
                }
                return out;
            }
        });
    }

    /** A store's activities that have not ended, in the app's shape (FlagShipStoreActivityInfo, PromotionActList). */
    static JSONArray activities(Model model, int suId) {
        JSONArray out = new JSONArray();
        for (JSONObject act : promotions(model, suId)) {
            JSONObject x = new JSONObject(true);
            for (String k : new String[]{"pactId", "pactType", "pactTitle", "pactContent", "time"}) {
                x.put(k, act.get(k));
            }
            x.put("suId", String.valueOf(suId));
            x.put("pactMemberStatus", 1);
            x.put("picUrl", "");
            out.add(x);
        }
        return out;
    }

    /** A store's promotions that have not ended by now (their "time" is "start ~ end", whole days). */
    static java.util.List<JSONObject> promotions(Model model, int suId) {
        java.util.List<JSONObject> out = new java.util.ArrayList<JSONObject>();
        for (JSONObject act : model.where("shopActivities", "suId", suId)) {
            if (span(act)[1] > System.currentTimeMillis()) {
                out.add(act);
            }
        }
        return out;
    }

    /** An activity's start and end (the end of its last day) in milliseconds. */
    static long[] span(JSONObject act) {
        String[] days = act.getString("time").split("~");
        try {
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
            return new long[]{day.parse(days[0].trim()).getTime(), day.parse(days[1].trim()).getTime() + 24L * 3600 * 1000};
        } catch (java.text.ParseException e) {
            throw new IllegalStateException("bad activity time: " + act.getString("time"), e);
        }
    }

    /** One good of a promotion (ProcureGoodInfo, PromotionInfo): its promotion price and the activity's state now. */
    static JSONObject promotionGood(JSONObject act, JSONObject g) {
        long[] span = span(act);
        long now = System.currentTimeMillis();
        JSONObject message = new JSONObject(true);
        message.put("actStarted", now >= span[0] ? 1 : 0);
        message.put("pactType", act.getIntValue("pactType"));
        message.put("pactTitle", act.getString("pactTitle"));
        message.put("rules", act.getString("pactContent"));
        // the activity's policies, listed when its rule is tapped
        JSONArray policies = new JSONArray();
        for (Object p : act.containsKey("poicies") ? act.getJSONArray("poicies") : new JSONArray()) {
            JSONObject x = new JSONObject(true);
            x.put("poicy", p);
            policies.add(x);
        }
        message.put("poicyList", policies);
        message.put("gapStartTime", Math.max(0, span[0] - now));
        message.put("gapEndTime", span[1] - now);
        message.put("durationTime", span[1] - span[0]);
        JSONObject x = procureGood(g);
        x.put("promotionPrice", act.getDoubleValue("promotionPrice"));
        x.put("promotionMessage", message);
        return x;
    }

    /** How many goods a store's special areas of one scgType hold. */
    static int areaGoodsCount(Model model, int suId, int scgType) {
        int n = 0;
        for (JSONObject group : model.where("saleControlGroups", "suId", suId)) {
            if (group.getIntValue("scgType") == scgType) {
                n += group.getJSONArray("gIds").size();
            }
        }
        return n;
    }

    /** One good as the store pages list it (ProcureGoodInfo). */
    static JSONObject procureGood(JSONObject g) {
        JSONObject w = new JSONObject(true);
        w.put("goods", CatalogHandlers.goodInfo(g));
        w.put("defaultPic", g.getString("gDefaultPic"));
        w.put("buyPrice", g.getDoubleValue("price"));
        w.put("stock", g.getIntValue("stock"));
        w.put("stockStr", CatalogHandlers.stockStr(g.getIntValue("stock")));
        w.put("isCanBuy", g.getIntValue("stock") > 0 ? 1 : 0);
        w.put("minNum", g.getIntValue("minNum"));
        w.put("gcn", g.getIntValue("stock"));
        return w;
    }

    /** The names of the first-level categories of a supplier's goods. */
    static JSONArray categoryNames(Model model, int suId) {
        Set<String> names = new LinkedHashSet<String>();
        for (JSONObject g : model.where("goods", "suId", suId)) {
            JSONObject c = model.find("categories", "gcId", g.getIntValue("gcId1"));
            if (c != null) {
                names.add(c.getString("gcName"));
            }
        }
        return new JSONArray(new java.util.ArrayList<Object>(names));
    }
}
