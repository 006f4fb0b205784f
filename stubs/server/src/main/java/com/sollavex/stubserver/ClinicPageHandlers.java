/*
 * Part of the stand-in server for the app's backend (see StubServer): the clinic paths of the
 * content, lease and upload screens that the other clinic handlers leave out: the articles about a
 * product, an article's page (also at its share link), a lesson's, a doctor's and a clinic's
 * page, a device's and a product's video, the product pictures, the upload token and the storage
 * upload that the app's QiniuUploader sends (the storage host reaches this server through the JVM's
 * HTTP proxy setting, see ClinicScreensTest), and the uploaded files at /uploads/{id}.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class ClinicPageHandlers implements StubServer.Part {

    /** Upload tokens stay valid this long. */
    static final long TOKEN_TTL_S = 3600;

    public void register(final StubServer server) {
        final Model model = server.getModel();

        // the articles that recommend one product (gid)
        server.clinic("v2/products/recommentProductByArticle", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int gid = req.needInt("gid");
                int uid = req.session() == null ? 0 : req.session().uid;
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject a : model.rows("articles")) {
                    if (a.getJSONArray("productIds") != null && a.getJSONArray("productIds").contains(gid)) {
                        rows.add(ClinicHandlers.article(model, a, uid));
                    }
                }
                return ClinicHandlers.pager(rows, req.intv("pageNo", 1), req.intv("pageSize", 10));
            }
        });

        // an article's page (the url the article lists hand to the web view)
        server.clinic("articles/{aid}", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return page(model, "articles", "aid", req.need("aid"), "introduction");
            }
        });
        // the same page at the address an article's share link gives
        server.clinic("v2/share-article.html", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return page(model, "articles", "aid", req.need("articleId"), "introduction");
            }
        });
        // a lesson's page (the lesson tile opens it) and a doctor's page (the doctor's share link)
        server.clinic("lessons/{id}", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return page(model, "lessons", "id", req.need("id"), "title");
            }
        });
        server.clinic("doctors/{id}", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                return page(model, "doctors", "id", req.need("id"), "description");
            }
        });
        // a clinic's page (getClinic's share link): its name and description
        server.clinic("clinics/{id}", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String id = req.need("id");
                return page(id.matches("\\d+") ? model.clinic(Integer.parseInt(id)) : null, "clinics/" + id, "description");
            }
        });

        // a device's video: its file must be the one the device lists
        server.clinic("v2/devices/findPlayVideoById", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject d = model.find("devices", "id", req.needInt("id"));
                JSONObject video = d == null ? null : d.getJSONObject("video");
                if (video == null || video.getIntValue("fileId") != req.needInt("fileId")) {
                    throw new ApiError(404, "视频不存在");
                }
                JSONObject out = new JSONObject(true);
                out.put("coverImageUrl", video.getString("coverImageUrl"));
                out.put("fileId", video.getIntValue("fileId"));
                out.put("playFileUrl", video.getString("playFileUrl"));
                return out;
            }
        });

        // a product's video: its file must be the one the product's sheet lists
        server.clinic("v2/products/{product_id}/video/{file_id}", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject g = req.need("product_id").matches("\\d+") ? model.goods(req.needInt("product_id")) : null;
                JSONObject video = g == null || g.getJSONObject("sheet") == null ? null : g.getJSONObject("sheet").getJSONObject("video");
                if (video == null || !String.valueOf(video.getIntValue("fileId")).equals(req.need("file_id"))) {
                    throw new ApiError(404, "视频不存在");
                }
                JSONObject out = new JSONObject(true);
                out.put("coverImageUrl", base() + "/images/" + video.getString("coverImageUrl"));
                out.put("fileId", video.getIntValue("fileId"));
                out.put("playFileUrl", video.getString("playFileUrl"));
                return out;
            }
        });

        // a picture that a product's sheet names (its page's pictures, its video's cover), drawn in one colour
        server.clinic("images/{name}", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String name = req.need("name");
                boolean listed = false;
                for (JSONObject g : model.rows("goods")) {
                    JSONObject sheet = g.getJSONObject("sheet");
                    listed |= sheet != null && (sheet.getJSONArray("imageUrls").contains(name)
                            || sheet.getJSONObject("video") != null && name.equals(sheet.getJSONObject("video").getString("coverImageUrl")));
                }
                if (!listed) {
                    throw new ApiError(404, "图片不存在：" + name);
                }
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 64 * 64; i++) {
                    img.setRGB(i % 64, i / 64, name.hashCode() & 0xffffff);
                }
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                try {
                    javax.imageio.ImageIO.write(img, "jpg", bytes);
                } catch (java.io.IOException e) {
                    throw new ApiError(500, "图片生成失败：" + e);
                }
                return new StubServer.Raw("", bytes.toByteArray(), "image/jpeg");
            }
        });

        // a token for one upload: the file's id, the key to store it under, the signed policy
        server.clinic("v2/qiniu/getUploadToken", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                String type = req.need("type");
                int fileId = model.newId();
                String key = type + "/" + fileId + "-" + req.str("filename", "file");
                JSONObject policy = new JSONObject(true);
                policy.put("scope", "clinic:" + key);
                policy.put("deadline", System.currentTimeMillis() / 1000 + TOKEN_TTL_S);
                String token = "stub:" + Integer.toHexString(model.newId()) + ":"
                        + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
                JSONObject pending = new JSONObject(true);
                pending.put("token", token);
                pending.put("fileId", fileId);
                pending.put("fileKey", key);
                pending.put("uid", req.uid());
                model.table("uploadTokens").add(pending);
                JSONObject out = new JSONObject(true);
                out.put("fileId", fileId);
                out.put("fileKey", key);
                out.put("token", token);
                return out;
            }
        });

        // the storage service's form upload (fields token, key and the file part "file")
        server.route("/", false, new StubServer.Handler() {
            public Object handle(Req req) {
                JSONObject pending = model.find("uploadTokens", "token", req.form.get("token"));
                byte[] data = req.files.get("file");
                JSONObject out = new JSONObject(true);
                if (pending == null || !pending.getString("fileKey").equals(req.form.get("key"))) {
                    out.put("error", "上传凭证无效");
                    return new StubServer.Raw(out.toJSONString()).status(401).header("X-Reqid", "stub-" + model.newId());
                }
                if (data == null || data.length == 0) {
                    out.put("error", "文件为空");
                    return new StubServer.Raw(out.toJSONString()).status(400).header("X-Reqid", "stub-" + model.newId());
                }
                model.table("uploadTokens").remove(pending);
                model.uploads.put(pending.getIntValue("fileId"), data);
                out.put("key", pending.getString("fileKey"));
                out.put("hash", Integer.toHexString(java.util.Arrays.hashCode(data)));
                return new StubServer.Raw(out.toJSONString()).header("X-Reqid", "stub-" + model.newId());
            }
        });

        // an uploaded file
        server.clinic("uploads/{id}", false, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                byte[] data = req.need("id").matches("\\d+") ? model.uploads.get(req.needInt("id")) : null;
                if (data == null) {
                    throw new ApiError(404, "文件不存在");
                }
                return new StubServer.Raw("", data, "image/jpeg");
            }
        });
    }

    /** A row's page: its name (or title) as the heading, one field as the body. */
    static StubServer.Raw page(Model model, String table, String key, String id, String body) throws ApiError {
        return page(id.matches("\\d+") ? model.find(table, key, Integer.parseInt(id)) : null, table + "/" + id, body);
    }

    /** The page of one record x (named by what when missing). */
    static StubServer.Raw page(JSONObject x, String what, String body) throws ApiError {
        if (x == null) {
            throw new ApiError(404, "页面不存在：" + what);
        }
        String html = "<html><body><h1>" + escape(x.containsKey("name") ? x.getString("name") : x.getString("title"))
                + "</h1><p>" + escape(x.getString(body)) + "</p></body></html>";
        return new StubServer.Raw("", html.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
    }

    /** This server's address as the app reaches it. */
    static String base() {
        return "http://127.0.0.1:" + StubServer.port();
    }

    /** The address of an uploaded file, given the id the upload token answered. */
    static String uploadedUrl(Model model, String fileId) throws ApiError {
        if (fileId == null || !fileId.matches("\\d+") || !model.uploads.containsKey(Integer.parseInt(fileId))) {
            throw new ApiError(404, "文件不存在：" + fileId);
        }
        return base() + "/uploads/" + fileId;
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
