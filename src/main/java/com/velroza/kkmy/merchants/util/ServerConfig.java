package com.velroza.kkmy.merchants.util;

import android.content.Context;

import com.callevik.lee.androidcommon.http.RequestManager;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.velroza.kkmy.merchants.net.UrlBuilder;

import java.net.URI;

/**
 * The one setting that points every host the app uses at one server: the ServerUrls api, gateway,
 * static and legacy hosts, the UrlBuilder URLs and HttpCall.baseUrl (which also builds the upload
 * URLs). The server is the string resource server_base_url (default http://127.0.0.1:8080); the
 * system property "myclinic.server" overrides it (tests start a stub server on a free port and set
 * it). BaseApplication.onCreate calls ServerConfig.apply(this) once.
 *
 * ServerUrls writes https:// before the api and gateway hosts. When the server is plain http, its
 * host is registered with RequestManager, whose transport sends https:// URLs of that host as
 * http://; no other host is touched.
 */
public final class ServerConfig {

    public static final String PROPERTY = "myclinic.server";

    private ServerConfig() {}

    public static String getServerBaseUrl(Context context) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.trim().length() == 0) {
            base = context.getString(R.string.server_base_url);
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    public static void apply(Context context) {
        apply(getServerBaseUrl(context));
    }

    /** base: scheme://host[:port] of the server, e.g. http://127.0.0.1:8080. */
    public static void apply(String base) {
        URI uri = URI.create(base);
        String host = uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost();

        ServerUrls.apiHost = host;
        ServerUrls.gatewayHost = host;
        ServerUrls.staticHost = host;
        ServerUrls.legacyHost = host;

        UrlBuilder.configServerUrl = base;
        UrlBuilder.orderServerUrl = base;
        UrlBuilder.medicineServerUrl = base;

        HttpCall.baseUrl = base + "/";
        // Retrofit keeps the base URL it was built with; the next getApiService builds a new one.
        HttpCall.apiService = null;

        if ("http".equalsIgnoreCase(uri.getScheme())) {
            RequestManager.addPlainHttpHost(host);
        }
    }
}
