/*
 * Builds server URLs from three static hosts that other code must assign before use. Merchant URLs
 * are https with the "/kkmy-web-mer" prefix, gateway URLs are https with the path directly after
 * the host, and static pages are http. The variants that take params append them through
 * ApiRequests.buildUrl. getUrl chooses between merchant and gateway by whether the path ends in
 * ".do", and most builders log the URL they return.
 */
package com.velroza.kkmy.merchants.util;

import android.content.Context;

import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseApplication;

import java.util.Map;

public class ServerUrls {

  /**
   * Public and mutable; if a host is still null when a URL is built, StringBuffer.append inserts
   * the text "null" in its place.
   */
  public static String staticHost;
  public static String apiHost;
  public static String legacyHost;
  public static String gatewayHost;

  public static String buildMerchantUrl(Context context, String path, Map<String, Object> params) {
    String url = new StringBuffer("https://").append(apiHost).append("/kkmy-web-mer").append(path).toString();
    String linkUrl = ApiRequests.buildUrl(context, url, params);
    Logger.log("request url : ", linkUrl);
    return linkUrl;
  }

  public static String buildMerchantUrlNoParams(Context context, String path) {
    String url = new StringBuffer("https://").append(apiHost).append("/kkmy-web-mer").append(path).toString();
    Logger.log("request url : ", url);
    return url;
  }

  public static String buildGatewayUrl(Context context, String path, Map<String, Object> params) {
    String url = new StringBuffer("https://").append(gatewayHost).append(path).toString();
    String linkUrl = ApiRequests.buildUrl(context, url, params);
    Logger.log("request url : ", linkUrl);
    return linkUrl;
  }

  public static String buildGatewayUrlNoParams(Context context, String path) {
    String url = new StringBuffer("https://").append(gatewayHost).append(path).toString();
    Logger.log("request url : ", url);
    return url;
  }

  public static String buildStaticUrl(Context context, String path) {
    // Static pages use http, not https like the merchant and gateway builders.
    String url = new StringBuffer("http://").append(staticHost).append(path).toString();
    Logger.log("request url :", url);
    return url;
  }

  public static String getApiBase() {
    return new StringBuffer("https://").append(apiHost).toString();
  }

  public static String getRedEnvelopeListUrl() {
    return "http://" + staticHost + "/kkmy/upload/wechat/red_envelope_list.html";
  }

  public static String getServiceRuleUrl() {
    // Taken from a string resource of the application, not built from any of the hosts.
    return BaseApplication.getInstance().getResources().getString(R.string.service_rule_url);
  }

  public static String getRulePageUrl() {
    return "http://" + staticHost + "/kkmy/upload/activity/static/zzpzsm/index.html";
  }

  public static String getTxsmPageUrl() {
    return "http://" + staticHost + "/kkmy/upload/activity/static/txsm/index.html";
  }

  public static String getSmsmPageUrl() {
    return "http://" + staticHost + "/kkmy/upload/activity/static/txsm/smsm.html";
  }
  
  /**
   * The URL of a path on the server that serves it: the ".do" paths are the merchant service's,
   * the others the gateway's.
   */
  public static String getUrl(Context context, String path) {
    // For example, "/shop/info.do" goes to the merchant builder, while "/cart/getCartList" or a
    // null path goes to the gateway builder.
    if (path != null && path.endsWith(".do")) {
      return buildMerchantUrlNoParams(context, path);
    }
    return buildGatewayUrlNoParams(context, path);
  }

  public static String buildUrl(Context context, String path) {
    return getUrl(context, path);
  }

  /** getUrl with the signed payload appended, like ApiRequests.buildUrl. */
  public static String getUrlWithParams(Context context, String path, Map<String, Object> params) {
    // getUrl has already logged the bare URL, so this logs a second line with the params included.
    String linkUrl = ApiRequests.buildUrl(context, getUrl(context, path), params);
    Logger.log("request url : ", linkUrl);
    return linkUrl;
  }

  public static String getUpgradeUrl() {
    return "http://" + staticHost + "/kkmy/upload/activity/static/upgrade/index.html";
  }

  public static String getApiServerUrl() {
    // Gives the same value as getApiBase.
    return getApiBase();
  }

  public static String getWebServerUrl() {
    return "http://" + staticHost;
  }

  public static String getApiHost() {
    return apiHost;
  }

  public static String getGatewayHost() {
    return gatewayHost;
  }
  
}
