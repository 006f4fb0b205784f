/*
 * Builds the signed request payload for the API calls and hands Volley requests to the shared
 * RequestManager. buildHead collects fixed protocol fields plus device and app details, and
 * buildBody adds session values from MerchantInfoStore to the caller's map. buildMac then signs
 * the head and body pair. The resulting {head, body, mac} object is returned as JSON text,
 * URL-encoded onto a URL, or wrapped under the form key dataJson. sendRequestWithTag appends a
 * device User-Agent, binds the request to its ResponseHandler and queues it under a tag that
 * cancelRequest can later cancel.
 */
package com.velroza.kkmy.merchants.util;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.callevik.lee.androidcommon.http.RequestManager;
import com.callevik.lee.androidcommon.http.request.BaseRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.HashUtils;
import com.sollavex.kkmy.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 封装接口访问
 */
public class ApiRequests {

	private static final String logTag = "";

	private ApiRequests() {}

	/**
	 * 构建带有查询string的完整URL
	 *
	 * @param baseUrl 不带参数的原始URL地址
	 * @param params 待编码的payload数据
	 */
	public static String buildUrl(Context context, String baseUrl, Map<String, Object> params) {
		// The encoded payload is appended straight after baseUrl with no separator, so any '?' or
		// parameter name must already be part of baseUrl. If encoding fails, the payload is empty
		// and baseUrl comes back unchanged.
		return baseUrl + buildEncodedPayload(context, params);
	}

	/**
	 * Returns the whole payload JSON URL-encoded as UTF-8, or an empty string if UTF-8 is reported
	 * unsupported.
	 */
	private static String buildEncodedPayload(Context context, Map<String, Object> params) {
		String dataJson = "";
		try {
			JSONObject jsonHead = buildHead(context);
			JSONObject jsonBody = buildBody(context, params);

			JSONObject jsonPayload = new JSONObject();
			jsonPayload.fluentPut("head", jsonHead);
			jsonPayload.fluentPut("body", jsonBody);

			// The mac is computed before it is added, so the signed text covers only head and
			// body. Neither object may change after this point, or the mac no longer matches their
			// text.
			jsonPayload.fluentPut("mac", buildMac(jsonHead, jsonBody));

			String json = jsonPayload.toString();
			dataJson += URLEncoder.encode(json, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Logger.debug(logTag, "" + e.getMessage());
		}
		return dataJson;
	}

    /**
     * Builds the same payload as buildEncodedPayload but keeps it as raw JSON, returned as the
     * single form parameter dataJson for POST requests such as the one in IntentRouter.bindWechat.
     */
    public static Map<String,String> buildRequestParams(Context context, Map<String, Object> params) {
        JSONObject jsonHead = buildHead(context);
        JSONObject jsonBody = buildBody(context, params);

        JSONObject jsonPayload = new JSONObject();
        jsonPayload.fluentPut("head", jsonHead);
        jsonPayload.fluentPut("body", jsonBody);

        jsonPayload.fluentPut("mac", buildMac(jsonHead, jsonBody));

        String dataJson = jsonPayload.toString();
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("dataJson", dataJson);

        // only the keys are logged, the payload carries the session id
        Logger.debug("requestParams", ""+requestParams.keySet());
        return requestParams;
    }
    
    /** Same as buildRequestParams: {"dataJson": signed payload}. */
    public static Map<String, String> buildParams(Context context, Map<String, Object> params) {
        return buildRequestParams(context, params);
    }

    /** Same as buildRequestParams: {"dataJson": signed payload}. */
    public static Map<String, String> generateParams(Context context, Map<String, Object> params) {
        return buildRequestParams(context, params);
    }

    public static String buildGatewayUrlNoParams(Context context, String path) {
        return ServerUrls.buildGatewayUrlNoParams(context, path);
    }

    public static void addRequest(Context context, BaseRequest<?> request) {
        sendRequest(context, request);
    }

    @SuppressWarnings("unchecked")
    public static String buildSignedBody(Context context, String bodyJson) {
		// bodyJson must be the text of a JSON object so the parse result can be cast to a Map. Its
		// entries then get the same session fields and mac as in buildRequestParams.
		Map<String, Object> bodyMap = (Map<String, Object>) JSON.parse(bodyJson);
		
		JSONObject jsonHead = buildHead(context);
		JSONObject jsonBody = buildBody(context, bodyMap);

		JSONObject jsonPayload = new JSONObject();
		jsonPayload.fluentPut("head", jsonHead);
		jsonPayload.fluentPut("body", jsonBody);

		jsonPayload.fluentPut("mac", buildMac(jsonHead, jsonBody));
		
		return jsonPayload.toString();
	}
    
    /**
     * 构造Header
     */
    public static String buildHeadJson(Context context) {
    	// Returns only the head part as compact JSON, with no body or mac.
    	return buildHead(context).toJSONString();
    }

	/**
	 * Holds fixed protocol constants plus device and app details read on each call (IMEI, OS
	 * release, app version name, MAC address). A new object is made per call, so payloads never
	 * share a head.
	 */
	private static JSONObject buildHead(Context context) {
		JSONObject jsonHead = new JSONObject();
		jsonHead.fluentPut("serialNumber", "");
		jsonHead.fluentPut("method", "");
		jsonHead.fluentPut("version", "1");
		jsonHead.fluentPut("terminalstate", "0");
		jsonHead.fluentPut("imei", CommonUtils.getImei(context));
		jsonHead.fluentPut("sysVersion", android.os.Build.VERSION.RELEASE);
		jsonHead.fluentPut("appType", "3");
		jsonHead.fluentPut("appVersion", CommonUtils.getVersionName(context));
		jsonHead.fluentPut("", "2");
		jsonHead.fluentPut("appId", 9);
		jsonHead.fluentPut("appSecret","");
		jsonHead.fluentPut("macAddress", CommonUtils.getMacAddress(context));
		jsonHead.fluentPut("sourceCode", "");
		return jsonHead;
	}

	/**
	 * A null params gives an empty body with no session fields. Otherwise mphsess_id, siteId and
	 * the uid from MerchantInfoStore are written into the caller's own map, replacing same-named
	 * keys, so that map must be mutable and is changed for the caller too.
	 */
	private static JSONObject buildBody(Context context, Map<String, Object> params) {
		JSONObject jsonBody;
		if (params == null) {
			jsonBody = new JSONObject(0);
		} else {
			MerchantInfoStore config = new MerchantInfoStore(context);
			params.put("mphsess_id", config.getMphId());
			params.put("", config.getUid());
			params.put("siteId", config.getSiteId());
			jsonBody = new JSONObject(params);
		}
		return jsonBody;
	}

    /**
     * Uses logTag as the queue tag, so cancelRequest(logTag) cancels every request sent through
     * this method.
     */
    public static void sendRequest(Context context, BaseRequest<?> request) {
        sendRequestWithTag(context, request, logTag);
    }

    public static void sendRequestWithTag(Context context,BaseRequest<?> request,Object tag) {
    	String userAgent = buildUserAgent(context);
    	try {
			// getHeaders may throw AuthFailureError. If it does, the request keeps its old headers
			// but is still bound and queued below.
			Map<String, String> oldHeaders = request.getHeaders();
			String oldOne = oldHeaders.get("User-Agent");
			if (oldOne != null) {
				// The device string is joined to an existing User-Agent with no separator, e.g.
				// "X" plus "B/M/1080*1920 Android/9 2.3" gives "XB/M/1080*1920 Android/9 2.3".
				userAgent = oldOne + userAgent;
			}
			
			// Copies the headers into a new map and sets that map, rather than writing into the
			// map that getHeaders returned.
			Map<String, String> newHeaders = new HashMap<String, String>();
			newHeaders.putAll(oldHeaders);
			newHeaders.put("User-Agent", userAgent);
			
			request.setHeaders(newHeaders);
		} catch (AuthFailureError e) {
			Logger.error(logTag, e.getMessage());
		}
        // The request's listener must be a ResponseHandler, or this cast throws
        // ClassCastException.
        ResponseHandler respHandler =(ResponseHandler)request.getListener();
        respHandler.setRequest(request);
        RequestManager.getInstance().addRequest(request, tag);
    }
    
    public static void cancelRequest(Object tag) {
    	 RequestManager.getInstance().cancelRequests(tag);
    }

	/**
	 * Returns null, not the input, when UTF-8 is reported unsupported. Malformed escapes such as a
	 * trailing '%' make URLDecoder throw IllegalArgumentException, which is not caught here.
	 */
	public static String urlDecode(String src) {
		String result = null;
		try {
			result = URLDecoder.decode(src,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			Logger.debug(logTag, "" + e.getMessage());
		}
		return result;
	}

	/**
	 * Format is brand/model/width*height Android/osVersion versionName, e.g. brand B, model M, a
	 * 1080 by 1920 screen, Android 9 and version 2.3 give "B/M/1080*1920 Android/9 2.3".
	 */
	public static String buildUserAgent(Context context) {
		String versionName = CommonUtils.getVersionName(context);
		String osVersion = Build.VERSION.RELEASE;
		String os = "Android";
		String brand = Build.BRAND;
		String model = Build.MODEL;
		String resolution = DensityUtils.getScreenWidth(context) + "*"
				+ DensityUtils.getScreenHeight(context) + "";
		String userAgent = brand + "/" + model + "/" + resolution + " " + os
				+ "/" + osVersion + " " + versionName;
		return userAgent;
	}
	
	/**
	 * Hashes the head JSON text followed by the body JSON text and keeps the last eight
	 * characters. Any change in key order or values changes the mac. The hash must be at least
	 * eight characters long, or substring throws.
	 */
	public static String buildMac(JSONObject head,JSONObject body) {
		String content = head.toString() + body.toString() + "";
		String md5Content = HashUtils.hash(content);
		md5Content = md5Content.substring(md5Content.length() - 8);
		return md5Content;
	}
	
	public static boolean isWebUrl(String url) {
		if (url == null || url.length() == 0) {
			return false;
		}
		
		return isHttpUrl(url) || isHttpsUrl(url);
	}
	
	public static boolean isHttpUrl(String url) {
		if (url == null || url.length() <= 6) {
			return false;
		}
		
		String prefix = url.substring(0,7);
		if (prefix.equalsIgnoreCase("http://")) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isHttpsUrl(String url) {
		if (url == null || url.length() <= 7) {
			return false;
		}
		
		String prefix = url.substring(0,8);
		if (prefix.equalsIgnoreCase("https://")) {
			return true;
		} else {
			return false;
		}
	}

}
