/*
 * Shows the service rules in a WebView, loading the URL from ServerUrls.getServiceRuleUrl in
 * initListeners after the title and back button are set. The back button finishes the screen.
 * onDestroy stops any load still in progress and destroys the WebView.
 */
package com.velroza.kkmy.merchants.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ServiceRuleActivity extends BaseActivity implements View.OnClickListener {

    private Button backButton;

    private WebView webView;
    private TextView titleView;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        setContentView(R.layout.service_rule);
        backButton = (Button) findViewById(R.id.back_btn);
        webView = (WebView) findViewById(R.id.webview);
        titleView = (TextView) findViewById(R.id.title_tv);
    }

    @Override
    protected void initListeners() {
        titleView.setText(R.string.service_rule_string);
        backButton.setOnClickListener(this);
        webView.loadUrl(ServerUrls.getServiceRuleUrl());
    }

    @Override
    protected void onDestroy() {
        // Stopping and destroying the WebView releases its page and resources when the screen goes
        // away.
        super.onDestroy();
        webView.stopLoading();
        webView.destroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            finish();
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
