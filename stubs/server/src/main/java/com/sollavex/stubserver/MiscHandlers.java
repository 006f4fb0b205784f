/*
 * Part of the stand-in server for the app's backend (see StubServer): sites and regions,
 * delivery addresses, vouchers, the message centre, purchase relations with suppliers, and the
 * enterprise qualification with its pictures (uploads are kept in memory).
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MiscHandlers implements StubServer.Part {

    /** An enterprise's eStatus as the app reads it: 0 not authorized, 1 authorized, 2 under review, -1 refused, 3 forbidden. */
    static final int UNDER_REVIEW = 2;

    public void register(final StubServer server) {
        final Model model = server.getModel();

        // ---- sites and regions ----
        server.route("/cms/findAllSite.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray list = new JSONArray();
                JSONObject def = null;
                int mine = req.session() == null ? 0 : model.account(req.session().uid).getIntValue("siteId");
                for (JSONObject s : model.rows("sites")) {
                    JSONObject x = new JSONObject(true);
                    x.put("id", s.getIntValue("siteId"));
                    x.put("siteId", s.getIntValue("siteId"));
                    x.put("siteName", s.getString("siteName"));
                    x.put("siteCode", String.valueOf(s.getIntValue("siteId")));
                    x.put("provinceCode", s.getIntValue("siteProvince"));
                    x.put("siteProvince", String.valueOf(s.getIntValue("siteProvince")));
                    x.put("siteOpen", String.valueOf(s.getIntValue("isOpen")));
                    x.put("siteStatus", "1");
                    JSONObject prov = model.find("regions", "id", s.getIntValue("siteProvince"));
                    x.put("provinceName", prov == null ? "" : prov.getString("name"));
                    list.add(x);
                    if (def == null || s.getIntValue("siteId") == mine) {
                        def = x;
                    }
                }
                JSONObject res = new JSONObject(true);
                res.put("list", list);
                res.put("defaultSit", def);
                return res;
            }
        });

        server.route("/cms/provincialCity.json", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int parent = req.intv("lpid", 0);
                JSONArray list = new JSONArray();
                for (JSONObject x : model.where("regions", "lpid", parent)) {
                    JSONObject y = new JSONObject(true);
                    y.put("lpid", x.getIntValue("lpid"));
                    y.put("id", x.getIntValue("id"));
                    y.put("name", x.getString("name"));
                    y.put("lName", x.getString("name"));
                    y.put("lId", String.valueOf(x.getIntValue("id")));
                    y.put("lCode", String.valueOf(x.getIntValue("id")));
                    list.add(y);
                }
                JSONObject res = new JSONObject(true);
                res.put("locationList", list);
                return res;
            }
        });

        // ---- delivery addresses ----
        StubServer.Handler addressList = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                // AddressManagerResponse: result.result.list of addresses, each with its full line
                JSONObject page = new JSONObject(true);
                page.put("list", withAddressLines(model, model.where("addresses", "uid", req.uid())));
                JSONObject res = new JSONObject(true);
                res.put("result", page);
                return res;
            }
        };
        server.route("/address/page.json", true, addressList);
        server.alias("/order/addList.json", "/address/page.json");

        StubServer.Handler addressSave = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.uid();
                JSONObject p = req.object("jsonParam");
                if (p == null) {
                    throw ApiError.param("jsonParam");
                }
                for (String k : new String[]{"daPeople", "daTel", "daAddress"}) {
                    if (CatalogHandlers.empty(p.getString(k))) {
                        throw ApiError.param(k);
                    }
                }
                JSONObject a;
                if (p.getIntValue("daId") > 0) {
                    a = model.find("addresses", "daId", p.getIntValue("daId"));
                    if (a == null || a.getIntValue("uid") != uid) {
                        throw new ApiError("600001", "地址不存在");
                    }
                } else {
                    a = new JSONObject(true);
                    a.put("daId", model.newId());
                    a.put("uid", uid);
                    model.table("addresses").add(a);
                }
                for (String k : new String[]{"daPeople", "daTel", "daPhone", "daAddress", "daProvince", "daTown", "daArea", "daDefault"}) {
                    if (p.containsKey(k)) {
                        a.put(k, p.get(k));
                    }
                }
                if (a.getIntValue("daDefault") == 1 || model.where("addresses", "uid", uid).size() == 1) {
                    makeDefault(model, uid, a);
                }
                JSONObject res = Results.done("保存成功");
                res.put("daId", a.getIntValue("daId"));
                return res;
            }
        };
        server.route("/address/add", true, addressSave);
        server.alias("/address/update", "/address/add");
        server.alias("/order/addAddress.json", "/address/add");
        server.alias("/order/editAddress.json", "/address/add");

        server.route("/order/delAddress.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = ownAddress(model, req.uid(), req.needInt("daId"));
                model.table("addresses").remove(a);
                return Results.done("删除成功");
            }
        });

        // the address manager's delete (sets the address's delete flag: it leaves the list)
        server.route("/address/updateDelFlag", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = ownAddress(model, req.uid(), req.needInt("daId"));
                model.table("addresses").remove(a);
                List<JSONObject> left = model.where("addresses", "uid", req.uid());
                if (a.getIntValue("daDefault") == 1 && !left.isEmpty()) {
                    makeDefault(model, req.uid(), left.get(0));
                }
                return Results.done("删除成功");
            }
        });

        // ---- vouchers: status 1 usable, 2 expired, 3 used ----
        server.route("/vouchers/vouchersList_5_1_3.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                // the app sends its tab index (VoucherPagerViewModel: 0 not used, 1 used, 2 expired);
                // the model keeps 1 usable, 2 expired, 3 used
                int tab = req.intv("status", 0);
                int status = tab == 1 ? 3 : tab == 2 ? 2 : 1;
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject v : model.where("vouchers", "uid", req.uid())) {
                    if (v.getIntValue("status") == status) {
                        rows.add(OrderHandlers.voucherInfo(v));
                    }
                }
                JSONObject res = Results.done("操作成功");
                res.put("vouchersList", Results.page(rows, req.intv("pageNo", 1), req.intv("pageSize", 20)));
                // the app reads count as an object: count.notUsed, the usable vouchers (VoucherResponse.Count)
                JSONObject count = new JSONObject(true);
                int notUsed = 0;
                for (JSONObject v : model.where("vouchers", "uid", req.uid())) {
                    if (v.getIntValue("status") == 1) {
                        notUsed++;
                    }
                }
                count.put("notUsed", notUsed);
                res.put("count", count);
                res.put("totalCount", rows.size());
                return res;
            }
        });

        server.route("/vouchers/detail_5_1_3.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject v = model.find("vouchers", "mvId", req.needInt("mvId"));
                if (v == null || v.getIntValue("uid") != req.uid()) {
                    throw new ApiError("700001", "优惠券不存在");
                }
                // VoucherDetailResponse: {code, msg, vouchersWrapper}
                JSONObject res = Results.done("操作成功");
                res.put("vouchersWrapper", OrderHandlers.voucherInfo(v));
                return res;
            }
        });

        server.route("/vouchers/redeemVouchers.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject v = model.find("vouchers", "mvaCode", req.need("redeemCode"));
                if (v == null || v.getIntValue("uid") != 0) {
                    return Results.refused(0, "兑换码无效");
                }
                v.put("uid", req.uid());
                v.put("status", 1);
                return Results.done("兑换成功");
            }
        });

        // ---- advertising slots (the seed's "ads", by position; none seeded) ----
        server.route("/vouchers/findUserRelationAd.json", true, new StubServer.Handler() {
            public Object handle(Req req) {
                JSONObject res = new JSONObject(true);
                res.put("appAdList", ads(model, "voucher"));
                return res;
            }
        });
        server.route("/order/activity.json", true, new StubServer.Handler() {
            public Object handle(Req req) {
                JSONObject res = new JSONObject(true);
                res.put("adList", ads(model, "paySuccess"));
                return res;
            }
        });

        // ---- a store's voucher activities: each user takes one voucher per activity while any remain ----
        server.route("/coupon/shopCouponReceiveActivitys", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.uid();
                JSONArray list = new JSONArray();
                for (JSONObject c : model.where("couponActivities", "suId", req.needInt("craSuId"))) {
                    boolean taken = model.find("vouchers", "craIdUid", c.getIntValue("craId") + ":" + uid) != null;
                    JSONObject x = (JSONObject) c.clone();
                    x.put("receiveButtonEnable", !taken && c.getIntValue("craRemainNum") > 0);
                    x.put("receiveButtonText", taken ? "已领取" : c.getIntValue("craRemainNum") > 0 ? "领取" : "已领取完");
                    x.put("mvaUseConditionDesc", "满" + c.getIntValue("mvaRule") + "元可用");
                    list.add(x);
                }
                JSONObject res = new JSONObject(true);
                res.put("result", list);
                return res;
            }
        });

        server.route("/coupon/receiveActivity/receive", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.uid();
                JSONObject c = model.find("couponActivities", "craId", req.needInt("craId"));
                if (c == null) {
                    return Results.refused(0, "优惠券活动不存在");
                }
                String key = c.getIntValue("craId") + ":" + uid;
                if (model.find("vouchers", "craIdUid", key) != null) {
                    return Results.refused(0, "您已领取过该优惠券");
                }
                if (c.getIntValue("craRemainNum") <= 0) {
                    return Results.refused(0, "优惠券已领取完");
                }
                c.put("craRemainNum", c.getIntValue("craRemainNum") - 1);
                JSONObject v = new JSONObject(true);
                v.put("mvId", model.newId());
                v.put("uid", uid);
                v.put("suId", c.getIntValue("suId"));
                v.put("mvName", c.getString("mvaName"));
                v.put("value", c.getDoubleValue("mvaValue"));
                v.put("minAmount", c.getDoubleValue("mvaRule"));
                v.put("mvaCate", c.getIntValue("mvaCate"));
                v.put("status", 1);
                v.put("mvaCode", "");
                v.put("startTime", OrderHandlers.now().substring(0, 10));
                v.put("endTime", c.getString("endTime"));
                v.put("craIdUid", key);
                model.table("vouchers").add(v);
                return Results.done("领取成功");
            }
        });

        // ---- centralized (JiCai) purchase orders: the seed's "centralizedOrders" of the user ----
        server.route("/centralized/order/page", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject c : model.where("centralizedOrders", "uid", req.uid())) {
                    rows.add(AccountPayHandlers.centralizedRow(model, c, true));
                }
                JSONObject res = new JSONObject(true);
                res.put("orderList", Results.page(rows, req.intv("pageNo", 1), req.intv("pageSize", 10)));
                res.put("totalCount", rows.size());
                return res;
            }
        });

        // ---- message centre ----
        server.route("/messageCenter/getMessageCenterList.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int staff = req.account().getIntValue("merchantStaffId");
                int type = req.intv("msgType", req.intv("type", 0));
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject x : model.where("messages", "merchantStaffId", staff)) {
                    if (type == 0 || x.getIntValue("msgCategory") == type) {
                        rows.add(message(x));
                    }
                }
                JSONObject res = new JSONObject(true);
                res.put("dataList", Results.page(rows, req.intv("pageNo", 1), req.intv("pageSize", 20)));
                res.put("total", rows.size());
                return res;
            }
        });

        server.route("/messageCenter/getUnReadMessageCenterCount.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int n = 0;
                for (JSONObject x : model.where("messages", "merchantStaffId", req.account().getIntValue("merchantStaffId"))) {
                    n += x.getIntValue("isRead") == 0 ? 1 : 0;
                }
                JSONObject res = new JSONObject(true);
                res.put("count", n);
                return res;
            }
        });

        // NoticeCenterViewModel: dataList of {id: msgCategory (its list position from 1), value: unread count},
        // each of its four categories, 0 where nothing is unread (it keeps the count of an id not sent)
        server.route("/messageCenter/getUnReadMessageCenterList.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                java.util.Map<Integer, Integer> unread = new java.util.TreeMap<Integer, Integer>();
                for (int cat = 1; cat <= 4; cat++) {
                    unread.put(cat, 0);
                }
                for (JSONObject x : model.where("messages", "merchantStaffId", req.account().getIntValue("merchantStaffId"))) {
                    Integer cat = x.getIntValue("msgCategory");
                    unread.put(cat, (unread.containsKey(cat) ? unread.get(cat) : 0) + (x.getIntValue("isRead") == 0 ? 1 : 0));
                }
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (java.util.Map.Entry<Integer, Integer> e : unread.entrySet()) {
                    JSONObject row = new JSONObject(true);
                    row.put("id", e.getKey());
                    row.put("value", e.getValue());
                    rows.add(row);
                }
                JSONObject res = new JSONObject(true);
                res.put("dataList", rows);
                return res;
            }
        });

        server.route("/messageCenter/readMsg.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                ownMessage(model, req).put("isRead", 1);
                return Results.done("已读");
            }
        });

        server.route("/messageCenter/deleteCenterMsg.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                model.table("messages").remove(ownMessage(model, req));
                return Results.done("删除成功");
            }
        });

        server.route("/messageCenter/readMsgByCategory.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int cat = req.needInt("msgCategory");
                for (JSONObject x : model.where("messages", "merchantStaffId", req.account().getIntValue("merchantStaffId"))) {
                    if (x.getIntValue("msgCategory") == cat) {
                        x.put("isRead", 1);
                    }
                }
                return Results.done("已读");
            }
        });

        // ---- purchase relations: mprStatus 1 applied, 2 approved, 3 refused (the app numbers its
        // tabs 1 cooperating, 2 requesting, and reads the relation's state as text) ----
        server.route("/purchase/index.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int status = req.intv("status", 0);
                String name = req.str("suName");
                List<JSONObject> rows = new ArrayList<JSONObject>();
                int coopered = 0;
                for (JSONObject su : model.rows("suppliers")) {
                    JSONObject rel = relation(model, req.uid(), su.getIntValue("suId"));
                    int s = rel == null ? 0 : rel.getIntValue("status");
                    coopered += s == 2 ? 1 : 0;
                    boolean inTab = status == 0 || (status == 1 ? s == 2 : s == 1 || s == 3);
                    if (inTab && (CatalogHandlers.empty(name) || su.getString("suName").contains(name.trim()))) {
                        JSONObject x = CatalogHandlers.supplierInfo(su);
                        x.put("mprId", rel == null ? 0 : rel.getIntValue("mprId"));
                        x.put("mprStatus", s);
                        x.put("status", s == 2 ? "已合作" : s == 1 ? "未合作(申请中)" : s == 3 ? "未合作(驳回)" : "未合作");
                        x.put("hypStatus", rel == null ? 0 : rel.getIntValue("hypStatus"));
                        x.put("smId", 0);
                        x.put("suRequest", rel == null ? "" : rel.getString("mprRequest"));
                        x.put("mprActionTime", rel == null ? "" : rel.getString("addTime"));
                        x.put("mprAuthReason", "");
                        x.put("suMain", su.getString("suShortName"));
                        rows.add(x);
                    }
                }
                JSONObject count = new JSONObject(true);
                count.put("total", rows.size());
                count.put("coopered", coopered);
                JSONObject res = new JSONObject(true);
                res.put("cooperationList", Results.page(rows, req.intv("pageNo", 1), req.intv("pageSize", 20)));
                res.put("count", count);
                return res;
            }
        });

        server.route("/purchase/addPurchaseRelation.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.uid();
                int suId = req.needInt("suId");
                if (model.supplier(suId) == null) {
                    throw new ApiError("800001", "供应商不存在");
                }
                for (JSONObject rel : model.where("relations", "uid", uid)) {
                    if (rel.getIntValue("suId") == suId && rel.getIntValue("status") != 3) {
                        return Results.refused(3, "已向该供应商提交过申请");
                    }
                }
                JSONObject rel = new JSONObject(true);
                rel.put("mprId", model.newId());
                rel.put("uid", uid);
                rel.put("suId", suId);
                rel.put("status", 1);
                rel.put("mprRequest", req.str("mprRequest", ""));
                rel.put("addTime", OrderHandlers.now());
                model.table("relations").add(rel);
                JSONObject res = Results.done("申请已提交");
                res.put("mprId", rel.getIntValue("mprId"));
                return res;
            }
        });

        // ---- enterprise qualification ----
        StubServer.Handler queryEnterprise = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject e = ownEnterprise(model, req);
                JSONObject info = new JSONObject(true);
                for (String k : e.keySet()) {
                    if (!"pics".equals(k)) {
                        info.put(k, e.get(k));
                    }
                }
                JSONObject res = new JSONObject(true);
                res.put("enterprise", info);
                res.put("dataList", pics(model, e));
                return res;
            }
        };
        server.route("/biz/queryEnterprise.html", true, queryEnterprise);
        server.alias("/merchant/queryEnterprise.do", "/biz/queryEnterprise.html");

        server.route("/biz/queryEnterprisePics.html", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject res = new JSONObject(true);
                res.put("dataList", pics(model, ownEnterprise(model, req)));
                return res;
            }
        });

        server.route("/biz/getEpTypes.html", false, new StubServer.Handler() {
            public Object handle(Req req) {
                JSONArray list = new JSONArray();
                for (JSONObject t : model.rows("epTypes")) {
                    JSONObject x = new JSONObject(true);
                    x.put("epType", String.valueOf(t.getIntValue("eptId")));
                    x.put("epTypeName", t.getString("eptName"));
                    x.put("isMust", t.getIntValue("isMust"));
                    list.add(x);
                }
                // the app reads the required and the optional types as "id-name,id-name"
                StringBuilder must = new StringBuilder();
                StringBuilder optional = new StringBuilder();
                for (JSONObject t : model.rows("epTypes")) {
                    StringBuilder sb = t.getIntValue("isMust") == 1 ? must : optional;
                    sb.append(sb.length() > 0 ? "," : "").append(t.getIntValue("eptId")).append('-').append(t.getString("eptName"));
                }
                JSONObject res = new JSONObject(true);
                res.put("dataList", list);
                res.put("notNullStr", must.toString());
                res.put("isNullStr", optional.toString());
                return res;
            }
        });

        server.route("/biz/updateEnterprisePics.html", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject e = ownEnterprise(model, req);
                JSONArray list = req.array("epList");
                for (int i = 0; i < list.size(); i++) {
                    JSONObject p = list.getJSONObject(i);
                    int type = p.getIntValue("epType");
                    String path = p.getString("epPic") != null ? p.getString("epPic") : p.getString("imgUrl");
                    if (CatalogHandlers.empty(path)) {
                        throw ApiError.param("epPic");
                    }
                    JSONObject pic = null;
                    for (Object o : e.getJSONArray("pics")) {
                        if (((JSONObject) o).getIntValue("eptId") == type) {
                            pic = (JSONObject) o;
                        }
                    }
                    if (pic == null) {
                        pic = new JSONObject(true);
                        pic.put("epId", model.newId());
                        pic.put("eptId", type);
                        e.getJSONArray("pics").add(pic);
                    }
                    pic.put("epPath", path);
                }
                e.put("eStatus", UNDER_REVIEW);
                return Results.done("提交成功，等待审核");
            }
        });

        server.route("/biz/checkELicenseNo.html", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                // EnterpriseCheckResponse: body.result true = the licence number is already registered
                boolean taken = model.find("enterprises", "eLicenseNo", req.need("eLicenseNo")) != null;
                return new StubServer.Raw(StubServer.envelope("000000", taken ? "该营业执照编号已注册" : "", taken));
            }
        });

        // add / change the enterprise and its pictures; either way it goes (back) to review (2):
        // approval (1) is the operator's, never the app's
        StubServer.Handler saveEnterprise = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                JSONObject e;
                if (req.path.contains("update")) {
                    e = ownEnterprise(model, req);
                } else {
                    if (a.getIntValue("eId") > 0 && model.find("enterprises", "eId", a.getIntValue("eId")) != null) {
                        throw new ApiError("610002", "该账号已绑定企业");
                    }
                    e = new JSONObject(true);
                    e.put("eId", model.newId());
                    e.put("pics", new JSONArray());
                    model.table("enterprises").add(e);
                    a.put("eId", e.getIntValue("eId"));
                }
                for (String k : new String[]{"eName", "eType", "eTypeSub", "eLicenseNo", "eContactor", "eMobile", "eProvince",
                        "eCity", "eRegion", "eAddress", "eParentId"}) {
                    if (req.has(k)) {
                        e.put(k, req.str(k));
                    }
                }
                JSONArray pics = req.array("epList");
                for (int i = 0; i < pics.size(); i++) {
                    JSONObject p = pics.getJSONObject(i);
                    String path = !CatalogHandlers.empty(p.getString("epPic")) ? p.getString("epPic") : p.getString("imgUrl");
                    if (CatalogHandlers.empty(path)) {
                        continue;
                    }
                    JSONObject pic = null;
                    for (Object o : e.getJSONArray("pics")) {
                        if (((JSONObject) o).getIntValue("eptId") == p.getIntValue("epType")) {
                            pic = (JSONObject) o;
                        }
                    }
                    if (pic == null) {
                        pic = new JSONObject(true);
                        pic.put("epId", model.newId());
                        pic.put("eptId", p.getIntValue("epType"));
                        e.getJSONArray("pics").add(pic);
                    }
                    pic.put("epPath", path);
                }
                e.put("eStatus", UNDER_REVIEW);
                JSONObject res = Results.done("提交成功，等待审核");
                res.put("isSuccess", 1);
                res.put("eStatus", UNDER_REVIEW);
                res.put("dialogContent", "提交成功，等待审核");
                res.put("eId", e.getIntValue("eId"));
                res.put("merchantId", a.getIntValue("merchantId"));
                return res;
            }
        };
        server.route("/biz/v4.2.6/addEnterpriseAndPic.html", true, saveEnterprise);
        server.route("/biz/v4.2.6/updateEnterpriseAndPic.html", true, saveEnterprise);

        StubServer.Handler upload = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                byte[] data = req.files.containsKey("fileData") ? req.files.get("fileData") : req.files.get("upfile");
                if (data == null || data.length == 0) {
                    throw ApiError.param("fileData");
                }
                int id = model.newId();
                model.uploads.put(id, data);
                JSONObject res = Results.done("上传成功");
                // UploadAptitudeFileResponse: fileId (sent back as a picture's epPic) and fileName (its URL)
                res.put("fileId", String.valueOf(id));
                res.put("fileName", "/uploads/" + id);
                res.put("size", data.length);
                return res;
            }
        };
        server.route("/ImageUpload/uploadAptitudeFile.json", true, upload);
        server.alias("/fileUpload/uploadAptitudeFile.do", "/ImageUpload/uploadAptitudeFile.json");
        server.alias("/ImageUpload/uploadOriginFile.json", "/ImageUpload/uploadAptitudeFile.json");
    }

    static JSONArray ads(Model model, String position) {
        JSONArray out = new JSONArray();
        out.addAll(model.where("ads", "position", position));
        return out;
    }

    static void makeDefault(Model model, int uid, JSONObject a) {
        for (JSONObject x : model.where("addresses", "uid", uid)) {
            x.put("daDefault", x == a ? 1 : 0);
        }
    }

    static JSONObject ownAddress(Model model, int uid, int daId) throws ApiError {
        JSONObject a = model.find("addresses", "daId", daId);
        if (a == null || a.getIntValue("uid") != uid) {
            throw new ApiError("600001", "地址不存在");
        }
        return a;
    }

    static JSONObject message(JSONObject x) {
        JSONObject y = new JSONObject(true);
        y.put("msgId", x.getIntValue("msgId"));
        y.put("msgTitle", x.getString("title"));
        y.put("msgContent", x.getString("content"));
        y.put("msgCategory", x.getIntValue("msgCategory"));
        y.put("msgType", x.getIntValue("msgType"));
        y.put("msgReadStatus", x.getIntValue("isRead"));
        y.put("addTime", x.getString("addTime"));
        y.put("msgTime", HomeHandlers.millis(x.getString("addTime")));
        y.put("serverTime", System.currentTimeMillis());
        y.put("pushContent", x.getString("pushContent") == null ? "" : x.getString("pushContent"));
        y.put("bussinessType", x.getString("bussinessType") == null ? "" : x.getString("bussinessType"));
        y.put("inviteStatus", x.getIntValue("inviteStatus"));
        y.put("merchantId", x.getIntValue("merchantId"));
        return y;
    }

    static JSONObject ownMessage(Model model, Req req) throws ApiError {
        JSONObject x = model.find("messages", "msgId", req.needInt("msgId"));
        if (x == null || x.getIntValue("merchantStaffId") != req.account().getIntValue("merchantStaffId")) {
            throw new ApiError("900001", "消息不存在");
        }
        return x;
    }

    /** The user's relation with a supplier, or null. */
    static JSONObject relation(Model model, int uid, int suId) {
        for (JSONObject rel : model.where("relations", "uid", uid)) {
            if (rel.getIntValue("suId") == suId) {
                return rel;
            }
        }
        return null;
    }

    static JSONObject ownEnterprise(Model model, Req req) throws ApiError {
        JSONObject e = model.find("enterprises", "eId", req.account().getIntValue("eId"));
        if (e == null) {
            throw new ApiError("610001", "该账号未绑定企业");
        }
        if (e.getJSONArray("pics") == null) {
            e.put("pics", new JSONArray());
        }
        return e;
    }

    static JSONArray pics(Model model, JSONObject e) {
        JSONArray out = new JSONArray();
        List<JSONObject> types = new ArrayList<JSONObject>(model.rows("epTypes"));
        // a stored picture of a type outside the list (the clinic's 13, 8, 4) comes back under its type
        for (Object o : e.getJSONArray("pics")) {
            int type = ((JSONObject) o).getIntValue("eptId");
            if (model.find("epTypes", "eptId", type) == null) {
                JSONObject t = new JSONObject(true);
                t.put("eptId", type);
                types.add(t);
            }
        }
        for (JSONObject t : types) {
            JSONObject x = new JSONObject(true);
            x.put("eId", String.valueOf(e.getIntValue("eId")));
            x.put("epType", String.valueOf(t.getIntValue("eptId")));
            x.put("epTypeName", t.getString("eptName"));
            x.put("isMust", t.getIntValue("isMust"));
            for (Object o : e.getJSONArray("pics")) {
                JSONObject p = (JSONObject) o;
                if (p.getIntValue("eptId") == t.getIntValue("eptId")) {
                    x.put("epId", String.valueOf(p.getIntValue("epId")));
                    x.put("epPic", p.getString("epPath"));
                    String path = p.getString("epPath");
                    x.put("imgUrl", path != null && path.matches("\\d+") ? "/uploads/" + path : path);
                    x.put("bucket_key", path);
                }
            }
            out.add(x);
        }
        return out;
    }

    /** The addresses with daAddressTmp, the line the app shows: province, city, area and street. */
    static List<JSONObject> withAddressLines(Model model, List<JSONObject> addresses) {
        for (JSONObject a : addresses) {
            StringBuilder line = new StringBuilder();
            for (String key : new String[]{"daProvince", "daTown", "daArea"}) {
                JSONObject region = model.find("regions", "id", a.getIntValue(key));
                if (region != null) {
                    line.append(region.getString("name")).append(' ');
                }
            }
            a.put("daAddressTmp", line.append(a.getString("daAddress")).toString());
        }
        return addresses;
    }
}
