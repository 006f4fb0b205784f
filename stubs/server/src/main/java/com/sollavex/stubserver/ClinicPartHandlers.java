/*
 * Part of the stand-in server for the app's backend (see StubServer): the clinic paths of the
 * content, lease and upload screens that the other clinic parts leave out: the articles about a
 * product, an article's page, a device's video, the upload token and the storage upload that the
 * app's QiniuUploader sends (the storage host reaches this server through the JVM's HTTP proxy
 * setting, see ClinicPartJobsTest), and the uploaded files at /uploads/{id}.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class ClinicPartHandlers implements StubServer.Part {

    /** Upload tokens stay valid this long. */
    static final long TOKEN_TTL_S = 3600;

    public void register(final StubServer server) {
        final Model m = server.getModel();

        // the articles that recommend one product (gid)
        server.clinic("v2/products/recommentProductByArticle", false, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                int gid = r.needInt("gid");
                int uid = r.session() == null ? 0 : r.session().uid;
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject a : m.rows("articles")) {
                    if (a.getJSONArray("productIds") != null && a.getJSONArray("productIds").contains(gid)) {
                        rows.add(ClinicHandlers.article(m, a, uid));
                    }
                }
                return ClinicHandlers.pager(rows, r.intv("pageNo", 1), r.intv("pageSize", 10));
            }
        });

        // an article's page (the url the article lists hand to the web view)
        server.clinic("articles/{aid}", false, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                JSONObject a = r.need("aid").matches("\\d+") ? m.find("articles", "aid", r.needInt("aid")) : null;
                if (a == null) {
                    throw new ApiError(404, "no such article");
                }
                String html = "<html><body><h1>" + escape(a.getString("title")) + "</h1><p>"
                        + escape(a.getString("introduction")) + "</p></body></html>";
                return new StubServer.Raw("", html.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
            }
        });

        // a device's video: its file must be the one the device lists
        server.clinic("v2/devices/findPlayVideoById", false, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                JSONObject d = m.find("devices", "id", r.needInt("id"));
                JSONObject video = d == null ? null : d.getJSONObject("video");
                if (video == null || video.getIntValue("fileId") != r.needInt("fileId")) {
                    throw new ApiError(404, "no such video");
                }
                JSONObject out = new JSONObject(true);
                out.put("coverImageUrl", video.getString("coverImageUrl"));
                out.put("fileId", video.getIntValue("fileId"));
                out.put("playFileUrl", video.getString("playFileUrl"));
                return out;
            }
        });

        // a token for one upload: the file's id, the key to store it under, the signed policy
        server.clinic("v2/qiniu/getUploadToken", true, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                String type = r.need("type");
                int fileId = m.newId();
                String key = type + "/" + fileId + "-" + r.str("filename", "file");
                JSONObject policy = new JSONObject(true);
                policy.put("scope", "clinic:" + key);
                policy.put("deadline", System.currentTimeMillis() / 1000 + TOKEN_TTL_S);
                String token = "stub:" + Integer.toHexString(m.newId()) + ":"
                        + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
                JSONObject pending = new JSONObject(true);
                pending.put("token", token);
                pending.put("fileId", fileId);
                pending.put("fileKey", key);
                pending.put("uid", r.uid());
                m.table("uploadTokens").add(pending);
                JSONObject out = new JSONObject(true);
                out.put("fileId", fileId);
                out.put("fileKey", key);
                out.put("token", token);
                return out;
            }
        });

        // the storage service's form upload (fields token, key and the file part "file")
        server.route("/", false, new StubServer.Handler() {
            public Object handle(Req r) {
                JSONObject pending = m.find("uploadTokens", "token", r.form.get("token"));
                byte[] data = r.files.get("file");
                JSONObject out = new JSONObject(true);
                if (pending == null || !pending.getString("fileKey").equals(r.form.get("key"))) {
                    out.put("error", "invalid upload token");
                    return new StubServer.Raw(out.toJSONString()).status(401).header("X-Reqid", "stub-" + m.newId());
                }
                if (data == null || data.length == 0) {
                    out.put("error", "file is empty");
                    return new StubServer.Raw(out.toJSONString()).status(400).header("X-Reqid", "stub-" + m.newId());
                }
                m.table("uploadTokens").remove(pending);
                m.uploads.put(pending.getIntValue("fileId"), data);
                out.put("key", pending.getString("fileKey"));
                out.put("hash", Integer.toHexString(java.util.Arrays.hashCode(data)));
                return new StubServer.Raw(out.toJSONString()).header("X-Reqid", "stub-" + m.newId());
            }
        });

        // an uploaded file
        server.clinic("uploads/{id}", false, new StubServer.Handler() {
            public Object handle(Req r) throws ApiError {
                byte[] data = r.need("id").matches("\\d+") ? m.uploads.get(r.needInt("id")) : null;
                if (data == null) {
                    throw new ApiError(404, "no such file");
                }
                return new StubServer.Raw("", data, "image/jpeg");
            }
        });
    }

    /** This server's address as the app reaches it. */
    static String base() {
        return "http://127.0.0.1:" + StubServer.port();
    }

    /** The address of an uploaded file, given the id the upload token answered. */
    static String uploadedUrl(Model m, String fileId) throws ApiError {
        if (fileId == null || !fileId.matches("\\d+") || !m.uploads.containsKey(Integer.parseInt(fileId))) {
            throw new ApiError(404, "no such file: " + fileId);
        }
        return base() + "/uploads/" + fileId;
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
