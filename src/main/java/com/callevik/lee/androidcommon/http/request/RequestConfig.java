package com.callevik.lee.androidcommon.http.request;

import com.android.volley.AuthFailureError;

import java.util.Map;

/**
 * What a sent request tells its listener about itself (ResponseHandler records it in FloatTool).
 */
public interface RequestConfig {

    /** com.android.volley.Request.Method value: 0 GET, 1 POST ... */
    int getMethod();

    /** The full URL the request went to. */
    String getUrl();

    /** The form parameters of a POST, or null. */
    Map<String, String> getParams() throws AuthFailureError;
}
