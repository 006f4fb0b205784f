/*
 * Part of the stand-in server for the app's backend (see StubServer): the request form of a
 * purchase relation and the activation of payment with a supplier (tables relations, suppliers,
 * categories), the staff's own information and the pharmacy it binds to (tables accounts and
 * merchants), and finding pharmacies by region or name and chain heads by name.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SellerHandlers implements StubServer.Part {

    /** hypStatus of a relation's payment activation: 0 none, 1 in review, 2 passed, 3 refused. */
    static final int HYP_REVIEW = 1;

    /** The staff's sex, kept in step under both names the login answer gives it (sex, staffSex). */
    static void setSex(JSONObject account, String sex) {
        account.put("sex", sex);
        account.put("staffSex", sex);
    }

    public void register(final StubServer server) {
        final Model model = server.getModel();

        // the request form: the supplier and the scopes one may ask to buy in
        server.route("/purchase/purchaseAdd.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject su = model.supplier(req.needInt("suId"));
                if (su == null) {
                    throw new ApiError("800001", "供应商不存在");
                }
                JSONObject rel = MiscHandlers.relation(model, req.uid(), su.getIntValue("suId"));
                JSONObject x = new JSONObject(true);
                x.put("suId", su.getIntValue("suId"));
                x.put("suName", su.getString("suName"));
                x.put("suMain", su.getString("suShortName"));
                x.put("suTxt", su.getString("suAddress"));
                x.put("suRequest", rel == null ? "" : rel.getString("mprRequest"));
                x.put("suAllowCode", su.getString("suDomainPrefix"));
                x.put("suLogo", su.getString("suLogo"));
                x.put("goodsCount", model.where("goods", "suId", su.getIntValue("suId")).size());
                x.put("shopPurviewList", scopes(model));
                JSONObject res = Results.done("");
                res.put("lsResult", x);
                return res;
            }
        });

        server.route("/purchase/hypAudit.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject rel = approved(model, req.uid(), req.needInt("suId"));
                JSONObject hyp = rel.getJSONObject("hyp");
                JSONArray pics = new JSONArray();
                JSONObject ent = new JSONObject(true);
                ent.put("hypName", hyp == null ? "" : hyp.getString("legalName"));
                ent.put("hypStatus", rel.getIntValue("hypStatus"));
                ent.put("hypReason", "");
                if (hyp != null) {
                    for (String k : new String[]{"picUrl1", "picUrl2", "picUrl3"}) {
                        JSONObject p = new JSONObject(true);
                        p.put("imgUrl", hyp.getString(k));
                        p.put("bucket_key", hyp.getString(k));
                        pics.add(p);
                    }
                }
                JSONObject audit = new JSONObject(true);
                audit.put("auditStatus", rel.getIntValue("hypStatus") == 2 ? 2 : 0);
                audit.put("ghaId", hyp == null ? 0 : hyp.getIntValue("ghaId"));
                JSONObject res = new JSONObject(true);
                res.put("picList", pics);
                res.put("entInfo", ent);
                res.put("hypAuditTitle", model.supplier(rel.getIntValue("suId")).getString("suName"));
                res.put("auditInfo", audit);
                return res;
            }
        });

        // the legal person's name and three identity pictures go to the supplier's review
        server.route("/purchase/hypActiveSave.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject w = req.object("hypAuditWrapper");
                if (w == null) {
                    throw ApiError.param("hypAuditWrapper");
                }
                JSONObject rel = approved(model, req.uid(), w.getIntValue("suId"));
                if (rel.getIntValue("hypStatus") == HYP_REVIEW || rel.getIntValue("hypStatus") == 2) {
                    return Results.refused(0, "开通申请审核中或已开通");
                }
                String name = w.getString("legalName");
                if (name == null || name.trim().length() == 0) {
                    throw ApiError.param("legalName");
                }
                for (String k : new String[]{"picUrl1", "picUrl2", "picUrl3"}) {
                    if (w.getString(k) == null || w.getString(k).length() == 0) {
                        throw ApiError.param(k);
                    }
                }
                w.put("ghaId", w.getIntValue("ghaId") != 0 ? w.getIntValue("ghaId") : model.newId());
                rel.put("hyp", w);
                rel.put("hypStatus", HYP_REVIEW);
                JSONObject res = Results.done("提交成功，等待审核");
                res.put("status", 1);
                return res;
            }
        });

        server.route("/merchantStaff/uploadPicture.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                byte[] data = req.files.get("fileData");
                if (data == null || data.length == 0) {
                    throw ApiError.param("fileData");
                }
                int id = model.newId();
                model.uploads.put(id, data);
                req.account().put("staffPic", "/uploads/" + id);
                return "/uploads/" + id;
            }
        });

        // the staff's name, sex and work card, and the pharmacy (merchant) it binds to
        server.route("/merchantStaff/completeStaffInfo.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                a.put("staffName", req.need("merchantStaffName"));
                a.put("nickName", req.str("nickName", a.getString("nickName")));
                setSex(a, req.str("sex", ""));
                int merchantId = req.intv("merchantId", 0);
                if (merchantId != 0) {
                    JSONObject merchant = model.find("merchants", "merchantId", merchantId);
                    if (merchant == null) {
                        throw new ApiError("620001", "药店不存在");
                    }
                    if (merchantId != a.getIntValue("merchantId")) { // bound to another pharmacy: its staff, shaped as the seed's
                        a.put("roleCode", "STAFF");
                        a.put("userInfoType", 1);
                    }
                    a.put("merchantId", merchantId);
                    a.put("merchantName", merchant.getString("merchantName"));
                    a.put("merchantAddr", merchant.getString("merchantAddr"));
                }
                byte[] card = req.files.get("fileData");
                if (card != null && card.length > 0) {
                    int id = model.newId();
                    model.uploads.put(id, card);
                    a.put("workpic", "/uploads/" + id);
                }
                a.put("isComplete", 1);
                JSONObject res = new JSONObject(true);
                res.put("isBind", a.getIntValue("merchantId") != 0 ? "1" : "0");
                res.put("workpic", a.getString("workpic") == null ? "" : a.getString("workpic"));
                return res;
            }
        });

        server.route("/merchant/getMerchantByRegion.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                List<JSONObject> rows = pharmacies(model, req);
                JSONArray list = new JSONArray();
                for (JSONObject x : Results.page(rows, req.intv("pageNo", 1), req.intv("pageSize", 20)).toJavaList(JSONObject.class)) {
                    JSONObject y = new JSONObject(true);
                    y.put("merchantId", x.getIntValue("merchantId"));
                    y.put("merchantName", x.getString("merchantName"));
                    y.put("merchantAddr", x.getString("merchantAddr"));
                    list.add(y);
                }
                JSONObject res = new JSONObject(true);
                res.put("dataList", list);
                res.put("total", rows.size());
                return res;
            }
        });

        // the chain head an enterprise of a chain store names, found by name
        server.route("/merchant/getHeadMerchantByName.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject res = new JSONObject(true);
                res.put("dataList", chainHeads(model, req.str("merchantName", "").trim()));
                return res;
            }
        });

        server.route("/merchant/getMerchantByKeyword.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray list = new JSONArray();
                for (JSONObject x : pharmacies(model, req)) {
                    JSONObject y = new JSONObject(true);
                    y.put("merchantName", x.getString("merchantName"));
                    list.add(y);
                }
                JSONObject res = new JSONObject(true);
                res.put("dataList", list);
                return res;
            }
        });
    }

    /** Chain heads (merchants that other merchants name as headId) whose name holds the text. */
    static JSONArray chainHeads(Model model, String name) {
        JSONArray out = new JSONArray();
        for (JSONObject x : model.rows("merchants")) {
            if (!model.where("merchants", "headId", x.getIntValue("merchantId")).isEmpty() && x.getString("merchantName").contains(name)) {
                JSONObject y = new JSONObject(true);
                y.put("merchantId", String.valueOf(x.getIntValue("merchantId")));
                y.put("merchantName", x.getString("merchantName"));
                out.add(y);
            }
        }
        return out;
    }

    /** Merchants in the asked region (codes left empty or 0 match any) whose name holds the keyword. */
    static List<JSONObject> pharmacies(Model model, Req req) {
        String keyword = req.str("keyword", "").trim();
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject x : model.rows("merchants")) {
            boolean in = true;
            for (String k : new String[]{"provinceCode", "cityCode", "regionCode"}) {
                String want = req.str(k, "").trim();
                in &= want.length() == 0 || "0".equals(want) || "null".equals(want) || want.equals(x.getString(k));
            }
            if (in && x.getString("merchantName").contains(keyword)) {
                out.add(x);
            }
        }
        return out;
    }

    /** The user's approved relation with a supplier (payment is activated only there). */
    static JSONObject approved(Model model, int uid, int suId) throws ApiError {
        JSONObject rel = MiscHandlers.relation(model, uid, suId);
        if (rel == null || rel.getIntValue("status") != 2) {
            throw new ApiError("800002", "您与该供应商尚未建立采购关系");
        }
        return rel;
    }

    /** The purchase scopes (the goods categories and their children). */
    static JSONArray scopes(Model model) {
        JSONArray out = new JSONArray();
        for (JSONObject c : model.rows("categories")) {
            JSONObject s = new JSONObject(true);
            s.put("spId", c.getIntValue("gcId"));
            s.put("spName", c.getString("gcName"));
            JSONArray children = new JSONArray();
            for (Object o : c.getJSONArray("childGoodsCateList")) {
                JSONObject child = new JSONObject(true);
                child.put("spId", ((JSONObject) o).getIntValue("gcId"));
                child.put("spName", ((JSONObject) o).getString("gcName"));
                children.add(child);
            }
            s.put("children", children);
            out.add(s);
        }
        return out;
    }

    /** A stored time ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss") in milliseconds, 0 when unreadable. */
    static long millis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
