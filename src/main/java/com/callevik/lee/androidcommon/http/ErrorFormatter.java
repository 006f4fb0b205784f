/*
 * Maps a VolleyError to one fixed user-facing message for each error kind, tested in a set order.
 * Server errors get the HTTP status appended, and the error's own message is the last resort. One
 * eagerly created instance is shared by all callers.
 */
package com.callevik.lee.androidcommon.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Turns a Volley transport error into the message shown to the user.
 */
public class ErrorFormatter {

    private static final ErrorFormatter instance = new ErrorFormatter();

    public static ErrorFormatter getInstance() {
        return instance;
    }

    public String format(VolleyError error) {
        if (error == null) {
            return "";
        }
        if (error instanceof TimeoutError) {
            return "网络请求超时";
        }
        if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return "网络连接失败";
        }
        if (error instanceof AuthFailureError) {
            return "身份验证失败";
        }
        if (error instanceof ParseError) {
            return "数据解析失败";
        }
        if (error instanceof ServerError) {
            // A ServerError without a network response reports status 0. For example, a 500 answer
            // gives the message with "(500)", and no response gives "(0)".
            int status = error.networkResponse == null ? 0 : error.networkResponse.statusCode;
            return "服务器错误(" + status + ")";
        }
        return error.getMessage() == null ? "网络请求失败" : error.getMessage();
    }
}
