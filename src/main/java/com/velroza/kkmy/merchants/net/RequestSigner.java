/*
 * Gives many names to two operations, both handed to ApiRequests. Each map form casts the params
 * to Map<String, Object> and returns ApiRequests.buildRequestParams. Each URL form does the same
 * cast and returns ApiRequests.buildUrl. Every other method here calls sign or getRequestUrl
 * unchanged, so they differ only in name.
 */
package com.velroza.kkmy.merchants.net;

import android.content.Context;

import com.velroza.kkmy.merchants.util.ApiRequests;

import java.util.Map;

/**
 * Signs request parameters the way ApiRequests does: the parameter builders return
 * {"dataJson": {head, body, mac}}, the URL builders append the encoded payload to the URL.
 * The caller's map receives the session keys, as with ApiRequests.
 */
public class RequestSigner {

    /**
     * Only subclasses and classes in this package can call this constructor; every member is
     * static, so no instance is needed.
     */
    protected RequestSigner() {}

    /**
     * The unchecked cast changes only the static type. The same map object reaches ApiRequests, so
     * whatever it adds is visible in the caller's map.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> sign(Context context, Map<String, ?> params) {
        return ApiRequests.buildRequestParams(context, (Map<String, Object>) params);
    }

    /**
     * This method and the four after it are plain aliases of sign, so changing sign changes them
     * all.
     */
    public static Map<String, String> signParams(Context context, Map<String, ?> params) {
        return sign(context, params);
    }

    public static Map<String, String> getSignedParams(Context context, Map<String, ?> params) {
        return sign(context, params);
    }

    public static Map<String, String> signData(Context context, Map<String, ?> params) {
        return sign(context, params);
    }

    public static Map<String, String> buildParams(Context context, Map<String, ?> params) {
        return sign(context, params);
    }

    public static Map<String, String> buildRequestParams(Context context, Map<String, ?> params) {
        return sign(context, params);
    }

    /**
     * Same cast as in sign; the url string passes unchanged to ApiRequests.buildUrl.
     */
    @SuppressWarnings("unchecked")
    public static String getRequestUrl(Context context, String url, Map<String, ?> params) {
        return ApiRequests.buildUrl(context, url, (Map<String, Object>) params);
    }

    /**
     * This method and the six after it just call getRequestUrl.
     */
    public static String getSignedUrl(Context context, String url, Map<String, ?> params) {
        return getRequestUrl(context, url, params);
    }

    public static String buildSignedUrl(Context context, String url, Map<String, ?> params) {
        return getRequestUrl(context, url, params);
    }

    public static String buildFullUrl(Context context, String url, Map<String, ?> params) {
        return getRequestUrl(context, url, params);
    }

    public static String getFullUrl(Context context, String url, Map<String, ?> params) {
        return getRequestUrl(context, url, params);
    }

    public static String signUrl(Context context, String url, Map<String, ?> params) {
        return getRequestUrl(context, url, params);
    }

    public static String buildRequestUrl(Context context, String url, Map<String, ?> params) {
        return getRequestUrl(context, url, params);
    }

    public static String buildGetUrl(Context context, String url, Map<String, ?> params) {
        return getRequestUrl(context, url, params);
    }
}
