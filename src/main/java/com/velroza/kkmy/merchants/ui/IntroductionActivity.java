package com.velroza.kkmy.merchants.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;

public class IntroductionActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private TextView titleView;
	private WebView webView;
	private TextView versionView;
	private TextView copyrightView;

	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_introduction);
		backButton = (Button) findViewById(R.id.btn_title_back);
		webView = (WebView) findViewById(R.id.wlv_introduction);
		titleView = (TextView) findViewById(R.id.tv_title);
		
		versionView = (TextView) findViewById(R.id.tv_versionInfo);
		copyrightView = (TextView) findViewById(R.id.tv_copyright);
	}

	@Override
	protected void initListeners() {
		titleView.setText(R.string.kkmy_introduction);
		backButton.setOnClickListener(this);
		
		String version = NetworkUtils.getPackageInfo(this, getPackageName()).versionName;
		// The version line is the app name, a full-width colon, then "v" and the package's
		// versionName as read through NetworkUtils.getPackageInfo.
		String versionInfo = getResources().getString(R.string.kkmy_appname) + "：" + "v" + version;
		versionView.setText(versionInfo);
		copyrightView.setText(R.string.kkmy_copyright);
		
		webView.loadUrl(UrlBuilder.getIntroductionUrl());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// After the base teardown, loading is stopped and the WebView destroyed, so it does no
		// more work once the screen is gone.
		webView.stopLoading();
		webView.destroy();
	}
	
}
