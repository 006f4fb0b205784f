/*
 * Part of the stand-in server for the app's backend (see StubServer): one parsed request. The
 * dataJson payload is read from a form field, a multipart text part, a ?dataJson= query or the
 * raw path suffix after the first %7B; clinic parameters come from the query string.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public String method;
    /** The path with the merchant prefix /kkmy-web-mer removed and the payload suffix cut off. */
    public String path;
    /** The dataJson "body" object (empty when none was sent). */
    public JSONObject body = new JSONObject();
    /** The whole dataJson payload, or null. */
    public JSONObject payload;
    public final Map<String, String> query = new LinkedHashMap<String, String>();
    public final Map<String, String> form = new LinkedHashMap<String, String>();
    public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    public final Map<String, String> pathVars = new LinkedHashMap<String, String>();
    public String token;
    /** The User-Agent header (the app's ends with its version name). */
    public String userAgent;
    boolean clinic;
    private final Model model;
    private Model.Session session;
    private boolean sessionLooked;

    private Req(Model model) {
        this.model = model;
    }

    static Req parse(HttpExchange ex, Model model) throws IOException {
        Req req = new Req(model);
        req.method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        String dataJson = null;
        int brace = rawPath.toUpperCase().indexOf("%7B");
        if (brace >= 0) {
            dataJson = StubServer.decode(rawPath.substring(brace));
            rawPath = rawPath.substring(0, brace);
        }
        String path = StubServer.decode(rawPath).replaceAll("/{2,}", "/");
        if (path.startsWith("/kkmy-web-mer/")) {
            path = path.substring("/kkmy-web-mer".length());
        }
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        req.path = path;
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            parseForm(rawQuery, req.query);
        }
        req.token = ex.getRequestHeaders().getFirst("x-access-token");
        req.userAgent = ex.getRequestHeaders().getFirst("User-Agent");
        byte[] data = StubServer.readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct.toLowerCase();
        if (data.length > 0) {
            if (ct.startsWith("multipart/")) {
                parseMultipart(data, ex.getRequestHeaders().getFirst("Content-Type"), req);
            } else {
                String text = new String(data, StandardCharsets.UTF_8);
                if (text.trim().startsWith("{")) {
                    dataJson = text.trim();
                } else {
                    parseForm(text, req.form);
                }
            }
        }
        if (req.form.containsKey("dataJson")) {
            dataJson = req.form.get("dataJson");
        } else if (dataJson == null && req.query.containsKey("dataJson")) {
            dataJson = req.query.get("dataJson");
        } else if (dataJson == null) {
            // ChainVipManagerActivity sends its signed parameters as request headers
            dataJson = ex.getRequestHeaders().getFirst("dataJson");
        }
        if (dataJson != null && dataJson.trim().length() > 0) {
            try {
                Object parsed = JSON.parse(dataJson);
                if (parsed instanceof JSONObject) {
                    req.payload = (JSONObject) parsed;
                    JSONObject b = req.payload.getJSONObject("body");
                    req.body = b != null ? b : new JSONObject();
                }
            } catch (RuntimeException e) {
                // an unreadable payload leaves the body empty; handlers report the missing parameters
            }
        }
        return req;
    }

    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            String key = StubServer.decode(k);
            // a repeated parameter (a list, e.g. imgUrl) keeps every value, joined by commas
            into.put(key, into.containsKey(key) ? into.get(key) + "," + StubServer.decode(v) : StubServer.decode(v));
        }
    }

    private static void parseMultipart(byte[] data, String contentType, Req req) {
        int bi = contentType.toLowerCase().indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = contentType.substring(bi + 9).trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.indexOf('"', 1));
        }
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        String all = new String(data, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf(delim, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            if (part.endsWith("\r\n")) {
                part = part.substring(0, part.length() - 2);
            }
            int hdrEnd = part.indexOf("\r\n\r\n");
            if (hdrEnd >= 0) {
                String headers = part.substring(0, hdrEnd);
                String content = part.substring(hdrEnd + 4);
                String name = attr(headers, "name");
                String filename = attr(headers, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (name != null) {
                    if (filename != null) {
                        req.files.put(name, bytes);
                    } else {
                        req.form.put(name, new String(bytes, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String name) {
        String key = name + "=\"";
        int i = headers.indexOf("; " + key);
        if (i < 0) {
            i = headers.indexOf(";" + key);
            if (i < 0) {
                return null;
            }
            i += 1;
        } else {
            i += 2;
        }
        int s = i + key.length();
        int e = headers.indexOf('"', s);
        return e < 0 ? null : headers.substring(s, e);
    }

    // ---- session ----

    /** The live session of this request: x-access-token on clinic paths, else the body's mphsess_id. */
    public Model.Session session() {
        if (!sessionLooked) {
            sessionLooked = true;
            if (clinic) {
                session = model.sessionByToken(token);
            } else {
                session = model.sessionById(body.getString("mphsess_id"));
            }
        }
        return session;
    }

    /** The signed-in account (routes registered with needSession always have one). */
    public JSONObject account() throws ApiError {
        Model.Session s = session();
        if (s == null) {
            throw new ApiError("20414", "登录已过期，请重新登录");
        }
        return model.account(s.uid);
    }

    public int uid() throws ApiError {
        return account().getIntValue("uid");
    }

    // ---- parameters: dataJson body first, then query string, then form fields ----

    public boolean has(String name) {
        String v = str(name);
        return v != null && v.length() > 0;
    }

    public String str(String name) {
        Object v = body.get(name);
        if (v != null) {
            return v instanceof String ? (String) v : JSON.toJSONString(v);
        }
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (pathVars.containsKey(name)) {
            return pathVars.get(name);
        }
        return form.get(name);
    }

    public String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    public String need(String name) throws ApiError {
        String v = str(name);
        if (v == null || v.trim().length() == 0) {
            throw ApiError.param(name);
        }
        return v.trim();
    }

    public int intv(String name, int def) throws ApiError {
        String v = str(name);
        if (v == null || v.trim().length() == 0 || "null".equals(v)) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.param(name);
        }
    }

    public int needInt(String name) throws ApiError {
        need(name);
        return intv(name, 0);
    }

    public double dbl(String name, double def) throws ApiError {
        String v = str(name);
        if (v == null || v.trim().length() == 0) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.param(name);
        }
    }

    /** A JSON array parameter (sent typed in the body, or as a JSON string). */
    public JSONArray array(String name) throws ApiError {
        Object v = body.get(name);
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        String s = str(name);
        if (s == null || s.trim().length() == 0) {
            return new JSONArray();
        }
        try {
            return JSON.parseArray(s);
        } catch (RuntimeException e) {
            throw ApiError.param(name);
        }
    }

    /** A JSON object parameter (typed, or a JSON string). */
    public JSONObject object(String name) throws ApiError {
        Object v = body.get(name);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        String s = str(name);
        if (s == null || s.trim().length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(s);
        } catch (RuntimeException e) {
            throw ApiError.param(name);
        }
    }
}
