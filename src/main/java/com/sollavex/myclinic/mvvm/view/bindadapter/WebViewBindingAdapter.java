/*
 * Loads HTML text or a URL into a WebView and skips null or empty input, so the current page
 * stays.
 */
package com.sollavex.myclinic.mvvm.view.bindadapter;

import android.text.TextUtils;
import android.webkit.WebView;

public class WebViewBindingAdapter {
    public static void loadHtml(WebView webView, String data) {
        if (!TextUtils.isEmpty(data)) {
            // With a null base URL the page loads with about:blank as its base, so relative links
            // have no real base.
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }
    public static void loadUrl(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
