/*
 * Part of the stand-in server for the app's backend (see StubServer): the older store-side API
 * that the older com.velroza.kkmy.merchants screens call, served from one model: a
 * store's VIPs with their tags and orders, its staff (child accounts of the store owner), roles
 * and invitations, its customers' inquiries and their dialog messages, the speak activities and
 * their score records, the delivery of its orders and their history, and the store dashboard.
 * Store orders are those of the seller's model (SellerOrderHandlers, table storeOrders, one
 * state field "status"), read only through storeOrders()/storeOrder().
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class OlderStoreHandlers implements StubServer.Part {

    /** Store order states this class reads and writes: the seller model's "status". */
    static final int ORDER_NEW = SellerOrderHandlers.TO_HANDLE;
    static final int ORDER_DELIVERING = SellerOrderHandlers.ACCEPTED;
    static final int ORDER_COMPLETED = SellerOrderHandlers.COMPLETED;
    static final int ORDER_CANCELLED = SellerOrderHandlers.CLOSED;

    /** Staff states: 0 working, 1 disabled, 2 waiting for approval, 3 unbound from the store. */
    static final int STAFF_WORKING = 0;
    static final int STAFF_UNBOUND = 3;

    // ---- the store-order accessor ----

    /** The orders placed with a store, newest first (the seller's store-order model). */
    static List<JSONObject> storeOrders(Model model, int merchantId) {
        return SellerOrderHandlers.ordersOf(model, merchantId);
    }

    static JSONObject storeOrder(Model model, int orderId) {
        return model.find("storeOrders", "orderId", orderId);
    }

    public void register(final StubServer server) {
        final Model model = server.getModel();
        for (String k : new String[]{"storeVips", "vipTags", "vipTagTypes", "staffRoles", "staffInvites",
                "inquiries", "speaks", "speakRecords", "storeOrders", "learnHome", "storeIcons"}) {
            if (model.table(k) == null) {
                model.seed.put(k, new JSONArray());
            }
        }

        // ---- store VIPs ----

        server.route("/merchantVip/getVipList.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                List<JSONObject> vips = model.where("storeVips", "merchantId", merchantId(model, req));
                JSONArray rows = new JSONArray();
                for (JSONObject v : vips) {
                    JSONObject x = new JSONObject(true);
                    x.put("vipId", v.getIntValue("vipId"));
                    x.put("vipName", v.getString("vipName"));
                    x.put("vipSexStr", v.getIntValue("vipSex") == 1 ? "女" : "男");
                    x.put("vipAgeNumber", age(v.getLongValue("vipBirthday")));
                    x.put("userPic", v.getString("userPic"));
                    x.put("userTel", v.getString("userTel"));
                    x.put("tagList", tags(model, v));
                    x.put("createTimeStr", day(v.getLongValue("createTime")));
                    rows.add(x);
                }
                return page(rows, req);
            }
        });

        server.route("/merchantVip/addOrEditVip.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int merchantId = merchantId(model, req);
                JSONArray tags = req.array("Tags");
                if (tags.size() > 3) {
                    throw new ApiError("420001", "最多3个标签");
                }
                for (Object t : tags) {
                    if (tag(model, ((JSONObject) t).getIntValue("tagId"), ((JSONObject) t).getIntValue("type")) == null) {
                        throw new ApiError("420002", "标签不存在");
                    }
                }
                JSONObject v;
                if (req.intv("addOrEdit", 0) == 0) {
                    String tel = req.need("vipTel");
                    if (!tel.matches("1\\d{10}")) {
                        throw new ApiError("100010", "手机号格式不正确");
                    }
                    for (JSONObject other : model.where("storeVips", "merchantId", merchantId)) {
                        if (tel.equals(other.getString("userTel"))) {
                            throw new ApiError("420003", "该手机号已是本店会员");
                        }
                    }
                    v = new JSONObject(true);
                    v.put("vipId", model.newId());
                    v.put("merchantId", merchantId);
                    v.put("userTel", tel);
                    v.put("createTime", System.currentTimeMillis());
                    v.put("staffName", req.account().getString("staffName"));
                    v.put("focusWayName", "门店");
                    v.put("userPic", "");
                    model.table("storeVips").add(v);
                } else {
                    v = model.find("storeVips", "vipId", req.needInt("vipId"));
                    if (v == null || v.getIntValue("merchantId") != merchantId) {
                        throw new ApiError("420004", "本店没有该会员");
                    }
                }
                v.put("vipName", req.str("Name", ""));
                v.put("vipSex", req.intv("Sex", 0));
                v.put("vipBirthday", birthday(req.str("bornDate", "")));
                v.put("provinceCode", req.intv("provinceCode", 0));
                v.put("cityCode", req.intv("cityCode", 0));
                v.put("regionCode", req.intv("regionCode", 0));
                v.put("areaDesc", areaDesc(model, v));
                v.put("vipAddr", req.str("Address", ""));
                v.put("vipDesc", req.str("describe", ""));
                JSONArray keep = new JSONArray();
                for (Object t : tags) {
                    JSONObject k = new JSONObject(true);
                    k.put("tagId", ((JSONObject) t).getIntValue("tagId"));
                    k.put("type", ((JSONObject) t).getIntValue("type"));
                    keep.add(k);
                }
                v.put("tags", keep);
                return Results.done("保存成功");
            }
        });

        server.route("/merchantVip/getVipDetail.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject v = vip(model, req);
                JSONObject vip = new JSONObject(true);
                for (String k : new String[]{"vipId", "vipName", "vipSex", "userTel", "cityCode", "provinceCode",
                        "regionCode", "areaDesc", "vipAddr", "vipDesc", "createTime", "userPic", "vipBirthday",
                        "staffName", "focusWayName"}) {
                    vip.put(k, v.get(k));
                }
                vip.put("tagList", tags(model, v));
                List<JSONObject> orders = vipOrders(model, v);
                double all = 0;
                for (JSONObject o : orders) {
                    all += o.getDoubleValue("finalPrice");
                }
                JSONObject statis = new JSONObject(true);
                statis.put("orderActivitiesStr", "");
                statis.put("collectDrugsStr", "");
                long last = 0;
                for (JSONObject q : model.where("inquiries", "userTel", v.getString("userTel"))) {
                    last = Math.max(last, lastMessageTime(q));
                }
                statis.put("lastMsgTime", last == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(last)));
                JSONObject res = new JSONObject(true);
                res.put("merchantVip", vip);
                res.put("vipStatis", statis);
                res.put("allPrice", Results.round2(all));
                res.put("orderList", orders);
                res.put("orderNumber", orders.size());
                return res;
            }
        });

        server.route("/merchantOrder/getOrderListDataByVip.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                List<JSONObject> orders = vipOrders(model, vip(model, req));
                double money = 0;
                for (JSONObject o : orders) {
                    money += o.getDoubleValue("finalPrice");
                }
                JSONObject res = new JSONObject(true);
                res.put("dataList", Results.page(orders, req.intv("pageNo", 1), req.intv("pageSize", 10)));
                res.put("total", orders.size());
                res.put("orderNumber", new JSONArray());
                res.put("moneyCount", Results.round2(money));
                return res;
            }
        });

        server.route("/merchantVip/getSubMerchantVipInfoList.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int head = merchantId(model, req);
                JSONArray rows = new JSONArray();
                List<Integer> seen = new ArrayList<Integer>();
                for (JSONObject a : model.where("merchants", "headId", head)) {
                    int sub = a.getIntValue("merchantId");
                    if (!seen.contains(sub)) {
                        seen.add(sub);
                        JSONObject x = new JSONObject(true);
                        x.put("merchantId", sub);
                        x.put("merchantName", a.getString("merchantName"));
                        x.put("vipCount", model.where("storeVips", "merchantId", sub).size());
                        rows.add(x);
                    }
                }
                return page(rows, req);
            }
        });

        server.route("/merchantVipTag/getUsualMerchantVipTag.do", true, new StubServer.Handler() {
            public Object handle(Req req) {
                JSONArray usual = new JSONArray();
                for (JSONObject t : model.where("vipTags", "usual", 1)) {
                    usual.add(category(t));
                }
                JSONArray types = new JSONArray();
                for (JSONObject t : model.rows("vipTagTypes")) {
                    JSONObject x = new JSONObject(true);
                    x.put("gcId", t.getIntValue("type"));
                    x.put("gcName", t.getString("name"));
                    x.put("type", t.getIntValue("type"));
                    types.add(x);
                }
                JSONObject res = new JSONObject(true);
                res.put("usualTagList", usual);
                res.put("tagTypeList", types);
                return res;
            }
        });

        server.route("/merchantVipTag/getMerchantVipTagByLevelOne.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray groups = new JSONArray();
                for (JSONObject t : model.where("vipTags", "type", req.needInt("type"))) {
                    JSONObject group = null;
                    for (Object g : groups) {
                        if (((JSONObject) g).getString("gcName").equals(t.getString("group"))) {
                            group = (JSONObject) g;
                        }
                    }
                    if (group == null) {
                        group = new JSONObject(true);
                        group.put("gcName", t.getString("group"));
                        group.put("childGoodsCateList", new JSONArray());
                        groups.add(group);
                    }
                    group.getJSONArray("childGoodsCateList").add(category(t));
                }
                JSONObject res = new JSONObject(true);
                res.put("categoryList", groups);
                return res;
            }
        });

        // ---- staff ----

        server.route("/merchantStaff/findAllRoles.do", true, new StubServer.Handler() {
            public Object handle(Req req) {
                JSONObject res = new JSONObject(true);
                res.put("roles", model.table("staffRoles"));
                return res;
            }
        });

        StubServer.Handler staffList = new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject owner = req.account();
                List<String> states = Arrays.asList(req.str("staffStatus", "0,1").split(","));
                String keyword = req.str("keyword", "");
                JSONArray rows = new JSONArray();
                for (JSONObject a : model.where("accounts", "parentId", owner.getIntValue("uid"))) {
                    if (states.contains(String.valueOf(a.getIntValue("staffStatus")))
                            && (keyword.length() == 0 || (a.getString("username") + " " + a.getString("staffName")
                            + " " + a.getString("mobile")).contains(keyword))) {
                        rows.add(staffInfo(a));
                    }
                }
                JSONObject res = new JSONObject(true);
                res.put("dataList", Results.page(rows, req.intv("pageIndex", req.intv("pageNo", 1)), req.intv("pageSize", 20)));
                res.put("total", rows.size());
                return res;
            }
        };
        server.route("/userInfos/queryAllUserInfos.html", true, staffList);
        server.route("/userInfos/fuzzyQueryUserInfos.do", true, staffList);

        server.route("/merchantStaff/getStaffInviteList.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String word = req.str("searchWord", "");
                JSONArray rows = new JSONArray();
                for (JSONObject i : model.where("staffInvites", "merchantId", merchantId(model, req))) {
                    JSONObject a = model.account(i.getIntValue("uid"));
                    if (a != null && (word.length() == 0 || (a.getString("mobile") + a.getString("staffName")).contains(word))) {
                        JSONObject x = staffInfo(a);
                        x.put("inviteRelationId", i.getString("inviteRelationId"));
                        x.put("dateStr", i.getString("dateStr"));
                        x.put("staffStatus", 2);
                        rows.add(x);
                    }
                }
                return page(rows, req);
            }
        });

        server.route("/userInfos/createChildAccount.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject owner = req.account();
                String username = req.need("username");
                String mobile = req.need("mobile");
                String password = req.need("password");
                if (!mobile.matches("1\\d{10}")) {
                    throw new ApiError("100010", "手机号格式不正确");
                }
                if (model.accountByLogin(username) != null || model.find("accounts", "mobile", mobile) != null) {
                    throw new ApiError("100011", "该用户名或手机号已注册");
                }
                if (password.length() < 6) {
                    throw new ApiError("100014", "请填写6位以上账号密码");
                }
                JSONObject a = new JSONObject(true);
                a.put("uid", model.newId());
                a.put("username", username);
                a.put("password", password);
                a.put("mobile", mobile);
                a.put("email", req.str("email", ""));
                a.put("parentId", owner.getIntValue("uid"));
                a.put("userType", req.intv("userType", 1));
                a.put("eId", owner.getIntValue("eId"));
                a.put("merchantId", owner.getIntValue("merchantId"));
                a.put("merchantName", owner.getString("merchantName"));
                a.put("merchantStaffId", model.newId());
                a.put("staffName", "");
                a.put("staffStatus", STAFF_WORKING);
                a.put("roleCode", "STAFF");
                a.put("userInfoType", 1);
                a.put("merchantState", owner.getIntValue("merchantState"));
                a.put("createdTime", day(System.currentTimeMillis()));
                model.table("accounts").add(a);
                return a.getIntValue("uid");
            }
        });

        server.route("/userInfos/updateChildAccount.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = child(model, req, req.needInt("uid"));
                String username = req.need("username");
                String mobile = req.need("mobile");
                JSONObject other = model.accountByLogin(username);
                JSONObject byMobile = model.find("accounts", "mobile", mobile);
                if ((other != null && other != a) || (byMobile != null && byMobile != a)) {
                    throw new ApiError("100011", "该用户名或手机号已注册");
                }
                a.put("username", username);
                a.put("mobile", mobile);
                return Results.done("账号修改成功");
            }
        });

        server.route("/userInfos/updateUserRole.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = child(model, req, req.needInt("uid"));
                JSONObject role = model.find("staffRoles", "id", req.needInt("roleId"));
                if (role == null) {
                    throw new ApiError("430001", "角色不存在");
                }
                a.put("roleId", role.getIntValue("id"));
                a.put("roleName", role.getString("roleName"));
                a.put("userType", req.intv("staffStatus", 0) + 1);
                a.put("staffName", req.str("merchantStaffName", a.getString("staffName")));
                return Results.done("保存成功");
            }
        });

        server.route("/merchantStaff/insertStaff.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject owner = req.account();
                JSONObject invite = model.find("staffInvites", "inviteRelationId", req.need("inviteRelationId"));
                if (invite == null || invite.getIntValue("merchantId") != owner.getIntValue("merchantId")) {
                    throw new ApiError("430002", "邀请不存在");
                }
                JSONObject role = model.find("staffRoles", "id", req.needInt("roleId"));
                if (role == null) {
                    throw new ApiError("430001", "角色不存在");
                }
                JSONObject a = admit(model, owner, invite);
                a.put("roleId", role.getIntValue("id"));
                a.put("roleName", role.getString("roleName"));
                a.put("staffName", req.str("name", a.getString("staffName")));
                return Results.done("添加成功");
            }
        });

        server.route("/merchantStaff/deleteInviteInfo.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject invite = model.find("staffInvites", "inviteRelationId", req.need("inviteRelationId"));
                if (invite == null || invite.getIntValue("merchantId") != req.account().getIntValue("merchantId")) {
                    throw new ApiError("430002", "邀请不存在");
                }
                model.table("staffInvites").remove(invite);
                return Results.done("已拒绝");
            }
        });

        server.route("/staff/unbindStaff.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                child(model, req, req.needInt("uid")).put("staffStatus", STAFF_UNBOUND);
                return Results.done("解绑成功");
            }
        });

        server.route("/staff/auditStaff.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int state = req.needInt("staffStatus");
                if (state != 0 && state != 1) {
                    throw ApiError.param("staffStatus");
                }
                // 通过 on an invitation's row approves it as the approval screen does (insertStaff)
                for (JSONObject invite : model.where("staffInvites", "merchantId", req.account().getIntValue("merchantId"))) {
                    if (state == 0 && invite.getIntValue("uid") == req.needInt("uid")) {
                        admit(model, req.account(), invite);
                        return Results.done("添加成功");
                    }
                }
                child(model, req, req.needInt("uid")).put("staffStatus", state);
                return Results.done(state == 0 ? "已启用" : "已停用");
            }
        });

        // the owner resets a staff member's password (flag 1: EmployeeManagerFragment), or a staff
        // member saves the profile (PerfectInformActivity, PerfectEnterpriseActivity)
        server.route("/userInfos/updateUser.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.needInt("uid");
                if (req.intv("flag", 0) == 1) {
                    String password = req.need("password");
                    if (password.length() < 6) {
                        throw new ApiError("100014", "请填写6位以上账号密码");
                    }
                    child(model, req, uid).put("password", password);
                    return Results.done("密码重置成功");
                }
                JSONObject a = req.account();
                if (a.getIntValue("uid") != uid) {
                    throw new ApiError("100016", "不是您的账号");
                }
                a.put("staffName", req.need("staffName"));
                a.put("nickName", req.str("nickname", a.getString("nickName")).trim());
                SellerHandlers.setSex(a, req.str("staffSex", a.getString("sex")));
                return Results.done("保存成功");
            }
        });

        // ---- consultation ----

        server.route("/homePage/getCusInquiry.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int staff = req.account().getIntValue("merchantStaffId");
                String word = req.str("searchWord", "");
                JSONArray rows = new JSONArray();
                for (JSONObject q : model.rows("inquiries")) {
                    int holder = q.getIntValue("merchantStaffId");
                    if (q.getIntValue("deleted") == 0 && (holder == 0 || holder == staff)
                            && (q.getString("userName") + q.getString("userTel")).contains(word)) {
                        JSONObject x = new JSONObject(true);
                        for (String k : new String[]{"dialogId", "serviceId", "userId", "userName", "userPic",
                                "userSex", "userTel", "age", "isFocus"}) {
                            x.put(k, q.get(k));
                        }
                        JSONArray msgs = q.getJSONArray("messages");
                        x.put("msgSendTime", lastMessageTime(q));
                        int unread = 0;
                        for (int i = 0; i < msgs.size(); i++) {
                            JSONObject msg = msgs.getJSONObject(i);
                            unread += "User".equals(msg.getString("fromType")) && "0".equals(msg.getString("isRead")) ? 1 : 0;
                        }
                        x.put("msgCountUnread", unread);
                        x.put("isTimeOut", timedOut(q));
                        rows.add(x);
                    }
                }
                return page(rows, req);
            }
        });

        server.route("/service/grabService.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int staff = req.account().getIntValue("merchantStaffId");
                JSONObject q = model.find("inquiries", "serviceId", req.needInt("serviceId"));
                if (q == null || q.getIntValue("deleted") == 1) {
                    throw new ApiError("440001", "该咨询不存在");
                }
                if (q.getIntValue("merchantStaffId") != 0 && q.getIntValue("merchantStaffId") != staff) {
                    throw new ApiError("440002", "该咨询已被其他店员接待");
                }
                q.put("merchantStaffId", staff);
                if (q.getIntValue("dialogId") == 0) {
                    q.put("dialogId", model.newId());
                }
                JSONObject res = new JSONObject(true);
                res.put("dialogId", q.getIntValue("dialogId"));
                return res;
            }
        });

        server.route("/merchantStaff/delInquiry.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                dialog(model, req).put("deleted", 1);
                return Results.done("删除成功");
            }
        });

        server.route("/message/getDialogMessageList.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject q = dialog(model, req);
                JSONArray msgs = q.getJSONArray("messages");
                for (int i = 0; i < msgs.size(); i++) { // the staff member has now read the customer's words
                    if (!"Merchant".equals(msgs.getJSONObject(i).getString("fromType"))) {
                        msgs.getJSONObject(i).put("isRead", "1");
                    }
                }
                List<Object> newestFirst = new ArrayList<Object>(msgs);
                java.util.Collections.reverse(newestFirst);
                JSONObject service = new JSONObject(true);
                service.put("publishTime", q.getLongValue("publishTime"));
                service.put("age", q.getIntValue("age"));
                service.put("userId", q.getIntValue("userId"));
                service.put("isTimeOut", String.valueOf(timedOut(q)));
                JSONObject res = new JSONObject(true);
                res.put("name", q.getString("userName"));
                res.put("userService", service);
                res.put("messageList", Results.page(newestFirst, req.intv("pageNo", 1), req.intv("pageSize", 20)));
                return res;
            }
        });

        server.route("/message/sendMessage.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject q = dialog(model, req);
                int type = req.intv("contentType", 1);
                String content = req.str("messageContent", "");
                if (type != 2 && type != 3 && content.trim().length() == 0) {
                    throw ApiError.param("messageContent");
                }
                if (type == 2 || type == 3) {
                    byte[] file = req.files.get("fileData");
                    if (file == null) {
                        throw ApiError.param("fileData");
                    }
                    int id = model.newId();
                    model.uploads.put(id, file);
                    content = "/uploads/" + id;
                }
                JSONObject msg = new JSONObject(true);
                msg.put("msgId", model.newId());
                msg.put("contentType", type);
                msg.put("fromType", "Merchant");
                msg.put("fromUserId", req.uid());
                msg.put("toUserId", q.getIntValue("userId"));
                msg.put("msgContent", content);
                msg.put("voiceTime", req.intv("voiceTime", 0));
                msg.put("sendTime", System.currentTimeMillis());
                msg.put("isRead", "0");
                msg.put("isSendSuccess", "1");
                q.getJSONArray("messages").add(msg);
                JSONArray list = new JSONArray();
                list.add(msg);
                JSONObject res = new JSONObject(true);
                res.put("messageList", list);
                return res;
            }
        });

        // ---- learn and speech ----

        server.route("/homePage/getNewHomePageData.do", true, new StubServer.Handler() {
            public Object handle(Req req) {
                JSONObject res = new JSONObject(true);
                res.put("dataList", model.table("learnHome"));
                return res;
            }
        });

        server.route("/speak/getNewSpeakActivityList2.do", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray rows = new JSONArray();
                JSONArray banners = new JSONArray();
                for (JSONObject s : model.rows("speaks")) {
                    JSONObject x = new JSONObject(true);
                    x.put("id", s.getIntValue("id"));
                    x.put("title", s.getString("speakname"));
                    rows.add(x);
                    if (s.getString("bannerPic") != null) {
                        JSONObject b = new JSONObject(true);
                        b.put("bannerPic", s.getString("bannerPic"));
                        banners.add(b);
                    }
                }
                JSONObject page = new JSONObject(true);
                page.put("list", Results.page(rows, req.intv("pageNo", 1), req.intv("pageSize", 10)));
                page.put("total", rows.size());
                JSONObject res = new JSONObject(true);
                res.put("producerPage", page);
                res.put("bannerList", banners);
                return res;
            }
        });

        server.route("/speak/getSpeakById.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return speak(model, req.needInt("id"), req.uid());
            }
        });

        server.route("/speak/insertSpeakRecord.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int id = req.needInt("id");
                JSONObject s = speak(model, id, req.uid());
                int score = req.needInt("getscore");
                if (score < 0 || score > s.getIntValue("projectfullscore")) {
                    throw ApiError.param("getscore");
                }
                JSONObject rec = new JSONObject(true);
                rec.put("id", id);
                rec.put("uid", req.uid());
                rec.put("getscore", score);
                model.table("speakRecords").add(rec);
                return speak(model, id, req.uid());
            }
        });

        // ---- delivery and history ----

        server.route("/merchantOrder/getMerchantStaffToSendOrder.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray rows = new JSONArray();
                for (JSONObject a : storeStaff(model, req.account())) {
                    JSONObject x = new JSONObject(true);
                    x.put("merchantStaffId", String.valueOf(a.getIntValue("merchantStaffId")));
                    x.put("name", a.getString("staffName"));
                    rows.add(x);
                }
                JSONObject res = new JSONObject(true);
                res.put("datalist", rows);
                return res;
            }
        });

        server.route("/order/saveSendStaff.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject me = req.account();
                JSONObject o = storeOrder(model, req.needInt("orderId"));
                if (o == null || o.getIntValue("merchantId") != me.getIntValue("merchantId")) {
                    throw new ApiError("450001", "本店没有该订单");
                }
                // an accepted store-delivered order takes its courier (isModify 0) or a new one (isModify 1)
                if (req.intv("isModify", 1) != 1 && o.getIntValue("sendStaffId") != 0) {
                    throw new ApiError("450002", "该订单已有配送员");
                }
                if (!SellerOrderHandlers.inTab(o, 3)) {
                    throw new ApiError("450002", "该订单不在配送中");
                }
                JSONObject courier = null;
                for (JSONObject a : storeStaff(model, me)) {
                    if (req.need("sendStaffId").equals(String.valueOf(a.getIntValue("merchantStaffId")))) {
                        courier = a;
                    }
                }
                if (courier == null) {
                    throw new ApiError("450003", "本店没有该员工");
                }
                o.put("sendStaffId", courier.getIntValue("merchantStaffId"));
                o.put("prepareStaffId", req.intv("prepareStaffId", me.getIntValue("merchantStaffId")));
                return Results.done("保存成功");
            }
        });

        server.route("/order/historyOrder.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject me = req.account();
                int staff = me.getIntValue("merchantStaffId");
                int status = req.intv("status", 3);
                String search = req.str("searchString", "");
                JSONArray rows = new JSONArray();
                double total = 0;
                int done = 0;
                int cancelled = 0;
                int staffCancelled = 0;
                int all = 0;
                for (JSONObject o : storeOrders(model, me.getIntValue("merchantId"))) {
                    int state = o.getIntValue("status");
                    boolean mine = o.getIntValue("sendStaffId") == staff || o.getIntValue("prepareStaffId") == staff;
                    if (!mine || state == ORDER_NEW) {
                        continue;
                    }
                    all++;
                    total += state == ORDER_CANCELLED ? 0 : o.getDoubleValue("finalPrice");
                    done += state == ORDER_COMPLETED ? 1 : 0;
                    cancelled += state == ORDER_CANCELLED ? 1 : 0;
                    staffCancelled += state == ORDER_CANCELLED && o.getIntValue("cancelByStaff") == 1 ? 1 : 0;
                    boolean shown = status == 1 ? state == ORDER_COMPLETED
                            : status == 2 ? state == ORDER_CANCELLED : true;
                    if (shown && (search.length() == 0 || o.getString("orderno").contains(search))) {
                        JSONObject x = new JSONObject(true);
                        x.put("orderId", o.getIntValue("orderId"));
                        x.put("sendType", o.getIntValue("sendType"));
                        x.put("orderno", o.getString("orderno"));
                        x.put("createdate", o.getLongValue("createdate"));
                        x.put("finalPrice", o.getDoubleValue("finalPrice"));
                        rows.add(x);
                    }
                }
                JSONObject count = new JSONObject(true);
                count.put("orderTotalPrice", Results.round2(total));
                count.put("orderCancleNum", String.valueOf(cancelled));
                count.put("orderTotalNum", String.valueOf(all));
                count.put("orderCompleteNum", String.valueOf(done));
                count.put("staffCancleOrderNum", staffCancelled);
                JSONObject res = page(rows, req);
                res.put("count", count);
                return res;
            }
        });

        // ---- the store dashboard and set-up ----

        server.route("/shop/index.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject me = req.account();
                int merchantId = me.getIntValue("merchantId");
                JSONObject res = new JSONObject(true);
                res.put("dateList", new JSONArray());
                res.put("icons", model.table("storeIcons"));
                res.put("order", dashboardItem("订单", pending(model, merchantId)));
                res.put("vip", dashboardItem("会员", model.where("storeVips", "merchantId", merchantId).size()));
                java.util.Set<Integer> goods = new java.util.HashSet<Integer>(); // the store's drugs in its orders
                for (JSONObject o : storeOrders(model, merchantId)) {
                    for (Object d : o.getJSONArray("mphDrugVoList")) {
                        goods.add(((JSONObject) d).getIntValue("nrId"));
                    }
                }
                res.put("goods", dashboardItem("商品", goods.size()));
                return res;
            }
        });

        server.route("/shop/unHandleOrder.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject res = new JSONObject(true);
                res.put("order", pending(model, req.account().getIntValue("merchantId")));
                return res;
            }
        });

        server.route("/homePage/getUnReadNum.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int staff = req.account().getIntValue("merchantStaffId");
                int unread = 0;
                for (JSONObject q : model.rows("inquiries")) {
                    if (q.getIntValue("deleted") == 0 && q.getIntValue("merchantStaffId") == 0) {
                        unread++;
                    } else if (q.getIntValue("merchantStaffId") == staff) {
                        for (Object msg : q.getJSONArray("messages")) {
                            unread += "0".equals(((JSONObject) msg).getString("isRead"))
                                    && !"Merchant".equals(((JSONObject) msg).getString("fromType")) ? 1 : 0;
                        }
                    }
                }
                JSONObject res = new JSONObject(true);
                res.put("unReadNum", unread);
                return res;
            }
        });

        // a staff member without a store creates one, with its licences, proving the account's mobile
        server.route("/merchant/insertMerchantOrAptitude.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                JSONObject store = req.object("merchant");
                if (store == null || store.getString("merchantName") == null || store.getString("merchantName").trim().length() == 0) {
                    throw ApiError.param("merchant");
                }
                if (!model.checkSms(a.getString("mobile"), req.need("verifyCode"))) {
                    throw new ApiError("100013", "验证码错误");
                }
                if (a.getIntValue("merchantId") != 0) {
                    throw new ApiError("460001", "该账号已绑定门店");
                }
                model.consumeSms(a.getString("mobile"));
                a.put("merchantId", model.newId());
                a.put("merchantName", store.getString("merchantName").trim());
                a.put("ischain", store.getIntValue("ischain"));
                a.put("aptitudes", req.array("aptitudeData"));
                a.put("merchantStaffId", a.getIntValue("merchantStaffId") == 0 ? model.newId() : a.getIntValue("merchantStaffId"));
                a.put("merchantState", 1);
                JSONObject res = new JSONObject(true);
                res.put("merchantId", a.getIntValue("merchantId"));
                res.put("merchantName", a.getString("merchantName"));
                return res;
            }
        });

        server.route("/shop/index.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int site = req.intv("siteId", req.account().getIntValue("siteId"));
                JSONArray stores = new JSONArray();
                for (JSONObject s : model.rows("suppliers")) {
                    if (s.get("siteId") == null || s.getIntValue("siteId") == site) {
                        JSONObject info = new JSONObject(true);
                        info.put("suId", String.valueOf(s.getIntValue("suId")));
                        info.put("suName", s.getString("suName"));
                        info.put("suType", s.getString("suType"));
                        info.put("suDomainPrefix", s.getString("suDomainPrefix"));
                        JSONObject x = new JSONObject(true);
                        x.put("supplier", info);
                        x.put("goodsCount", model.where("goods", "suId", s.getIntValue("suId")).size());
                        stores.add(x);
                    }
                }
                JSONObject pg = new JSONObject(true);
                pg.put("rowsCount", stores.size());
                JSONObject res = new JSONObject(true);
                res.put("page", pg);
                res.put("listBigAd", new JSONArray());
                res.put("listSupplier", Results.page(stores, req.intv("pageNo", 1), req.intv("pageSize", 10)));
                return res;
            }
        });
    }

    // ---- helpers ----

    private static int merchantId(Model model, Req req) throws ApiError {
        int own = req.account().getIntValue("merchantId");
        int asked = req.intv("merchantId", own);
        JSONObject store = model.find("merchants", "merchantId", asked);
        if (asked != own && (store == null || store.getIntValue("headId") != own)) {
            throw new ApiError("400403", "不是您的门店");
        }
        return asked;
    }

    private static JSONObject page(JSONArray rows, Req req) throws ApiError {
        JSONObject res = new JSONObject(true);
        res.put("dataList", Results.page(rows, req.intv("pageNo", 1), req.intv("pageSize", 20)));
        res.put("total", rows.size());
        return res;
    }

    private static JSONObject vip(Model model, Req req) throws ApiError {
        JSONObject v = model.find("storeVips", "vipId", req.needInt("vipId"));
        if (v == null || v.getIntValue("merchantId") != merchantId(model, req)) {
            throw new ApiError("420004", "本店没有该会员");
        }
        return v;
    }

    /**
     * A VIP's orders: the store's orders placed from the VIP's mobile, newest first, each with its
     * state also as sinagleStatus, which the older screens read.
     */
    private static List<JSONObject> vipOrders(Model model, JSONObject vip) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : storeOrders(model, vip.getIntValue("merchantId"))) {
            if (vip.getString("userTel").equals(o.getString("phone"))) {
                JSONObject x = new JSONObject(true);
                x.putAll(o);
                x.put("sinagleStatus", sinagleStatus(o));
                out.add(x);
            }
        }
        return out;
    }

    /** The order's state in the older screens' coding: 1 new, 2 delivering, 3 completed, 4 cancelled. */
    static int sinagleStatus(JSONObject o) {
        int s = o.getIntValue("status");
        return s == ORDER_NEW ? 1 : s == ORDER_DELIVERING ? 2 : s == ORDER_CANCELLED ? 4 : 3;
    }

    private static JSONObject tag(Model model, int tagId, int type) {
        for (JSONObject t : model.where("vipTags", "tagId", tagId)) {
            if (t.getIntValue("type") == type) {
                return t;
            }
        }
        return null;
    }

    private static JSONArray tags(Model model, JSONObject vip) {
        JSONArray out = new JSONArray();
        JSONArray own = vip.getJSONArray("tags");
        for (int i = 0; own != null && i < own.size(); i++) {
            JSONObject t = tag(model, own.getJSONObject(i).getIntValue("tagId"), own.getJSONObject(i).getIntValue("type"));
            if (t != null) {
                JSONObject x = new JSONObject(true);
                x.put("tagId", t.getIntValue("tagId"));
                x.put("tagName", t.getString("tagName"));
                x.put("type", t.getIntValue("type"));
                out.add(x);
            }
        }
        return out;
    }

    private static JSONObject category(JSONObject tag) {
        JSONObject x = new JSONObject(true);
        x.put("gcId", tag.getIntValue("tagId"));
        x.put("gcName", tag.getString("tagName"));
        x.put("type", tag.getIntValue("type"));
        return x;
    }

    private static String areaDesc(Model model, JSONObject vip) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"provinceCode", "cityCode", "regionCode"}) {
            JSONObject region = model.find("regions", "id", vip.getIntValue(k));
            if (region != null) {
                sb.append(region.getString("name"));
            }
        }
        return sb.toString();
    }

    /** The app sends the birthday as shown, "yyyy年MM月dd日"; none is 0. */
    private static long birthday(String shown) throws ApiError {
        if (shown.trim().length() == 0) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy年MM月dd日").parse(shown.trim()).getTime();
        } catch (java.text.ParseException e) {
            throw ApiError.param("bornDate");
        }
    }

    private static String age(long birthday) {
        if (birthday == 0) {
            return "";
        }
        SimpleDateFormat y = new SimpleDateFormat("yyyy");
        SimpleDateFormat md = new SimpleDateFormat("MMdd"); // one year less while this year's birthday is to come
        int before = md.format(new Date()).compareTo(md.format(new Date(birthday))) < 0 ? 1 : 0;
        return String.valueOf(Integer.parseInt(y.format(new Date())) - Integer.parseInt(y.format(new Date(birthday))) - before);
    }

    private static String day(long time) {
        return time == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static JSONObject staffInfo(JSONObject a) {
        JSONObject x = new JSONObject(true);
        x.put("uid", a.getIntValue("uid"));
        x.put("username", a.getString("username"));
        x.put("mobile", a.getString("mobile"));
        x.put("email", a.getString("email"));
        x.put("staffName", a.getString("staffName"));
        x.put("nickname", a.getString("nickName"));
        x.put("sex", a.getString("sex"));
        x.put("sexStr", "1".equals(a.getString("sex")) ? "男" : "0".equals(a.getString("sex")) ? "女" : "");
        x.put("roleId", a.getIntValue("roleId"));
        x.put("roleName", a.getString("roleName"));
        x.put("staffStatus", a.getIntValue("staffStatus"));
        x.put("uiStatus", a.getIntValue("userType"));
        x.put("merchantName", a.getString("merchantName"));
        x.put("createdTime", a.getString("createdTime"));
        return x;
    }

    /** Makes an invitee a working staff account of the owner's store and drops the invitation. */
    private static JSONObject admit(Model model, JSONObject owner, JSONObject invite) {
        JSONObject a = model.account(invite.getIntValue("uid"));
        a.put("parentId", owner.getIntValue("uid"));
        a.put("merchantId", owner.getIntValue("merchantId"));
        a.put("merchantName", owner.getString("merchantName"));
        a.put("staffStatus", STAFF_WORKING);
        a.put("roleCode", "STAFF");
        a.put("userInfoType", 1);
        model.table("staffInvites").remove(invite);
        return a;
    }

    /** 1 when the user's last word waits longer than a day for an answer. */
    private static int timedOut(JSONObject q) {
        JSONArray msgs = q.getJSONArray("messages");
        boolean waiting = msgs.isEmpty() || "User".equals(msgs.getJSONObject(msgs.size() - 1).getString("fromType"));
        return waiting && System.currentTimeMillis() - lastMessageTime(q) > 24L * 3600 * 1000 ? 1 : 0;
    }

    /** When the inquiry last had a word: its last message, or its publishing. */
    private static long lastMessageTime(JSONObject q) {
        JSONArray msgs = q.getJSONArray("messages");
        return msgs.isEmpty() ? q.getLongValue("publishTime") : msgs.getJSONObject(msgs.size() - 1).getLongValue("sendTime");
    }

    /** A staff account of the signed-in store owner. */
    private static JSONObject child(Model model, Req req, int uid) throws ApiError {
        JSONObject a = model.account(uid);
        if (a == null || a.getIntValue("parentId") != req.uid()) {
            throw new ApiError("430003", "本店没有该员工账号");
        }
        return a;
    }

    /** Who can take a delivery: the owner and the working staff of the store. */
    private static List<JSONObject> storeStaff(Model model, JSONObject me) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject a : model.where("accounts", "merchantId", me.getIntValue("merchantId"))) {
            if (a.getIntValue("staffStatus") == STAFF_WORKING && a.getIntValue("merchantStaffId") != 0) {
                out.add(a);
            }
        }
        return out;
    }

    private static JSONObject dialog(Model model, Req req) throws ApiError {
        JSONObject q = model.find("inquiries", "dialogId", req.needInt("dialogId"));
        if (q == null || q.getIntValue("deleted") == 1 || q.getIntValue("merchantStaffId") != req.account().getIntValue("merchantStaffId")) {
            throw new ApiError("440003", "该会话不存在");
        }
        return q;
    }

    private static JSONObject speak(Model model, int id, int uid) throws ApiError {
        JSONObject s = model.find("speaks", "id", id);
        if (s == null) {
            throw new ApiError("470001", "该开口说活动不存在");
        }
        int mine = 0;
        int best = 0;
        for (JSONObject rec : model.where("speakRecords", "id", id)) {
            best = Math.max(best, rec.getIntValue("getscore"));
            if (rec.getIntValue("uid") == uid) {
                mine = Math.max(mine, rec.getIntValue("getscore"));
            }
        }
        JSONObject res = new JSONObject(true);
        res.put("id", id);
        res.put("speakname", s.getString("speakname"));
        res.put("content", s.getString("content"));
        res.put("datetime", s.getString("datetime"));
        res.put("finishtime", s.getString("finishtime"));
        res.put("getscore", mine);
        res.put("maxscore", best);
        res.put("projectfullscore", s.getIntValue("projectfullscore"));
        return res;
    }

    private static int pending(Model model, int merchantId) {
        int n = 0;
        for (JSONObject o : storeOrders(model, merchantId)) {
            n += o.getIntValue("status") == ORDER_NEW ? 1 : 0;
        }
        return n;
    }

    private static JSONObject dashboardItem(String text, int number) {
        JSONObject x = new JSONObject(true);
        x.put("text", text);
        x.put("number", number);
        x.put("adPageCode", 0);
        x.put("adPageParam", "");
        return x;
    }
}
