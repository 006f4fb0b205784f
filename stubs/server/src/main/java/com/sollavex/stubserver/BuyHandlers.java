/*
 * Part of the stand-in server for the app's backend (see StubServer): quick purchase (the goods of
 * the suppliers the user may buy from, that is, with an approved purchase relation).
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BuyHandlers implements StubServer.Part {

    public void register(final StubServer server) {
        final Model m = server.getModel();

        // SupplierListResponse: the suppliers of the user's approved purchase relations
        server.route("/getSupplierMemberByEId_5_3_10.html", true, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                JSONArray list = new JSONArray();
                for (JSONObject su : relatedSuppliers(m, r.uid())) {
                    list.add(CatalogHandlers.supplierInfo(su));
                }
                JSONObject res = new JSONObject(true);
                res.put("dataList", list);
                return res;
            }
        });

        // QuickPurchaseResponse: those suppliers' goods on sale (one supplier's when suId is given), paged
        server.route("/goodsSearch/quickPurchase_5_3_10.json", true, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                int suId = r.intv("suId", 0);
                List<JSONObject> goods = new ArrayList<JSONObject>();
                for (JSONObject su : relatedSuppliers(m, r.uid())) {
                    if (suId > 0 && su.getIntValue("suId") != suId) {
                        continue;
                    }
                    for (JSONObject g : m.where("goods", "suId", su.getIntValue("suId"))) {
                        if (g.getIntValue("gStatus") == 1) {
                            goods.add(g);
                        }
                    }
                }
                JSONArray rows = new JSONArray();
                for (Object o : Results.page(goods, r.intv("pageNo", 1), r.intv("pageSize", 20))) {
                    JSONObject g = (JSONObject) o;
                    int stock = g.getIntValue("stock");
                    JSONObject row = new JSONObject(true);
                    row.put("goods", CatalogHandlers.goodInfo(g));
                    row.put("buyPrice", g.getDoubleValue("price"));
                    row.put("defaultPic", g.getString("gDefaultPic"));
                    row.put("stock", stock);
                    row.put("stockStr", CatalogHandlers.stockStr(stock));
                    row.put("supplier", CatalogHandlers.supplierInfo(m.supplier(g.getIntValue("suId"))));
                    row.put("isCanBuy", stock > 0 ? 1 : 0);
                    rows.add(row);
                }
                JSONObject res = new JSONObject(true);
                res.put("memberGoodsPriceWrapper", rows);
                res.put("totalCount", goods.size());
                return res;
            }
        });
    }

    static List<JSONObject> relatedSuppliers(Model m, int uid) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject rel : m.where("relations", "uid", uid)) {
            if (rel.getIntValue("status") == 2 && m.supplier(rel.getIntValue("suId")) != null) {
                out.add(m.supplier(rel.getIntValue("suId")));
            }
        }
        return out;
    }
}
