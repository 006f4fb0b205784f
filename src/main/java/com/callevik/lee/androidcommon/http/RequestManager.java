package com.callevik.lee.androidcommon.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the one Volley RequestQueue of the app: requests are sent with a tag and cancelled by it;
 * answers are delivered on the main Looper. Also keeps the server version strings the application
 * sets at start.
 */
public class RequestManager {

    private static RequestManager instance;

    /** host[:port] values whose https:// URLs are sent as http:// (servers on this machine without TLS). */
    private static final Set<String> plainHttpHosts = Collections.synchronizedSet(new HashSet<String>());

    private RequestQueue requestQueue;
    private String serverVersionClear;
    private String currentServerVersion;
    private String forceServerVersion;
    private String configVersion;
    private String orderVersion;
    private String medicineVersion;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        getRequestQueue();
    }

    public synchronized RequestQueue getRequestQueue() {
        // The queue is built once and started right away, and later calls return the same running
        // queue. addRequest builds it too, so calling init first is not required.
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new UrlConnectionNetwork(new UrlConnectionNetwork.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return toTransportUrl(originalUrl);
                }
            }));
            requestQueue.start();
        }
        return requestQueue;
    }

    public void addRequest(Request<?> request, Object tag) {
        // A null tag leaves any tag already set on the request in place.
        if (tag != null) {
            request.setTag(tag);
        }
        getRequestQueue().add(request);
    }

    public void cancelRequests(Object tag) {
        // Without a queue nothing was ever sent, so there is nothing to cancel.
        if (tag != null && requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public void cancelAll(Object tag) {
        cancelRequests(tag);
    }

    /** Sends https:// URLs for the given host (host or host:port) as http://. */
    public static void addPlainHttpHost(String host) {
        if (host != null && host.length() > 0) {
            plainHttpHosts.add(host);
        }
    }

    static String toTransportUrl(String url) {
        if (url != null && url.regionMatches(true, 0, "https://", 0, 8)) {
            int end = url.length();
            for (int i = 8; i < url.length(); i++) {
                char c = url.charAt(i);
                if (c == '/' || c == '?' || c == '#' || c == '%') {
                    end = i;
                    break;
                }
            }
            if (plainHttpHosts.contains(url.substring(8, end))) {
                return "http://" + url.substring(8);
            }
        }
        return url;
    }

    public void setServerVersionClear(String serverVersionClear) {
        this.serverVersionClear = serverVersionClear;
    }

    public void setCurrentServerVersion(String currentServerVersion) {
        this.currentServerVersion = currentServerVersion;
    }

    public void setForceServerVersion(String forceServerVersion) {
        this.forceServerVersion = forceServerVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public void setOrderVersion(String orderVersion) {
        this.orderVersion = orderVersion;
    }

    public void setMedicineVersion(String medicineVersion) {
        this.medicineVersion = medicineVersion;
    }
}
