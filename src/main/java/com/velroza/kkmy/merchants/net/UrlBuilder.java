/*
 * Routes every call to a few ServerUrls methods under many names. The two-argument forms go to
 * ServerUrls.getUrl. The three-argument forms go to ServerUrls.getUrlWithParams after an unchecked
 * cast. The merchant and gateway forms call their ServerUrls builders directly, and getBaseHost
 * returns ServerUrls.getApiHost. The page getters build a fixed path on ServerUrls.staticHost,
 * read at each call, and version and channel come from the application instance.
 */
package com.velroza.kkmy.merchants.net;

import android.content.Context;

import com.sollavex.kkmy.log.ChannelUtils;
import com.sollavex.myclinic.framework.BaseApplication;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;

import java.util.Map;

/**
 * Builds request URLs on the hosts in ServerUrls: a (context, path) form gives the full URL of the
 * path (ServerUrls.getUrl: ".do" paths on the merchant service, others on the gateway); a
 * (context, path, params) form appends the signed payload like ApiRequests.buildUrl. The H5 page
 * getters give pages on the static host.
 */
public class UrlBuilder {

    /** Set at start (MyApplication, ServerConfig). */
    public static String configServerUrl;
    public static String orderServerUrl;
    public static String medicineServerUrl;
    public static String serverVersion;

    /**
     * Only subclasses and classes in this package can call this constructor; every member is
     * static.
     */
    protected UrlBuilder() {}

    /**
     * The core two-argument form: each (context, path) method below calls this one, except the
     * merchant and gateway builders.
     */
    public static String buildUrl(Context context, String path) {
        return ServerUrls.getUrl(context, path);
    }

    public static String build(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String getUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    /**
     * Shares its name with the two-argument form; adding the params map sends the call down the
     * signed-payload path through buildUrlWithParams.
     */
    public static String buildUrl(Context context, String path, Map<String, ?> params) {
        return buildUrlWithParams(context, path, params);
    }

    public static String build(Context context, String path, Map<String, ?> params) {
        return buildUrlWithParams(context, path, params);
    }

    public static String getUrl(Context context, String path, Map<String, ?> params) {
        return buildUrlWithParams(context, path, params);
    }

    /**
     * From here to getStaticUrl the names differ, but each returns buildUrl(context, path)
     * unchanged, so the method name never affects which host is used.
     */
    public static String buildApiUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String buildJsonUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String buildAccountUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String buildPageUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String buildMallUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String buildGoodsUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String buildBizUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String buildServiceUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String buildMainUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String buildUserUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String getCmsUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String getApiUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String getServerUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String getWebUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    public static String getStaticUrl(Context context, String path) {
        return buildUrl(context, path);
    }

    /**
     * Skips ServerUrls.getUrl and calls the merchant builder directly, the same target that
     * buildMerchantUrlNoParams below uses.
     */
    public static String buildMerchantUrl(Context context, String path) {
        return ServerUrls.buildMerchantUrlNoParams(context, path);
    }

    public static String buildMerchantUrlNoParams(Context context, String path) {
        return ServerUrls.buildMerchantUrlNoParams(context, path);
    }

    /**
     * Calls the gateway builder directly, also skipping ServerUrls.getUrl.
     */
    public static String buildGatewayUrlNoParams(Context context, String path) {
        return ServerUrls.buildGatewayUrlNoParams(context, path);
    }

    /**
     * Every three-argument method in this class ends here. The cast changes only the static type,
     * so the caller's own map object goes on to ServerUrls.getUrlWithParams.
     */
    @SuppressWarnings("unchecked")
    public static String buildUrlWithParams(Context context, String path, Map<String, ?> params) {
        return ServerUrls.getUrlWithParams(context, path, (Map<String, Object>) params);
    }

    public static String buildWithParams(Context context, String path, Map<String, ?> params) {
        return buildUrlWithParams(context, path, params);
    }

    public static String getUrlWithParams(Context context, String path, Map<String, ?> params) {
        return buildUrlWithParams(context, path, params);
    }

    public static String buildAccountUrlWithParams(Context context, String path, Map<String, ?> params) {
        return buildUrlWithParams(context, path, params);
    }

    public static String getFullUrl(Context context, String path, Map<String, ?> params) {
        return buildUrlWithParams(context, path, params);
    }

    public static String buildSignedUrl(Context context, String path, Map<String, ?> params) {
        return buildUrlWithParams(context, path, params);
    }

    public static String buildUploadUrl(Context context, String path, Map<String, ?> params) {
        return buildUrlWithParams(context, path, params);
    }

    /**
     * Each page getter passes a fixed folder name to staticPage.
     */
    public static String getHelpUrl() {
        return staticPage("help");
    }

    public static String getH5Url() {
        return staticPage("h5");
    }

    public static String getIntroductionUrl() {
        return staticPage("introduction");
    }

    public static String getStoreIntroUrl() {
        return staticPage("storeintro");
    }

    public static String getQualificationHelpUrl() {
        return staticPage("qualificationhelp");
    }

    /**
     * Returns ServerUrls.getApiHost as it is; nothing is added to it here.
     */
    public static String getBaseHost() {
        return ServerUrls.getApiHost();
    }

    /**
     * Uses BaseApplication.getInstance() rather than a caller's Context, so it takes no arguments.
     */
    public static String getAppVersion() {
        return CommonUtils.getVersionName(BaseApplication.getInstance());
    }

    public static String getAppChannel() {
        return ChannelUtils.getChannel(BaseApplication.getInstance());
    }

    private static String staticPage(String name) {
        return "http://" + ServerUrls.staticHost + "/kkmy/upload/activity/static/" + name + "/index.html";
    }
}
