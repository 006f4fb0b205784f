/*
 * Part of the stand-in server for the app's backend (see StubServer): the clinic Retrofit API
 * (HttpCall.ApiService). Parameters come in the query string; the answer is
 * {"code":0,"message":"","result":...}; the caller is found by its x-access-token (the
 * wdzsAccessToken the login answered). Covers the clinic profile and operating info, doctors,
 * menus, banners, articles with likes and favourites, comments and replies, lessons and device
 * leases.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClinicHandlers implements StubServer.Part {

    public void register(final StubServer server) {
        final Model model = server.getModel();

        // ---- clinic profile ----
        server.clinic("v2/clinics/getClinic", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject c = clinic(model, req);
                JSONObject out = new JSONObject(true);
                for (String k : c.keySet()) {
                    if (!"operate".equals(k)) {
                        out.put(k, c.get(k));
                    }
                }
                out.put("doctors", model.where("doctors", "merchantId", c.getIntValue("merchantId")));
                JSONObject share = new JSONObject(true);
                share.put("title", c.getString("name"));
                share.put("content", c.getString("description"));
                share.put("url", ClinicPageHandlers.base() + "/clinics/" + c.getIntValue("merchantId"));
                share.put("imageUrl", c.getString("coverImageUrl"));
                out.put("shareInfo", share);
                return out;
            }
        });
        server.clinic("v2/clinics/updateClinic", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject c = clinic(model, req);
                for (String k : new String[]{"name", "address", "route", "phone", "description", "position"}) {
                    if (req.query.containsKey(k)) {
                        c.put(k, req.query.get(k));
                    }
                }
                if (req.query.containsKey("treatments")) {
                    c.put("treatments", split(req.query.get("treatments")));
                }
                if (req.query.containsKey("division")) {
                    c.put("divisionList", split(req.query.get("division")));
                }
                if (req.query.containsKey("coverImageFileId")) {
                    c.put("coverImageUrl", ClinicPageHandlers.uploadedUrl(model, req.need("coverImageFileId")));
                }
                if (CatalogHandlers.empty(c.getString("name"))) {
                    throw new ApiError(1, "诊所名称不能为空");
                }
                return 1;
            }
        });
        server.clinic("v2/clinics/updateApproveState", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                // the clinic asks for review: init/rejected -> checking; approval itself is the operator's.
                // The app's states are words: init, checking, rejected, approved (qualified), created (home page).
                JSONObject c = clinic(model, req);
                if ("approved".equals(c.getString("approveState")) || "created".equals(c.getString("approveState"))) {
                    return 0;
                }
                c.put("approveState", "checking");
                return 1;
            }
        });
        server.clinic("v2/clinics/getClinicExtraInfo", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return clinic(model, req).getJSONObject("operate");
            }
        });
        server.clinic("v2/clinics/updateClinicExtraInfo", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject op = clinic(model, req).getJSONObject("operate");
                for (String k : new String[]{"doctorCount", "openYear", "size", "customerPerDay"}) {
                    if (req.has(k)) {
                        op.put(k, req.intv(k, 0));
                    }
                }
                return 1;
            }
        });

        // ---- doctors ----
        server.clinic("v2/doctors/findAll", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject c = clinic(model, req);
                JSONObject res = new JSONObject(true);
                res.put("clinicApproveState", c.getString("approveState"));
                res.put("clinicName", c.getString("name"));
                res.put("doctors", model.where("doctors", "merchantId", c.getIntValue("merchantId")));
                return res;
            }
        });
        server.clinic("v2/doctors/findById", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                // the details show the doctor's clinic (name, phone) and share the doctor's page
                JSONObject d = (JSONObject) doctor(model, req).clone();
                d.put("clinic", clinic(model, req));
                d.put("shareUrl", ClinicPageHandlers.base() + "/doctors/" + d.getIntValue("id"));
                return d;
            }
        });
        server.clinic("v2/doctors/create", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject c = clinic(model, req);
                JSONObject d = new JSONObject(true);
                d.put("id", model.newId());
                d.put("merchantId", c.getIntValue("merchantId"));
                fillDoctor(model, req, d);
                model.table("doctors").add(d);
                return d;
            }
        });
        server.clinic("v2/doctors/update", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject d = doctor(model, req);
                fillDoctor(model, req, d);
                return d;
            }
        });
        server.clinic("v2/doctors/deleteById", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                model.table("doctors").remove(doctor(model, req));
                return 1;
            }
        });

        // ---- menus and banners (by position and site) ----
        server.clinic("v2/menus/findAllByPosition", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return byPosition(model, "menus", req.need("position"), req.intv("siteId", 0));
            }
        });
        // TagActivity: the names of the tags of one tagType (divisions, treatments, titles, working_dates)
        server.clinic("v2/tags/findByTagType", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray out = new JSONArray();
                for (JSONObject x : model.where("tags", "tagType", req.need("tagType"))) {
                    out.add(x.getString("name"));
                }
                return out;
            }
        });
        server.clinic("v2/menus/findAllByPositions", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray out = new JSONArray();
                for (String pos : req.need("position").split(",")) {
                    JSONObject x = new JSONObject(true);
                    x.put("position", pos.trim());
                    x.put("menuModels", byPosition(model, "menus", pos.trim(), req.intv("siteId", 0)));
                    out.add(x);
                }
                return out;
            }
        });
        server.clinic("v2/banners/getBannerByPosition", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONArray out = new JSONArray();
                for (String pos : req.need("position").split(",")) {
                    JSONArray list = byPosition(model, "banners", pos.trim(), req.intv("siteId", 0));
                    // one group per asked position, in order, empty ones too: the app reads them by index
                    JSONObject x = new JSONObject(true);
                    x.put("title", list.isEmpty() ? "" : ((JSONObject) list.get(0)).getString("title"));
                    x.put("bannerList", list);
                    out.add(x);
                }
                return out;
            }
        });

        // ---- articles, likes, favourites ----
        server.clinic("v2/articles/findByPage", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.session() == null ? 0 : req.session().uid;
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject a : model.rows("articles")) {
                    rows.add(article(model, a, uid));
                }
                return pager(rows, req.intv("pageNo", req.intv("page", 1)), req.intv("pageSize", 10));
            }
        });
        server.clinic("v2/recommend/article/detail", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = model.find("articles", "aid", req.has("articleId") ? req.needInt("articleId") : req.needInt("typeId"));
                if (a == null) {
                    throw new ApiError(404, "文章不存在");
                }
                a.put("browseNumber", a.getIntValue("browseNumber") + 1);
                return article(model, a, req.session() == null ? 0 : req.session().uid);
            }
        });
        server.clinic("v2/recommend/article/productByArticle", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = model.find("articles", "aid", req.has("articleId") ? req.needInt("articleId") : req.needInt("typeId"));
                List<JSONObject> rows = new ArrayList<JSONObject>();
                int uid = req.session() == null ? 0 : req.session().uid;
                for (Object id : a == null ? new JSONArray() : a.getJSONArray("productIds")) {
                    JSONObject g = model.goods(((Number) id).intValue());
                    if (g != null) {
                        rows.add(CatalogHandlers.drugInfo(model, g, uid));
                    }
                }
                return pager(rows, req.intv("pageNo", 1), req.intv("pageSize", 10));
            }
        });
        server.clinic("v2/comment/likes", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                // likeType 1: an article (typeId = aid); 0: a comment (typeId = the comment's id)
                boolean comment = req.intv("likeType", 1) == 0;
                JSONObject a = comment ? model.find("comments", "id", req.needInt("typeId")) : model.find("articles", "aid", req.needInt("typeId"));
                if (a == null) {
                    throw new ApiError(404, comment ? "评论不存在" : "文章不存在");
                }
                String kind = comment ? "commentLike" : "like";
                int id = req.needInt("typeId");
                JSONObject mark = mark(model, req.session().uid, kind, id);
                boolean on = mark == null;
                toggle(model, req.session().uid, kind, id, mark);
                a.put("likesNumber", a.getIntValue("likesNumber") + (on ? 1 : -1));
                JSONObject res = new JSONObject(true);
                res.put("count", a.getIntValue("likesNumber"));
                res.put("status", on ? 1 : 0);
                return res;
            }
        });
        server.clinic("v2/collect/addOrCancel", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int id = req.needInt("typeId");
                // collectType 1: an article; 0: a product
                String type = "0".equals(req.str("collectType")) ? "product" : "article";
                if (("article".equals(type) ? model.find("articles", "aid", id) : model.goods(id)) == null) {
                    throw new ApiError(404, "收藏的内容不存在：" + id);
                }
                JSONObject mark = mark(model, req.session().uid, type, id);
                toggle(model, req.session().uid, type, id, mark);
                return mark == null ? 1 : 0;
            }
        });
        server.clinic("v2/collect/findCollectArticleList", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.session().uid;
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject c : model.where("collects", "uid", uid)) {
                    if ("article".equals(c.getString("type"))) {
                        rows.add(article(model, model.find("articles", "aid", c.getIntValue("id")), uid));
                    }
                }
                return pager(rows, req.intv("pageNo", 1), req.intv("pageSize", 10));
            }
        });
        server.clinic("v2/collect/collectProductList", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.session().uid;
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject c : model.where("collects", "uid", uid)) {
                    if ("product".equals(c.getString("type"))) {
                        rows.add(CatalogHandlers.drugInfo(model, model.goods(c.getIntValue("id")), uid));
                    }
                }
                return pager(rows, req.intv("pageNo", 1), req.intv("pageSize", 10));
            }
        });

        // ---- comments ----
        server.clinic("v2/comment/getMainCommentList", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String topic = req.has("typeId") ? req.need("typeId") : req.need("topicId");
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject c : model.where("comments", "topicId", topic)) {
                    if ((!req.has("commentArea") || req.intv("commentArea", 0) == c.getIntValue("commentArea"))
                            && (!req.has("commentType") || req.intv("commentType", 0) == c.getIntValue("commentType"))) {
                        JSONObject x = (JSONObject) c.clone();
                        x.remove("replies");
                        x.put("childCommentNumber", c.getJSONArray("replies").size());
                        rows.add(x);
                    }
                }
                return pager(rows, req.intv("pageNo", 1), req.intv("pageSize", 10));
            }
        });
        server.clinic("v2/comment/add", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                String contents = req.need("contents");
                JSONObject c = new JSONObject(true);
                c.put("id", model.newId());
                c.put("topicId", Integer.parseInt(req.need("topicId")));
                c.put("commentArea", req.intv("commentArea", 1));
                c.put("commentType", 1);
                c.put("userId", a.getIntValue("uid"));
                c.put("nickName", a.getString("username"));
                c.put("avatar", "");
                c.put("contents", contents);
                c.put("imageUrl", split(req.str("imgUrl", "")));
                c.put("createdAt", OrderHandlers.now());
                c.put("showTime", OrderHandlers.now().substring(0, 10));
                c.put("likesNumber", 0);
                c.put("replies", new JSONArray());
                model.table("comments").add(c);
                return 1;
            }
        });
        server.clinic("v2/comment/getCommentReplyList", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject c = model.find("comments", "id", req.has("comment_id") ? req.need("comment_id") : req.need("commentId"));
                if (c == null) {
                    throw new ApiError(404, "评论不存在");
                }
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (Object o : c.getJSONArray("replies")) {
                    rows.add((JSONObject) o);
                }
                return pager(rows, req.intv("pageNo", 1), req.intv("pageSize", 10));
            }
        });
        server.clinic("v2/comment/commentReplyAdd", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                JSONObject c = model.find("comments", "id", req.has("commentId") ? req.need("commentId") : req.need("topicId"));
                if (c == null) {
                    throw new ApiError(404, "评论不存在");
                }
                JSONObject reply = new JSONObject(true);
                reply.put("id", model.newId());
                reply.put("commentId", c.getIntValue("id"));
                reply.put("replyUserid", a.getIntValue("uid"));
                reply.put("nickName", a.getString("username"));
                reply.put("avatar", "");
                reply.put("content", req.need("contents"));
                reply.put("createdAt", OrderHandlers.now());
                c.getJSONArray("replies").add(reply);
                return 1;
            }
        });

        // ---- comment pictures: an UploadRequest (file part "upfile") read by both envelopes ----
        server.route("/v2/qiniu/uploadImg", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                byte[] data = req.files.containsKey("upfile") ? req.files.get("upfile") : req.files.get("fileData");
                if (data == null || data.length == 0) {
                    throw ApiError.param("upfile");
                }
                int id = model.newId();
                model.uploads.put(id, data);
                JSONObject result = new JSONObject(true);
                result.put("url", ClinicPageHandlers.base() + "/uploads/" + id);
                result.put("filePath", "/uploads/" + id);
                JSONObject body = new JSONObject(true);
                body.put("code", "000000");
                body.put("message", "操作成功");
                body.put("result", result);
                JSONObject root = new JSONObject(true);
                root.put("body", body);
                root.put("code", 0);
                root.put("message", "");
                root.put("result", result.clone());
                return new StubServer.Raw(root.toJSONString());
            }
        });

        // ---- lessons and device lease ----
        server.clinic("v2/lessons/findAllByPosition", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                // a lesson opens its page (route 1001): the page's address is this server's
                JSONArray out = new JSONArray();
                for (Object o : byPosition(model, "lessons", req.need("position"), req.intv("siteId", 0))) {
                    JSONObject x = (JSONObject) ((JSONObject) o).clone();
                    JSONObject v = x.getJSONObject("video");
                    if (v != null && !CatalogHandlers.empty(v.getString("parameters"))) {
                        v = (JSONObject) v.clone();
                        JSONObject p = JSONObject.parseObject(v.getString("parameters"));
                        p.put("url", ClinicPageHandlers.base() + "/lessons/" + x.getIntValue("id"));
                        v.put("parameters", p.toJSONString());
                        x.put("video", v);
                    }
                    out.add(x);
                }
                return out;
            }
        });
        server.clinic("v2/devices/findByPage", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.session() == null ? 0 : req.session().uid;
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject d : model.rows("devices")) {
                    rows.add(device(model, d, uid));
                }
                return pager(rows, req.intv("pageNo", req.intv("page", 1)), req.intv("pageSize", 10));
            }
        });
        server.clinic("v2/devices/findById", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject d = model.find("devices", "id", req.needInt("id"));
                if (d == null) {
                    throw new ApiError(404, "设备不存在");
                }
                return device(model, d, req.session() == null ? 0 : req.session().uid);
            }
        });
        server.clinic("v2/devices/saveApply", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int deviceId = req.needInt("deviceId");
                if (model.find("devices", "id", deviceId) == null) {
                    throw new ApiError(404, "设备不存在");
                }
                for (String k : new String[]{"contactName", "phone", "address"}) {
                    req.need(k);
                }
                JSONObject apply = new JSONObject(true);
                apply.put("id", model.newId());
                apply.put("uid", req.session().uid);
                apply.put("deviceId", deviceId);
                apply.put("contactName", req.str("contactName"));
                apply.put("phone", req.str("phone"));
                apply.put("address", req.str("address"));
                apply.put("name", req.str("name", ""));
                model.table("leaseApplies").add(apply);
                return 1;
            }
        });
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<String>();
        for (String x : Arrays.asList(s.split(","))) {
            if (x.trim().length() > 0) {
                out.add(x.trim());
            }
        }
        return out;
    }

    static JSONObject clinic(Model model, Req req) throws ApiError {
        JSONObject c = model.seed.getJSONObject("clinics").getJSONObject(String.valueOf(req.account().getIntValue("merchantId")));
        if (c == null) {
            throw new ApiError(404, "该账号未绑定诊所");
        }
        return c;
    }

    static JSONObject doctor(Model model, Req req) throws ApiError {
        JSONObject c = clinic(model, req);
        JSONObject d = model.find("doctors", "id", req.needInt("doctorId"));
        if (d == null || d.getIntValue("merchantId") != c.getIntValue("merchantId")) {
            throw new ApiError(404, "医生不存在");
        }
        return d;
    }

    static void fillDoctor(Model model, Req req, JSONObject d) throws ApiError {
        if (CatalogHandlers.empty(req.str("name")) && CatalogHandlers.empty(d.getString("name"))) {
            throw ApiError.param("name");
        }
        for (String k : new String[]{"name", "title", "description", "superiority", "workingHours"}) {
            if (req.query.containsKey(k)) {
                d.put(k, req.query.get(k));
            }
        }
        if (req.query.containsKey("divisions")) {
            d.put("divisions", split(req.query.get("divisions")));
        }
        if (req.query.containsKey("workingDates")) {
            d.put("workingDates", split(req.query.get("workingDates")));
        }
        if (req.query.containsKey("profileImageFileId")) {
            d.put("profileImageUrl", ClinicPageHandlers.uploadedUrl(model, req.query.get("profileImageFileId")));
        }
    }

    static JSONArray byPosition(Model model, String table, String position, int siteId) {
        JSONArray out = new JSONArray();
        for (JSONObject x : model.where(table, "position", position)) {
            if (siteId == 0 || x.getIntValue("siteId") == 0 || x.getIntValue("siteId") == siteId) {
                out.add(x);
            }
        }
        return out;
    }

    static JSONObject pager(List<JSONObject> rows, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            pageSize = 10;
        }
        JSONObject p = new JSONObject(true);
        p.put("list", Results.page(rows, pageNo, pageSize));
        p.put("pageNo", Math.max(pageNo, 1));
        p.put("totalCount", rows.size());
        p.put("totalPage", (rows.size() + pageSize - 1) / pageSize);
        return p;
    }

    static JSONObject mark(Model model, int uid, String type, int id) {
        for (JSONObject c : model.where("collects", "uid", uid)) {
            if (type.equals(c.getString("type")) && c.getIntValue("id") == id) {
                return c;
            }
        }
        return null;
    }

    static void toggle(Model model, int uid, String type, int id, JSONObject existing) {
        if (existing != null) {
            model.table("collects").remove(existing);
        } else {
            JSONObject c = new JSONObject(true);
            c.put("uid", uid);
            c.put("type", type);
            c.put("id", id);
            model.table("collects").add(c);
        }
    }

    static JSONObject article(Model model, JSONObject a, int uid) {
        JSONObject x = (JSONObject) a.clone();
        x.put("likesStatus", mark(model, uid, "like", a.getIntValue("aid")) != null ? 1 : 0);
        x.put("collectStatus", mark(model, uid, "article", a.getIntValue("aid")) != null ? 1 : 0);
        x.put("commentNumber", model.where("comments", "topicId", a.getIntValue("aid")).size());
        // the study screen's article rows read source and createTime
        if (!x.containsKey("source")) {
            x.put("source", a.getString("author"));
        }
        if (!x.containsKey("createTime")) {
            x.put("createTime", a.getString("showTime"));
        }
        if (CatalogHandlers.empty(x.getString("url"))) {
            x.put("url", ClinicPageHandlers.base() + "/articles/" + a.getIntValue("aid"));
        }
        // the detail's web view loads the body from articleUrl
        if (CatalogHandlers.empty(x.getString("articleUrl"))) {
            x.put("articleUrl", ClinicPageHandlers.base() + "/articles/" + a.getIntValue("aid"));
        }
        return x;
    }

    static JSONObject device(Model model, JSONObject d, int uid) {
        JSONObject x = (JSONObject) d.clone();
        boolean applied = false;
        for (JSONObject a : model.where("leaseApplies", "uid", uid)) {
            applied |= a.getIntValue("deviceId") == d.getIntValue("id");
        }
        x.put("hasApplied", applied ? 1 : 0);
        return x;
    }
}
