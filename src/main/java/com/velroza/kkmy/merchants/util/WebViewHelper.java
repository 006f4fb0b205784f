/*
 * Sets up a WebView for the app's hybrid pages and routes its events. configure sets storage,
 * cache, zoom, mixed-content and user-agent settings, installs the page and chrome clients, and
 * adds two JavaScript bridges. The clients pass progress, file-chooser requests and parsed JS
 * calls to a WebCallback. That callback is read each time an event fires, so setCallback may be
 * called before or after configure. Navigation stays inside the WebView only for the app's server
 * hosts or the current page's host. A load error sets hasError and lays an error view over the
 * page.
 */
package com.velroza.kkmy.merchants.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ErrorTipBinding;
import com.sollavex.myclinic.entity.PhotoPreviewInfo;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.PictureViewerActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewHelper {

    /**
     * Set only by the request-less onReceivedError overload; nothing in this class clears it.
     */
    public boolean hasError = false;  //标识页面有没有加载错误
    private BaseActivity mActivity;

    private LayoutInflater inflater;
    private WebCallback callback;

    public WebViewHelper(BaseActivity mActivity) {
        this.mActivity = mActivity;
        this.inflater = LayoutInflater.from(mActivity);
    }

    /**
     * Must run before a page loads, or that page loads without the clients, bridges and extended
     * user agent.
     */
    public void configure(WebView webView) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAppCachePath(mActivity.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabaseEnabled(true);
        // One private directory holds both the Web SQL databases and the stored geolocation
        // permissions.
        String databasePath = mActivity.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Together with the disabled app cache, this makes every load fetch from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 这里关闭默认支持的缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        applyZoomSettings(webSettings, webView);
        webView.setWebViewClient(new WebViewClientImpl());
        webView.setWebChromeClient(new WebChromeClientImpl());
        // "androidWeb" takes generic JSON calls through JsAppInterface, while "android" exposes
        // JsContractBridge, whose methods close the activity.
        webView.addJavascriptInterface(new JsAppInterface(), "androidWeb");
        webView.addJavascriptInterface(new JsContractBridge(), "android");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets some insecure sub-resources load on HTTPS pages; the setter exists only from
            // API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Runs last so it appends to whatever user agent the WebView reports after the other
        // settings.
        appendUserAgent(webSettings);
    }

    private void applyZoomSettings(WebSettings webSettings, WebView webView) {
        // From API 11, setDisplayZoomControls hides the on-screen controls and the reflection path
        // is skipped; older versions use hideZoomControls instead.
        if (disableDisplayZoom(webSettings)) return;
        hideZoomControls(webView);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private boolean disableDisplayZoom(WebSettings webSettings) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) return false;
        webSettings.setDisplayZoomControls(false);
        return true;
    }

    private void hideZoomControls(WebView webView) {
        try {
            // Replaces the WebView's private zoom controller with one whose controls are GONE; any
            // reflection failure is only printed, and the default controls stay.
            Field field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController zoom = new ZoomButtonsController(webView);
            zoom.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(webView, zoom);
            } catch (IllegalArgumentException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            }
        } catch (SecurityException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (NoSuchFieldException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void appendUserAgent(WebSettings webSettings) {
        String separator = " ";
        int screenWidth = DensityUtils.getScreenWidth(mActivity);
        int screenHeight = DensityUtils.getScreenHeight(mActivity);
        // For example, a 1080 by 1920 screen and app version 2.3.0 give "<default agent> 1080*1920
        // KKMY_M/2.3.0".
        String userAgent = new StringBuffer(webSettings.getUserAgentString())
                .append(separator + screenWidth + "*" + screenHeight)
                .append(" KKMY_M/" + CommonUtils.getVersionName(mActivity))
                .toString();
        webSettings.setUserAgentString(userAgent);
    }

    private void showErrorView(WebView view, String url) {
        // A null URL, a favicon failure and a "/[object%20Object]" URL never replace the page with
        // the error view.
        if (url == null || url.endsWith("/favicon.ico")) return;
        if (url != null && url.endsWith("/[object%20Object]")) return;
        // Stops the load, then adds the error layout as a full-size child over the WebView; its
        // click listener only logs, so a tap does not reload.
        view.stopLoading();

        ErrorTipBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_webview_error, null, false);
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.log("com.velroza.kkmy", "setOnClickListener: ");
            }
        });
        view.addView(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 处理交互接口请求
     *
     * @param texts 拦截js的json
     */
    private void handleJsCall(String texts) {
        // handler, jsonData and callbackId fall back to "" when absent. "model" is required, so a
        // missing key or a non-numeric value throws, and the call is dropped after its trace is
        // printed. For example, {"model":"3","handler":"x"} leads to jsInterface(3, "x", "", "").
        String handler = "";
        String jsonData = "";
        String callbackId = "";
        int model;

        try {
            JSONObject json = new JSONObject(texts);
            if (json.has("handler")) handler = json.getString("handler");
            if (json.has("jsonData")) jsonData = json.getString("jsonData");
            if (json.has("callbackId")) callbackId = json.getString("callbackId");
            model = Integer.parseInt(json.getString("model"));
            // With no callback set, a parsed call is simply discarded.
            if (null != callback) {
                callback.jsInterface(model, handler, jsonData, callbackId);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (NumberFormatException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    public void setCallback(WebCallback callback) {
        this.callback = callback;
    }

    /**
     * A static helper a WebCallback can use. For "PhotoPreviewCmp" with non-empty jsonData it
     * parses a PhotoPreviewInfo, opens PictureViewerActivity and returns true; in every other case
     * it starts nothing and returns false.
     */
    public static boolean handlePhotoPreview(Context context, String componentName, String jsonData, String callbackId) {
        if ("PhotoPreviewCmp".equals(componentName) && !TextUtils.isEmpty(jsonData)) {
            PhotoPreviewInfo info = JSON.parseObject(jsonData, PhotoPreviewInfo.class);
            PictureViewerActivity.start(context, info);
            return true;
        }
        return false;
    }

    class WebViewClientImpl extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.log("com.velroza.kkmy", "shouldOverrideUrlLoading: ");
            // Only the app's own hosts, and the host of the page shown, load here with the
            // bridges; a link or redirect to any other site opens outside this WebView.
            String host = hostOf(url);
            // A URL without a host, such as a tel: link, gets "" from hostOf and opens externally.
            // Ports count, so "h:8080" does not match "h".
            if (host.length() > 0 && (host.equals(ServerUrls.apiHost) || host.equals(ServerUrls.gatewayHost)
                    || host.equals(ServerUrls.staticHost) || host.equals(ServerUrls.legacyHost)
                    || host.equals(hostOf(view.getUrl())))) {
                view.loadUrl(url);
            } else {
                try {
                    // If no app can handle the URI, the exception is printed and the navigation is
                    // dropped; returning true always stops the WebView's own load.
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            return true;
        }

        /** host[:port] of a URL, written as ServerConfig writes the ServerUrls hosts; "" if it has none. */
        private String hostOf(String url) {
            Uri uri = url == null ? null : Uri.parse(url);
            if (uri == null || uri.getHost() == null) return "";
            // The port is added only when the URL has one, since Uri.getPort returns -1 otherwise;
            // for example, a URL on host h with port 8080 yields "h:8080".
            return uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.log("com.velroza.kkmy", "onPageStarted：" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.log("com.velroza.kkmy", "onPageFinished：");
            // After every finished page, calls webMutual.activePlatform() in the page so its
            // script knows it runs inside the app.
            view.loadUrl("javascript:webMutual.activePlatform()");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.log("com.velroza.kkmy", "onReceivedError");
            super.onReceivedError(view, errorCode, description, failingUrl);
            // hasError and the error view come only from this overload; the other two error
            // callbacks here add nothing beyond logging.
            hasError = true;
            showErrorView(view, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Logger.log("com.velroza.kkmy", "onReceivedError2");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Logger.log("com.velroza.kkmy", "onReceivedHttpError");
        }
    }

    class WebChromeClientImpl extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logger.log("com.velroza.kkmy", "onProgressChanged: " + newProgress);
            // Progress runs from 0 to 100 and is passed to the callback only when one is set.
            if (callback != null) callback.onProgressChanged(newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            // Shows the origin with OK and Cancel buttons. OK grants access without retaining it,
            // and Cancel or dismissing the dialog denies it, so the page always gets an answer.
            new AlertDialog.Builder(mActivity)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the space asked for; for example, 5 MB needed sets a 10 MB quota.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Also doubles the estimate, so a database estimated at 4 MB gets an 8 MB quota.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (callback != null) callback.openFileChooserCallBack(uploadMsg, null, acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // The API 21+ path passes only the array callback with an empty accept type, and
            // returns true even when no callback is set.
            if (callback != null) callback.openFileChooserCallBack(null, filePathCallback, "");
            return true;
        }
    }

    /**
     * Implemented by the hosting screen. jsInterface receives calls parsed from the "androidWeb"
     * bridge, the file-chooser method receives exactly one non-null callback, and progress arrives
     * from the chrome client.
     */
    public interface WebCallback {
        void jsInterface(int model, String handler, String jsonData, String callbackId);

        void onProgressChanged(int progress);

        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg,
                                     ValueCallback<Uri[]> filePathCallback, String acceptType);
    }

    final class JsAppInterface {
        @JavascriptInterface
        public void execute(final String texts) {
            Logger.log("com.velroza.kkmy", "JavaScriptInterface :" + texts);
            // Bridge methods run on a WebView background thread, so parsing and the callback are
            // posted to the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleJsCall(texts);
                }
            });
        }
    }

    @SuppressWarnings("unused")
	final class JsContractBridge {
        @JavascriptInterface
        public void signContractBack(String data, String status, String url) {
            // Both methods ignore their arguments and finish the hosting activity.
            mActivity.finish();
        }

        @JavascriptInterface
        public void bindCardBack(){
            mActivity.finish();
        }
    }
}
