/*
 * Hosts a web page inside a WebView and bridges it to native code. onCreate builds the WebView in
 * code, adds it to the binding's container, wires up a ShareWebViewModel and a WebViewHelper, and
 * registers a login broadcast receiver. Page events come back through WebViewHelper.WebCallback
 * (progress, file chooser, jsInterface). The view model drives the page through
 * ShareWebViewModel.WebViewCallback (loadUrl, executeJs, goBack, refresh). Back handling and the
 * result code depend on flags held by the view model, and onDestroy undoes what onCreate set up.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.WebViewHelper;
import com.velroza.kkmy.merchants.viewModel.ShareWebViewModel;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.WebViewBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONException;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, WebViewHelper.WebCallback,
        ShareWebViewModel.WebViewCallback{

    /**
     * Created in onCreate and set to null in onDestroy; each callback that uses it checks for null
     * first, so calls arriving after onDestroy do nothing.
     */
    private WebView webView;
    private ShareWebViewModel viewModel;
    private IntentRouter router;

    private WebViewBinding binding;

    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    private LoginSuccessReceiver loginReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);



        router = new IntentRouter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);




        // Built here and added to webViewLayout at full size; onDestroy removes it from that
        // container before destroying it.
        webView = new WebView(this);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        binding.webViewLayout.addView(webView, lp);


        viewModel = new ShareWebViewModel(this, this);
        binding.setViewModel(viewModel);

        // Besides being bound into the layout, the view model receives the binding object itself.
        viewModel.setBinding(binding);

        // The helper configures the WebView, and this activity receives progress, file-chooser
        // requests and JS bridge calls through WebCallback.
        WebViewHelper helper = new WebViewHelper(this);
        helper.configure(webView);
        helper.setCallback(this);

        binding.backButton.setOnClickListener(this);
        binding.rightButton.setOnClickListener(this);

        // Taps on the title area go to the view model's menu listener, not to onClick.
        binding.titleContainer.setOnClickListener(viewModel.menuClickListener);

        loginReceiver = new LoginSuccessReceiver();
        // A broadcast with action KKMYM_LOGIND_SUCCESS closes this screen; see
        // LoginSuccessReceiver.
        registerReceiver(loginReceiver, new IntentFilter("KKMYM_LOGIND_SUCCESS"));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatch is by view id; any other id only gets tracked below.
        switch (v.getId()) {
            case R.id.back_btn:
                handleBack();
                break;

            case R.id.btn_close:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Back is resolved in this order. When isYeePayFinished() is true, the screen closes with
     * RESULT_OK. While activePlatform is set, the page itself is asked through
     * platformCall('CanHandleBack'). Otherwise WebView history is walked, and only when no history
     * is left does the screen close, reporting RESULT_OK if a cart item was added.
     */
    private void handleBack() {
        if (viewModel.isYeePayFinished()) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        if (viewModel.activePlatform) {
            executeJs("javascript:webMutual.platformCall('CanHandleBack')");
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (viewModel.isCartAdded()) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // A full load clears activePlatform, so after a page finishes loading, back uses WebView
        // history until the flag is set again. Below 100 the bar is shown again if it was hidden,
        // then updated.
        if (newProgress >= 100) {
            viewModel.activePlatform = false;
            binding.webProgressBar.setVisibility(View.GONE);
        } else {
            if (binding.webProgressBar.getVisibility() == View.GONE) {
                binding.webProgressBar.setVisibility(View.VISIBLE);
            }
            binding.webProgressBar.setProgress(newProgress);
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, ValueCallback<Uri[]> uploadFiles, String acceptType) {
        viewModel.openFileChooser(uploadFile, uploadFiles);
    }

    /**
     * Entry point for calls from the page. model picks the action, handler and jsonData carry its
     * arguments, and callback is passed on to the view model handlers. Every call is first
     * appended to the view model's log; model values without a case are ignored after logging.
     */
    @Override
    public void jsInterface(int model, String handler, String jsonData, String callback) {
        if (webView == null) {
            return;
        }

        viewModel.appendLog("\nGet Js data \n" + " model = " + model + "  handler = " + handler + "\n" + "jsonData" + jsonData);

        switch (model) {
            case 0:
                viewModel.handleJsCall(handler, jsonData, callback);

                break;
            case 1:
                Logger.log("com.velroza.kkmy", "将数据传递到JS = " + handler + jsonData);
                // A JSONException from platform call handling is printed and dropped; nothing is
                // sent back from here.
                try {
                    viewModel.handlePlatformCall(handler, jsonData, callback);
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                break;
            case 2:
                viewModel.handleAppCall(handler, jsonData, callback);
                break;
            case 3:
                viewModel.showAlertMessage(jsonData);
                break;
            case 4://toast
                if (!TextUtils.isEmpty(jsonData)) {
                    Toast.makeText(this, jsonData, Toast.LENGTH_SHORT).show();

                }
                break;
            case 5:
                showProgress(null, getString(R.string.loading), true);
                break;
            case 6:
                dismissProgress();
                break;

            case 7://复制数据到剪切板
                viewModel.copyToClipboard(jsonData);
                break;

            // For navigation, handler carries a numeric route id, e.g. "12" becomes 12 for
            // IntentRouter; a non-numeric handler is printed and ignored.
            case 100://页面跳转
                try {
                    router.navigate(this, Integer.parseInt(handler), jsonData);
                } catch (NumberFormatException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                break;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.flushLog();

        // Teardown order is: detach from the parent, stop loading, turn off JavaScript and clear
        // state, then destroy. A WebView still attached to a view tree must not be destroyed.
        if (webView != null) {
            if (binding.webViewLayout != null) {
                binding.webViewLayout.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void loadUrl(String url) {
        // Null or empty URLs are skipped, as are calls after onDestroy.
        if (webView != null && !TextUtils.isEmpty(url)) {
            Logger.log("com.velroza.kkmy", "webView loadUrl");
            webView.loadUrl(url);
        }
    }

    @Override
    public void executeJs(String js) {
        // Script runs by loading a javascript: URL, so js must carry that scheme, as handleBack's
        // call does; each executed script is logged.
        if (webView != null && !TextUtils.isEmpty(js)) {
            Logger.log("com.velroza.kkmy", "webView loadData");
            webView.loadUrl(js);
            viewModel.appendLog("\n loadData to JS\n" + js);
        }
    }

    /**
     * Unlike handleBack, this ignores isYeePayFinished and activePlatform: it steps back in
     * history or closes, with RESULT_OK only if a cart item was added.
     */
    @Override
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (viewModel.isCartAdded()) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public void refresh() {
        if (webView != null) {
            // Reloads the current page through script rather than through WebView.reload().
            String javascript = "javascript:window.location.reload( true )";
            webView.loadUrl(javascript);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and routed through handleBack; other keys get default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the share SDK first, then to the view model.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finishes this screen when the login-success broadcast arrives; the action is checked again
     * even though the registered filter already limits it.
     */
    private class LoginSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("KKMYM_LOGIND_SUCCESS".equals(intent.getAction())) {
                finish();
            }
        }
    }

}
