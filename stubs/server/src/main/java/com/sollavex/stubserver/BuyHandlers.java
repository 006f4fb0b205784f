/*
 * Part of the stand-in server for the app's backend (see StubServer): quick purchase (the goods of
 * the suppliers the user may buy from, that is, with an approved purchase relation), attract-goods
 * (business attraction) details and the business applications made for them, and the applications
 * to buy goods under a supplier's exclusive sale control; the product detail's favourite state, comments and
 * recommended articles.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BuyHandlers implements StubServer.Part {

    public void register(final StubServer server) {
        final Model model = server.getModel();

        // SupplierListResponse: the suppliers of the user's approved purchase relations
        server.route("/getSupplierMemberByEId_5_3_10.html", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray list = new JSONArray();
                for (JSONObject su : relatedSuppliers(model, req.uid())) {
                    list.add(CatalogHandlers.supplierInfo(su));
                }
                JSONObject res = new JSONObject(true);
                res.put("dataList", list);
                return res;
            }
        });

        // QuickPurchaseResponse: those suppliers' goods on sale (one supplier's when suId is given), paged
        server.route("/goodsSearch/quickPurchase_5_3_10.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int suId = req.intv("suId", 0);
                List<JSONObject> goods = new ArrayList<JSONObject>();
                for (JSONObject su : relatedSuppliers(model, req.uid())) {
                    if (suId > 0 && su.getIntValue("suId") != suId) {
                        continue;
                    }
                    for (JSONObject g : model.where("goods", "suId", su.getIntValue("suId"))) {
                        if (g.getIntValue("gStatus") == 1) {
                            goods.add(g);
                        }
                    }
                }
                JSONArray rows = new JSONArray();
                for (Object o : Results.page(goods, req.intv("pageNo", 1), req.intv("pageSize", 20))) {
                    JSONObject g = (JSONObject) o;
                    int stock = g.getIntValue("stock");
                    JSONObject row = new JSONObject(true);
                    row.put("goods", CatalogHandlers.goodInfo(g));
                    row.put("buyPrice", g.getDoubleValue("price"));
                    row.put("defaultPic", g.getString("gDefaultPic"));
                    row.put("stock", stock);
                    row.put("stockStr", CatalogHandlers.stockStr(stock));
                    row.put("supplier", CatalogHandlers.supplierInfo(model.supplier(g.getIntValue("suId"))));
                    row.put("isCanBuy", stock > 0 ? 1 : 0);
                    rows.add(row);
                }
                JSONObject res = new JSONObject(true);
                res.put("memberGoodsPriceWrapper", rows);
                res.put("totalCount", goods.size());
                return res;
            }
        });

        // ProcureDetailAttactRespone: the attract goods (ba), its key values and the areas it is offered in
        server.route("/item/attractGoodsDetail_5_3_10.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject ba = model.find("attractGoods", "baId", req.needInt("ba_id"));
                if (ba == null) {
                    throw new ApiError("300002", "没有此招商商品");
                }
                JSONObject info = new JSONObject(true);
                for (String k : new String[]{"suId", "gname", "gspecifications", "gprice", "ename", "glicenseNo",
                        "categoryName", "attractAreaStr", "gpicList"}) {
                    info.put(k, ba.get(k));
                }
                JSONArray areas = new JSONArray();
                for (Object id : ba.getJSONArray("areas")) {
                    JSONObject region = model.find("regions", "id", id);
                    JSONObject area = new JSONObject(true);
                    area.put("lId", region.getIntValue("id"));
                    area.put("lName", region.getString("name"));
                    areas.add(area);
                }
                JSONObject res = new JSONObject(true);
                res.put("ba", info);
                res.put("keyValueBeanList", ba.getJSONArray("keyValueBeanList"));
                res.put("checkLocationList", areas);
                return res;
            }
        });

        // ApplyInfoActivity's business application for attract goods, recorded for review
        server.route("/businessApply/addBusinessApply_5_3_10.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject ba = model.find("attractGoods", "baId", req.needInt("ba_id"));
                if (ba == null) {
                    throw new ApiError("300002", "没有此招商商品");
                }
                // baArea: the chosen area ids, comma separated
                String[] chosen = req.str("baArea", "").split(",");
                for (String area : chosen) {
                    if (!ba.getJSONArray("areas").contains(area.trim().length() == 0 ? 0 : Integer.parseInt(area.trim()))) {
                        throw new ApiError("300003", "请选择招商区域");
                    }
                }
                JSONObject apply = new JSONObject(true);
                apply.put("id", model.newId());
                apply.put("uid", req.uid());
                apply.put("baId", ba.getIntValue("baId"));
                apply.put("suId", ba.getIntValue("suId"));
                for (String k : new String[]{"baArea", "baText", "baContacts", "baContactsWay", "baUnitType", "baUnitVal", "baSales"}) {
                    apply.put(k, req.str(k));
                }
                apply.put("status", 1);
                model.table("businessApplies").add(apply);
                return Results.done("申请成功");
            }
        });

        // the application to buy goods under exclusive sale control (dataCode 1 submitted, 2 already applied)
        server.route("/item/addSaleControlApply.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.uid();
                int gId = req.needInt("gId");
                if (model.find("saleControls", "gId", gId) == null) {
                    throw new ApiError("300004", "该商品不在控销范围内");
                }
                JSONObject res = new JSONObject(true);
                res.put("code", "1");
                JSONObject message = new JSONObject(true);
                if (saleControlApply(model, uid, gId) != null) {
                    res.put("dataCode", "2");
                    message.put("str", "您已申请，供应商正在审核");
                } else {
                    JSONObject apply = new JSONObject(true);
                    apply.put("id", model.newId());
                    apply.put("uid", uid);
                    apply.put("gId", gId);
                    apply.put("suId", req.intv("suId", 0));
                    apply.put("status", 1);
                    model.table("saleControlApplies").add(apply);
                    res.put("dataCode", "1");
                    message.put("str", "申请已提交，供应商将进行审核");
                }
                res.put("msg", message.getString("str"));
                res.put("strMessage", message);
                return res;
            }
        });
    }

    static JSONObject saleControlApply(Model model, int uid, int gId) {
        for (JSONObject a : model.where("saleControlApplies", "uid", uid)) {
            if (a.getIntValue("gId") == gId) {
                return a;
            }
        }
        return null;
    }

    /**
     * The product detail's favourite state, and for goods marked excellent (the tabbed detail) its comments
     * (commentArea 0, topicId = gId) and the articles that recommend it.
     */
    static void detailTabs(Model model, JSONObject g, int uid, JSONObject res) {
        int gId = g.getIntValue("gId");
        res.put("collectStatus", ClinicHandlers.mark(model, uid, "product", gId) != null ? 1 : 0);
        res.put("isExcellentProduct", g.getIntValue("excellent"));
        JSONArray comments = new JSONArray();
        for (JSONObject c : model.where("comments", "topicId", gId)) {
            if (c.getIntValue("commentArea") == 0) {
                JSONObject x = (JSONObject) c.clone();
                x.remove("replies");
                x.put("childCommentNumber", c.getJSONArray("replies").size());
                x.put("likesStatus", ClinicHandlers.mark(model, uid, "commentLike", c.getIntValue("id")) != null ? 1 : 0);
                comments.add(x);
            }
        }
        res.put("commentNum", comments.size());
        res.put("commentList", comments);
        JSONArray papers = new JSONArray();
        for (JSONObject a : model.rows("articles")) {
            if (a.getJSONArray("productIds") != null && a.getJSONArray("productIds").contains(gId)) {
                papers.add(ClinicHandlers.article(model, a, uid));
            }
        }
        res.put("recommendPapersList", papers);
    }

    static List<JSONObject> relatedSuppliers(Model model, int uid) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject rel : model.where("relations", "uid", uid)) {
            if (rel.getIntValue("status") == 2 && model.supplier(rel.getIntValue("suId")) != null) {
                out.add(model.supplier(rel.getIntValue("suId")));
            }
        }
        return out;
    }
}
