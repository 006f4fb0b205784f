/*
 * Part of the stand-in server for the app's backend (see StubServer): suppliers as the purchasing
 * home lists them: the site's suppliers (local suppliers, hot ones by sales), the chosen ones, a
 * supplier's goods, the user's cooperative merchants (approved purchase relations) and partners,
 * and a relation's detail.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SupplierHandlers implements StubServer.Part {

    public void register(final StubServer server) {
        final Model model = server.getModel();

        server.route("/clinic/purchase/wellChosenSuppliers.json", false, new StubServer.Handler() {
            public Object handle(Req req) {
                JSONArray list = new JSONArray();
                for (JSONObject su : bySales(model)) {
                    list.add(brief(model, su));
                }
                JSONObject res = new JSONObject(true);
                res.put("wellChosenSupplierList", list);
                return res;
            }
        });

        server.route("/clinic/purchase/nativeSupplierIndex.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                List<JSONObject> all = model.rows("suppliers");
                JSONArray hot = new JSONArray();
                for (JSONObject su : bySales(model)) {
                    if (hot.size() < 2) {
                        hot.add(brief(model, su));
                    }
                }
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject su : all) {
                    JSONObject x = brief(model, su);
                    JSONArray goods = new JSONArray();
                    for (JSONObject g : model.where("goods", "suId", su.getIntValue("suId"))) {
                        goods.add(CatalogHandlers.goodInfo(g));
                    }
                    x.put("goodsList", goods);
                    rows.add(x);
                }
                JSONObject page = new JSONObject(true);
                page.put("rowsCount", rows.size());
                JSONObject res = new JSONObject(true);
                res.put("hotSupplierList", hot);
                res.put("supplierList", Results.page(rows, req.intv("pageNo", 1), req.intv("pageSize", 10)));
                res.put("page", page);
                return res;
            }
        });

        server.route("/clinic/purchase/actAndGoods.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject su = model.supplier(req.needInt("suId"));
                if (su == null) {
                    throw new ApiError("800001", "供应商不存在");
                }
                JSONArray goods = new JSONArray();
                for (JSONObject g : model.where("goods", "suId", su.getIntValue("suId"))) {
                    JSONObject x = new JSONObject(true);
                    x.put("goods", CatalogHandlers.goodInfo(g));
                    // each goods row names its seller (SupplierDrugAdapter shows its shop name)
                    x.put("supplier", CatalogHandlers.supplierInfo(su));
                    x.getJSONObject("supplier").put("suShopName", su.getString("suName"));
                    x.put("buyPrice", g.getDoubleValue("price"));
                    x.put("defaultPic", g.getString("gDefaultPic"));
                    x.put("minNum", g.getIntValue("minNum"));
                    x.put("stock", g.getIntValue("stock"));
                    x.put("stockStr", CatalogHandlers.stockStr(g.getIntValue("stock")));
                    x.put("isCanBuy", g.getIntValue("stock") > 0 ? 1 : 0);
                    goods.add(x);
                }
                JSONObject res = new JSONObject(true);
                res.put("goodsList", goods);
                res.put("actList", StoreHandlers.activities(model, su.getIntValue("suId")));
                res.put("promotionActCount", StoreHandlers.activities(model, su.getIntValue("suId")).size());
                return res;
            }
        });

        StubServer.Handler mine = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                boolean onlyApproved = req.path.contains("getMySupplier");
                List<JSONObject> rows = new ArrayList<JSONObject>();
                List<JSONObject> tops = new ArrayList<JSONObject>();
                for (JSONObject su : model.rows("suppliers")) {
                    boolean approved = false;
                    for (JSONObject rel : model.where("relations", "uid", req.uid())) {
                        approved |= rel.getIntValue("suId") == su.getIntValue("suId") && rel.getIntValue("status") == 2;
                    }
                    if (onlyApproved && !approved) {
                        continue;
                    }
                    JSONObject top = new JSONObject(true);
                    JSONObject s = CatalogHandlers.supplierInfo(su);
                    s.put("suDistributionAmount", su.getIntValue("suDistributionAmount"));
                    top.put("supplier", s);
                    top.put("suReferredName", su.getString("suShortName"));
                    top.put("suDistributionAmountStr", String.valueOf(su.getDoubleValue("suDistributionAmount")));
                    List<JSONObject> goods = model.where("goods", "suId", su.getIntValue("suId"));
                    top.put("goodsCount", goods.size());
                    top.put("saleControlCount", 0);
                    JSONArray list = new JSONArray();
                    for (JSONObject g : goods) {
                        JSONObject x = new JSONObject(true);
                        JSONObject gi = new JSONObject(true);
                        gi.put("gId", g.getIntValue("gId"));
                        gi.put("gName", g.getString("gName"));
                        x.put("goods", gi);
                        x.put("nrName", g.getString("gName"));
                        x.put("defaultPic", g.getString("gDefaultPic"));
                        x.put("buyPrice", g.getDoubleValue("price"));
                        x.put("isCanBuy", g.getIntValue("stock") > 0 ? 1 : 0);
                        list.add(x);
                    }
                    top.put("goodsList", list);
                    top.put("promotionActList", StoreHandlers.activities(model, su.getIntValue("suId")));
                    top.put("shopCateList", StoreHandlers.categoryNames(model, su.getIntValue("suId")));
                    // flagship (suType 1) stores head the list
                    (su.getIntValue("suType") == 1 ? tops : rows).add(top);
                }
                JSONObject page = new JSONObject(true);
                page.put("rowsCount", rows.size());
                JSONObject res = new JSONObject(true);
                res.put("listTopSupplier", req.intv("pageNo", 1) == 1 ? tops : new ArrayList<JSONObject>());
                res.put("listSupplier", Results.page(rows, req.intv("pageNo", 1), req.intv("pageSize", 10)));
                res.put("page", page);
                return res;
            }
        };
        server.route("/wdzs/wdzsZsArea/getMySupplier.json", true, mine);
        server.route("/wdzs/wdzsZsArea/getPartners_1_4_2.json", true, mine);

        server.route("/purchase/purchaseInfo.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.uid();
                JSONObject rel = req.has("mprId") ? model.find("relations", "mprId", req.needInt("mprId")) : null;
                if (rel == null && req.has("suId")) {
                    for (JSONObject x : model.where("relations", "uid", uid)) {
                        if (x.getIntValue("suId") == req.intv("suId", 0)) {
                            rel = x;
                        }
                    }
                }
                if (rel == null || rel.getIntValue("uid") != uid) {
                    throw new ApiError("800002", "采购关系不存在");
                }
                JSONObject su = model.supplier(rel.getIntValue("suId"));
                JSONObject x = CatalogHandlers.supplierInfo(su);
                x.put("mprId", rel.getIntValue("mprId"));
                // the app numbers an approved relation 1 (the model: 2)
                x.put("mprStatus", rel.getIntValue("status") == 2 ? 1 : rel.getIntValue("status") == 1 ? 2 : 3);
                x.put("mprRequest", rel.getString("mprRequest"));
                x.put("mprActionTime", SellerHandlers.millis(rel.getString("addTime")));
                x.put("mprAuthReason", "");
                x.put("suMain", su.getString("suShortName"));
                x.put("suTxt", su.getString("suAddress"));
                x.put("suAllowCode", su.getString("suDomainPrefix"));
                x.put("goodsCount", String.valueOf(model.where("goods", "suId", su.getIntValue("suId")).size()));
                x.put("shopPurviewList", SellerHandlers.scopes(model));
                JSONArray pay = new JSONArray();
                for (Object method : su.getJSONArray("payMethods")) {
                    JSONObject p = new JSONObject(true);
                    p.put("name", PayHandlers.methodName((Integer) method));
                    pay.add(p);
                }
                x.put("appSettlementList", pay);
                JSONObject res = new JSONObject(true);
                res.put("scw", x);
                return res;
            }
        });
    }

    static List<JSONObject> bySales(final Model model) {
        List<JSONObject> list = new ArrayList<JSONObject>(model.rows("suppliers"));
        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return sales(model, b) - sales(model, a);
            }
        });
        return list;
    }

    static int sales(Model model, JSONObject su) {
        int n = 0;
        for (JSONObject g : model.where("goods", "suId", su.getIntValue("suId"))) {
            n += g.getIntValue("sales");
        }
        return n;
    }

    static JSONObject brief(Model model, JSONObject su) {
        JSONObject x = new JSONObject(true);
        x.put("suId", su.getIntValue("suId"));
        x.put("suName", su.getString("suName"));
        x.put("suReferredName", su.getString("suShortName"));
        x.put("suDomainPrefix", su.getString("suDomainPrefix"));
        x.put("suLogo", su.getString("suLogo"));
        x.put("suType", su.getIntValue("suType"));
        x.put("goodsCount", model.where("goods", "suId", su.getIntValue("suId")).size());
        x.put("promotionActCount", StoreHandlers.activities(model, su.getIntValue("suId")).size());
        x.put("promotionActList", StoreHandlers.activities(model, su.getIntValue("suId")));
        return x;
    }
}
