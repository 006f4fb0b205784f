/*
 * Part of the stand-in server for the app's backend (see StubServer): a supplier's flagship store
 * (found by suDomainPrefix, or by sellerId/suId): its header, about-us, floors of goods and its
 * goods categories. Searching inside a store is the catalogue search with sellerId.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ShopHandlers implements StubServer.Part {

    /** How many goods of a promotion type the store's home lists: one row of its two-column grid. */
    static final int HOME_SECTION_GOODS = 2;

    public void register(final StubServer server) {
        final Model model = server.getModel();

        StubServer.Handler header = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject su = shop(model, req);
                List<JSONObject> goods = model.where("goods", "suId", su.getIntValue("suId"));
                JSONObject info = CatalogHandlers.supplierInfo(su);
                // the store's name on its title row
                info.put("eshortName", su.getString("suShortName"));
                JSONObject head = new JSONObject(true);
                head.put("goodsCount", goods.size());
                head.put("smTitle", su.getString("suName"));
                head.put("smNotice", "");
                head.put("shopAdList", rows(model, "shopAds", su));
                head.put("shopNoticeList", rows(model, "shopNotices", su));
                // the supplier store reads its share entries from the head
                JSONArray share = shareList(model, su);
                head.put("shareAppList", share);
                head.put("isShare", share.isEmpty() ? 0 : 1);
                head.put("supplier", info);
                JSONObject res = new JSONObject(true);
                res.put("supplier", info);
                res.put("shopHeader", head);
                res.put("listAd", rows(model, "shopAds", su));
                // the store's bottom tabs: its home (floors of its goods by category) and all its
                // goods (navType 2 shows the count)
                JSONArray nav = new JSONArray();
                nav.add(navTab(1, 0, "首页", ""));
                nav.add(navTab(2, 2, "全部商品", String.valueOf(goods.size())));
                // its special areas: sale-control (code 3) and clinic (code 4) groups, when it has them
                int saleControl = StoreHandlers.areaGoodsCount(model, su.getIntValue("suId"), 1);
                int clinic = StoreHandlers.areaGoodsCount(model, su.getIntValue("suId"), 2);
                if (saleControl > 0) {
                    nav.add(navTab(3, 2, "控销专区", String.valueOf(saleControl)));
                }
                if (clinic > 0) {
                    nav.add(navTab(4, 2, "诊所专区", String.valueOf(clinic)));
                }
                head.put("saleControlCount", saleControl);
                head.put("clinicCount", clinic);
                res.put("navList", nav);
                res.put("shopShareList", share);
                res.put("isShare", share.isEmpty() ? 0 : 1);
                res.put("goodsCount", goods.size());
                return res;
            }
        };
        for (String p : new String[]{"/app/shop/header.json", "/shop/shop_header.json", "/shop/shop_header_5_3_6.json",
                "/industryShop/industryShop_header.json", "/shop/shop_index_ad.json"}) {
            server.route(p, false, header);
        }

        server.route("/shop/aboutUs.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject su = shop(model, req);
                Set<String> makers = new LinkedHashSet<String>();
                List<JSONObject> goods = model.where("goods", "suId", su.getIntValue("suId"));
                for (JSONObject g : goods) {
                    makers.add(g.getString("gManufacture"));
                }
                JSONObject count = new JSONObject(true);
                count.put("goodsCount", goods.size());
                count.put("manufactureCount", makers.size());
                JSONObject res = new JSONObject(true);
                res.put("supplier", CatalogHandlers.supplierInfo(su));
                res.put("suTxt", su.getString("suAddress"));
                res.put("suCount", count);
                return res;
            }
        });

        StubServer.Handler floors = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject su = shop(model, req);
                JSONArray floorList = new JSONArray();
                for (JSONObject c : model.rows("categories")) {
                    JSONArray goods = new JSONArray();
                    for (JSONObject g : model.where("goods", "suId", su.getIntValue("suId"))) {
                        if (g.getIntValue("gcId1") == c.getIntValue("gcId") && g.getIntValue("gStatus") == 1) {
                            JSONObject w = new JSONObject(true);
                            w.put("goods", CatalogHandlers.goodInfo(g));
                            w.put("buyPrice", g.getDoubleValue("price"));
                            w.put("stock", g.getIntValue("stock"));
                            w.put("stockStr", CatalogHandlers.stockStr(g.getIntValue("stock")));
                            w.put("isCanBuy", g.getIntValue("stock") > 0 ? 1 : 0);
                            w.put("minNum", g.getIntValue("minNum"));
                            w.put("gcn", g.getIntValue("stock"));
                            goods.add(w);
                        }
                    }
                    if (!goods.isEmpty()) {
                        JSONObject floor = new JSONObject(true);
                        JSONObject sf = new JSONObject(true);
                        sf.put("sfId", c.getIntValue("gcId"));
                        sf.put("sfName", c.getString("gcName"));
                        floor.put("shopFloor", sf);
                        floor.put("goodsCount", goods.size());
                        floor.put("goodsList", goods);
                        floorList.add(floor);
                    }
                }
                JSONObject res = new JSONObject(true);
                // code 1: the store is open (FlagHomeViewModel shows msg for any other code)
                res.put("code", 1);
                res.put("msg", "");
                res.put("floorList", floorList);
                res.put("bannerList", rows(model, "shopAds", su));
                res.put("noticeList", rows(model, "shopNotices", su));
                // the store's voucher activities and its promotions, one section per promotion type
                JSONArray coupons = new JSONArray();
                for (JSONObject c : model.where("couponActivities", "suId", su.getIntValue("suId"))) {
                    JSONObject x = new JSONObject(true);
                    x.put("mvaRule", c.getIntValue("mvaRule"));
                    x.put("mvaValue", c.getDoubleValue("mvaValue"));
                    x.put("mvaUseConditionDesc", "满" + c.getIntValue("mvaRule") + "元可用");
                    x.put("receiveButtonEnable", c.getIntValue("craRemainNum") > 0);
                    x.put("receiveButtonText", c.getIntValue("craRemainNum") > 0 ? "领取" : "已领取完");
                    coupons.add(x);
                }
                res.put("couponList", coupons);
                // (its first HOME_SECTION_GOODS goods; hasMore: the promotions page lists more)
                java.util.Map<Integer, JSONObject> sections = new java.util.LinkedHashMap<Integer, JSONObject>();
                for (JSONObject act : StoreHandlers.promotions(model, su.getIntValue("suId"))) {
                    JSONObject section = sections.get(act.getIntValue("pactType"));
                    if (section == null) {
                        section = new JSONObject(true);
                        section.put("enable", true);
                        section.put("pactType", act.getIntValue("pactType"));
                        section.put("pactTypeName", act.getString("pactTypeName"));
                        section.put("hasMore", false);
                        section.put("goodsList", new JSONArray());
                        sections.put(act.getIntValue("pactType"), section);
                    }
                    for (Object id : act.getJSONArray("gIds")) {
                        if (section.getJSONArray("goodsList").size() == HOME_SECTION_GOODS) {
                            section.put("hasMore", true);
                        } else {
                            section.getJSONArray("goodsList").add(StoreHandlers.promotionGood(act, model.goods(((Number) id).intValue())));
                        }
                    }
                }
                res.put("salesPromotionList", new JSONArray(new java.util.ArrayList<Object>(sections.values())));
                return res;
            }
        };
        server.route("/app/shop/floorList.json", false, floors);
        server.route("/app/shop/homepage.json", false, floors);

        server.route("/shop/shop_parent_cate.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject su = shop(model, req);
                JSONArray out = new JSONArray();
                for (JSONObject c : model.rows("categories")) {
                    boolean has = false;
                    for (JSONObject g : model.where("goods", "suId", su.getIntValue("suId"))) {
                        has |= g.getIntValue("gcId1") == c.getIntValue("gcId");
                    }
                    if (has) {
                        out.add(cate(c));
                    }
                }
                JSONObject res = new JSONObject(true);
                res.put("shopCate", out);
                return res;
            }
        });

        server.route("/shop/shop_child_cate.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject su = shop(model, req);
                int parent = req.needInt("sgcParentId");
                JSONArray out = new JSONArray();
                for (JSONObject c : model.rows("categories")) {
                    if (c.getIntValue("gcId") != parent) {
                        continue;
                    }
                    for (Object o : c.getJSONArray("childGoodsCateList")) {
                        JSONObject k = (JSONObject) o;
                        boolean has = false;
                        for (JSONObject g : model.where("goods", "suId", su.getIntValue("suId"))) {
                            has |= g.getIntValue("gcId2") == k.getIntValue("gcId");
                        }
                        if (has) {
                            out.add(cate(k));
                        }
                    }
                }
                JSONObject res = new JSONObject(true);
                res.put("shopChildCate", out);
                return res;
            }
        });
    }

    /** A store's rows of a table (its ads, its notices) as the app reads them. */
    static JSONArray rows(Model model, String table, JSONObject su) {
        return new JSONArray(new java.util.ArrayList<Object>(model.where(table, "suId", su.getIntValue("suId"))));
    }

    /** A store's share entries (shareCategory 2: a store), their links absolute. */
    static JSONArray shareList(Model model, JSONObject su) {
        JSONArray out = new JSONArray();
        for (JSONObject c : model.where("shareConfigs", "suId", su.getIntValue("suId"))) {
            JSONObject x = (JSONObject) c.clone();
            x.put("shareUrl", HomeHandlers.absolute(c.getString("shareUrl")));
            out.add(x);
        }
        return out;
    }

    static JSONObject navTab(int code, int type, String title, String content) {
        JSONObject x = new JSONObject(true);
        x.put("navCode", code);
        x.put("navType", type);
        x.put("navTitle", title);
        x.put("navContent", content);
        return x;
    }

    static JSONObject cate(JSONObject c) {
        JSONObject x = new JSONObject(true);
        x.put("sgcId", c.getIntValue("gcId"));
        x.put("sgcName", c.getString("gcName"));
        return x;
    }

    static JSONObject shop(Model model, Req req) throws ApiError {
        JSONObject su = null;
        if (req.has("suDomainPrefix")) {
            su = model.find("suppliers", "suDomainPrefix", req.str("suDomainPrefix"));
        } else if (req.has("sellerId") || req.has("suId")) {
            su = model.supplier(req.intv("sellerId", req.intv("suId", 0)));
        }
        if (su == null) {
            throw new ApiError("800003", "店铺不存在");
        }
        return su;
    }
}
