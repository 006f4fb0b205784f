/*
 * Part of the stand-in server for the app's backend (see StubServer): small result shapes shared
 * by the handlers (the second-level {code, msg} many gateway results carry, pages).
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class Results {
    private Results() {
    }

    /** A done operation: result.code 1 (the app's second-level success) and a message. */
    static JSONObject done(String msg) {
        JSONObject result = new JSONObject(true);
        result.put("code", 1);
        result.put("msg", msg);
        return result;
    }

    /** A refused operation answered inside a successful envelope (second-level code, message). */
    static JSONObject refused(int code, String msg) {
        JSONObject result = new JSONObject(true);
        result.put("code", code);
        result.put("msg", msg);
        return result;
    }

    /** Rows pageNo (1-based) of pageSize. */
    static <T> JSONArray page(List<T> all, int pageNo, int pageSize) {
        JSONArray out = new JSONArray();
        if (pageSize <= 0) {
            pageSize = 20;
        }
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** An amount as the app's rows show it: two decimals. */
    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }
}
