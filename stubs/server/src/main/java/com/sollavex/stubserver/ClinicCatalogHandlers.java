/*
 * Part of the stand-in server for the app's backend (see StubServer): the clinic client's views of
 * the catalogue (Retrofit, clinic envelope): product categories, products of the site, a product's
 * sheet, VIP goods and savings, and the goods of the user's earlier orders ("buy more").
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ClinicCatalogHandlers implements StubServer.Part {

    public void register(final StubServer server) {
        final Model model = server.getModel();

        server.clinic("v2/products/productCategoryList", false, new StubServer.Handler() {
            public Object handle(Req req) {
                return categories(model, -1);
            }
        });
        server.clinic("v2/products/area/productCategoryList", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int areaType = req.intv("areaType", -1);
                if (areaType != VIP_AREA) {
                    throw new ApiError(404, "没有该专区：" + areaType);
                }
                return categories(model, areaType);
            }
        });

        server.clinic("v2/products/pageBySite", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return goodsPage(model, req, model.rows("goods"));
            }
        });

        server.clinic("v2/products/{product_id}", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                if (!req.need("product_id").matches("\\d+")) {
                    throw new ApiError(404, "接口未实现：" + req.path);
                }
                JSONObject g = model.goods(req.needInt("product_id"));
                if (g == null) {
                    throw new ApiError(404, "商品不存在");
                }
                JSONObject p = new JSONObject(true);
                p.put("name", g.getString("gName"));
                p.put("manufactory", g.getString("gManufacture"));
                p.put("specification", g.getString("gSpecifications"));
                p.put("approvalNumber", g.getString("gLicenseNo"));
                // the product page's pictures, tabs and explanation rows: the goods' sheet, if it has one
                JSONObject sheet = g.getJSONObject("sheet") == null ? new JSONObject() : g.getJSONObject("sheet");
                JSONArray images = new JSONArray();
                for (Object name : sheet.getJSONArray("imageUrls") == null ? new JSONArray() : sheet.getJSONArray("imageUrls")) {
                    images.add(ClinicPageHandlers.base() + "/images/" + name);
                }
                p.put("imageUrls", images);
                p.put("introduction", sheet.containsKey("introduction") ? sheet.getString("introduction") : g.getString("gAlias"));
                for (String k : new String[]{"usecase", "indication", "usageDosage", "adverseReaction", "contraindication",
                        "notice", "storageCondition", "storageNotice", "guaranteePeriod", "ingredient"}) {
                    p.put(k, sheet.getString(k));
                }
                if (sheet.getJSONObject("video") != null) {
                    JSONObject v = (JSONObject) sheet.getJSONObject("video").clone();
                    v.put("coverImageUrl", ClinicPageHandlers.base() + "/images/" + v.getString("coverImageUrl"));
                    p.put("video", v);
                }
                // a bare Product: this path has no envelope
                return new StubServer.Raw(p.toJSONString());
            }
        });

        server.clinic("v2/vip/pageVipProduct", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                List<JSONObject> vip = new ArrayList<JSONObject>();
                for (JSONObject g : model.rows("goods")) {
                    if (g.getDoubleValue("vipPrice") > 0) {
                        vip.add(g);
                    }
                }
                return goodsPage(model, req, vip);
            }
        });

        server.clinic("v2/vip/vipInfo", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                // what the membership saved (VIP-priced goods in the user's paid orders), with one
                // page of the VIP-priced goods as the app's goods rows (VipAreaFragment's list)
                double saved = 0;
                for (JSONObject o : model.where("orders", "uid", req.uid())) {
                    int st = o.getIntValue("oStatus");
                    if (st == OrderHandlers.UNPAID || st == OrderHandlers.CANCELLED) {
                        continue;
                    }
                    for (Object it : o.getJSONArray("items")) {
                        JSONObject item = (JSONObject) it;
                        JSONObject g = model.goods(item.getIntValue("gId"));
                        if (g.getDoubleValue("vipPrice") > 0) {
                            double s = (g.getDoubleValue("price") - g.getDoubleValue("vipPrice")) * item.getIntValue("number");
                            saved += s;
                        }
                    }
                }
                List<JSONObject> vip = new ArrayList<JSONObject>();
                for (JSONObject g : model.rows("goods")) {
                    if (g.getDoubleValue("vipPrice") > 0 && g.getIntValue("gStatus") == 1) {
                        JSONObject goods = new JSONObject(true);
                        goods.put("productId", g.getString("gId"));
                        goods.put("commonName", g.getString("gName"));
                        goods.put("manufacture", g.getString("gManufacture"));
                        goods.put("specification", g.getString("gSpecifications"));
                        goods.put("defaultPic", g.getString("gDefaultPic"));
                        JSONObject price = new JSONObject(true);
                        price.put("buyPrice", String.valueOf(g.getDoubleValue("vipPrice")));
                        price.put("originalPrice", String.valueOf(g.getDoubleValue("price")));
                        JSONObject permission = new JSONObject(true);
                        permission.put("pmCode", 1);
                        JSONObject x = new JSONObject(true);
                        x.put("itemGoods", goods);
                        x.put("itemPrice", price);
                        x.put("itemPermission", permission);
                        vip.add(x);
                    }
                }
                JSONObject res = new JSONObject(true);
                res.put("count", vip.size());
                res.put("money", Results.round2(saved));
                String end = req.account().getString("vipEndTime");
                res.put("date", end == null || end.length() < 10 ? "" : end.substring(0, 10));
                res.put("itemVOS", Results.page(vip, req.intv("pageNo", 1), req.intv("pageSize", 10)));
                return res;
            }
        });

        StubServer.Handler history = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int oid = req.intv("oid", 0);
                Set<Integer> ids = new LinkedHashSet<Integer>();
                for (JSONObject o : model.where("orders", "uid", req.uid())) {
                    if (oid == 0 || o.getIntValue("oId") == oid) {
                        for (Object it : o.getJSONArray("items")) {
                            ids.add(((JSONObject) it).getIntValue("gId"));
                        }
                    }
                }
                List<JSONObject> goods = new ArrayList<JSONObject>();
                for (Integer id : ids) {
                    goods.add(model.goods(id));
                }
                return goodsPage(model, req, goods);
            }
        };
        server.clinic("v2/purchaseList/showHistoryProducts", true, history);
        server.clinic("v2/purchaseList/findMoreByOrder", true, history);
    }

    /** The VIP area ("VIP专享", VipAreaFragment's 查看全部): the VIP-priced goods. */
    static final int VIP_AREA = 5;

    /** Whether goods g belong to the area (-1: no area, every goods). */
    static boolean inArea(JSONObject g, int areaType) {
        return areaType != VIP_AREA || g.getDoubleValue("vipPrice") > 0;
    }

    /**
     * The classes and their children; in an area only those holding goods of the area. A child
     * class is searched by its parent's and its own name (isJoinCate 1, gcate1Name, gcate2Name).
     */
    static JSONArray categories(Model model, int areaType) {
        JSONArray out = new JSONArray();
        for (JSONObject c : model.rows("categories")) {
            JSONArray kids = new JSONArray();
            for (Object o : c.getJSONArray("childGoodsCateList")) {
                JSONObject kid = (JSONObject) o;
                boolean has = areaType == -1;
                for (JSONObject g : model.rows("goods")) {
                    has |= g.getIntValue("gStatus") == 1 && g.getIntValue("gcId2") == kid.getIntValue("gcId") && inArea(g, areaType);
                }
                if (!has) {
                    continue;
                }
                JSONObject k = new JSONObject(true);
                k.put("cateName", kid.getString("gcName"));
                k.put("imageUrl", "");
                k.put("isJoinCate", 1);
                k.put("gcate1Name", c.getString("gcName"));
                k.put("gcate2Name", kid.getString("gcName"));
                kids.add(k);
            }
            if (kids.isEmpty() && areaType != -1) {
                continue;
            }
            JSONObject x = new JSONObject(true);
            x.put("cateName", c.getString("gcName"));
            x.put("imageUrl", "");
            x.put("isJoinCate", 0);
            x.put("child", kids);
            out.add(x);
        }
        return out;
    }

    static JSONObject goodsPage(Model model, Req req, List<JSONObject> goods) throws ApiError {
        int uid = req.session() == null ? 0 : req.session().uid;
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject g : goods) {
            if (g.getIntValue("gStatus") == 1) {
                rows.add(CatalogHandlers.drugInfo(model, g, uid));
            }
        }
        return ClinicHandlers.pager(rows, req.intv("pageNo", req.intv("page", 1)), req.intv("pageSize", 20));
    }
}
