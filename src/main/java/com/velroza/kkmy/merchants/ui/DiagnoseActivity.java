/*
 * Shows a diagnostics screen with device maker and model, app version and channel, OS, storage,
 * resolution, login and merchant state, and network, carrier and Wi-Fi details. All values are
 * read once in initView from NetworkUtils, UrlBuilder, ChannelUtil and MerchantInfoStore. The
 * screen also offers a screenshot action that needs a storage card, and a button that opens a
 * fixed API test page in WebViewActivity.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.utils.ChannelUtil;

public class DiagnoseActivity extends BaseActivity implements View.OnClickListener{

	Button backButton;
	TextView titleView;
	TextView screenshotView;
	TextView manufacturerView;
	TextView appVersionView;
	TextView channelView;
	TextView osView;
	TextView storageView;
	TextView memoryView;
	TextView resolutionView;
	TextView loginStatusView;
	TextView merchantView;
	TextView networkView;
	TextView ipView;
	TextView carrierView;
	TextView wifiView;
	Button testButton;
	public static String diagnosticPath = "/?rgecdiag";
	/**
	 * Page loaded by the test button, passed to WebViewActivity under the url extra.
	 */
	private static String apiTestUrl = "http://img.test.example/app/upload/activity/static/apitest/index.html";
	/**
	 * Set to this in initData and used as the Context in initView and its listeners, so initData
	 * has to run before initView.
	 */
	DiagnoseActivity activity;

	@Override
	protected void initData() {
		activity = this;
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, DiagnoseActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.ui_activity_diagnose);
		testButton = (Button) findViewById(R.id.btn_diagnose_test);

		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText("诊断信息");

		backButton = (Button) findViewById(R.id.back_button);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
		
		screenshotView = (TextView) findViewById(R.id.diagnose_screenshot);
		screenshotView.setText("截屏");
		screenshotView.setVisibility(View.VISIBLE);
		screenshotView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Without a storage card the screenshot is refused with a toast and nothing is
				// captured.
				if (!NetworkUtils.hasSdCard()) {
					Toast.makeText(activity, "没有找到存储卡无法截屏", Toast.LENGTH_SHORT).show();
					return;
				}
				new Runnable(){
					@Override
					public void run() {
						NetworkUtils.takeScreenshot(DiagnoseActivity.this.activity);
					}
				}.run();
			}
		});

		manufacturerView = (TextView) findViewById(R.id.diagnose_manufacturer);
		appVersionView = (TextView) findViewById(R.id.diagnose_app_version);
		channelView = (TextView) findViewById(R.id.diagnose_channel); 
		osView = (TextView) findViewById(R.id.diagnose_os);
		storageView = (TextView) findViewById(R.id.diagnose_storage);
		memoryView = (TextView) findViewById(R.id.diagnose_memory);

		resolutionView = (TextView) findViewById(R.id.diagnose_resolution);

		loginStatusView = (TextView) findViewById(R.id.diagnose_login_status);
		merchantView = (TextView) findViewById(R.id.diagnose_merchant);

		networkView = (TextView) findViewById(R.id.diagnose_network);
		ipView = (TextView) findViewById(R.id.diagnose_ip);

		carrierView = (TextView) findViewById(R.id.diagnose_tel_carrier);
		wifiView = (TextView) findViewById(R.id.diagnose_wifi);

		manufacturerView.setText(android.os.Build.MANUFACTURER + "/"
				+ android.os.Build.MODEL);

		appVersionView.setText(UrlBuilder.getAppVersion());
		channelView.setText(UrlBuilder.getAppChannel());
		osView.setText(NetworkUtils.getOsName(activity) + "/" + android.os.Build.VERSION.RELEASE  );

		// 存储空间
		storageView.setText(NetworkUtils.getStorageInfo(activity));

		resolutionView.setText(NetworkUtils.getResolution(activity));

		MerchantInfoStore userSession = new MerchantInfoStore(activity);
		// Concatenating with an empty string turns the stored ids into text for display.
		String userId = "" + userSession.getUserId();
		String merchantId = "" + userSession.getUserMerchantId();

		// A logged-in user is shown as userId(merchantId); otherwise the not-logged-in text is
		// shown.
		if (userSession.isLogin()) {
			loginStatusView.setText(userId + "(" + merchantId + ")");
		} else {
			loginStatusView.setText("未登录");
		}

		// A merchant id of 0 counts as no merchant, so the not-logged-in text is shown instead of
		// name(id).
		if (userSession.getMerchantId() == 0) {
			merchantView.setText("未登录");
		} else {
			merchantView.setText(new MerchantInfoStore(activity).getMerchantName() + "("
					+ new MerchantInfoStore(activity).getMerchantId() + ")");
		}

		networkView.setText(ChannelUtil.getChannel(activity));

		// The IP row keeps the unavailable text unless both checks pass and formatting succeeds; a
		// NumberFormatException is caught and leaves that default.
		String ip = "不可用";
		if (NetworkUtils.hasSdCard()) {
			if (NetworkUtils.isNetworkAvailable() != null) {
				try {
					ip = NetworkUtils.formatSize(NetworkUtils.isNetworkAvailable());
				} catch (NumberFormatException e) {

				}
			}
		}
		ipView.setText(ip);
		carrierView.setText(NetworkUtils.getCarrierName(activity));
		wifiView.setText(NetworkUtils.getWifiInfo(activity));
	}

	@Override
	protected void bindListeners() {
		// Only the test button is wired here; the back and screenshot listeners are set in
		// initView.
		testButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()) {
			case R.id.btn_diagnose_test:
				//拉起 API测试
				intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("url", apiTestUrl);
				// The fromTest extra tells WebViewActivity that the page was opened from this test
				// screen.
				intent.putExtra("fromTest",true);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
}
