/*
 * Scans a QR code to find a merchant and returns that merchant's details to the activity that
 * opened this one. onDecodeResult rejects empty scans, and handleScanCode checks the format and
 * parsed content before queryMerchantByCode sends a signed POST request. On success
 * handleScanResult packs the merchant fields into the result intent and finishes; on failure it
 * shows a toast. bindData also places the hint text relative to the screen size, and onClick
 * switches the flashlight on and off.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.ScanCodeBean;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.MerchantScanResponse;
import com.velroza.kkmy.merchants.ui.base.CaptureBaseActivity;
import com.velroza.kkmy.merchants.zxing.camera.CameraController;
import com.velroza.kkmy.merchants.zxing.view.ViewfinderView;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 采购页扫一扫activity
 */
public class MerchantQcodeActivity extends CaptureBaseActivity implements
		View.OnClickListener {

	private Button torchButton;
	private Button backButton;
	private TextView titleView;
	private TextView hintView;

	/**
	 * A response body with a null result counts as a failure: its message is shown, or
	 * tip_unexception if that message is empty. Otherwise the five merchant fields are returned
	 * with RESULT_OK.
	 */
	private void handleScanResult(MerchantScanResponse response) {
		if (response.getBody().getResult() == null) {
			String message = response.getBody().getMessage();
			Toast.makeText(this,
				TextUtils.isEmpty(message) ? getResources().getString(
					R.string.tip_unexception) : message,
				Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			// Concatenating with "" stores merchantId as a String extra, so the caller must read
			// it with getStringExtra.
			intent.putExtra("merchantId", ""
					+ response.getBody().getResult().getMerchantId());
			intent.putExtra("merchantName", response.getBody()
					.getResult().getMerchantName());
			intent.putExtra("provinceCode", response.getBody()
					.getResult().getProvinceCode());
			intent.putExtra("cityCode", response.getBody().getResult()
					.getCityCode());
			intent.putExtra("regionCode", response.getBody()
					.getResult().getRegionCode());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * With no network it only shows err_net and sends nothing. Otherwise it opens a progress
	 * dialog and sends the request.
	 */
	private void queryMerchantByCode(String recommendCode) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.err_net, Toast.LENGTH_SHORT).show();
		} else {
			showProgress(null, null, true);
			Map<String, Object> parmas = new HashMap<String, Object>();
			parmas.put("recommendCode", recommendCode);
			// The signed string map, not the raw map, becomes the request parameters; the raw map
			// is only used for logging.
			Map<String, String> queryParams = RequestSigner.signParams(this,
					parmas);

			String url = UrlBuilder.buildUrl(this,
					"/merchant/getMerchantInfoByRCode.do");
			Logger.log("com.velroza.kkmy", "药店扫一扫params："
					+ parmas.toString());
			Logger.log(
					"com.velroza.kkmy",
					"药店扫一扫："
							+ UrlBuilder.buildUrlWithParams(this,
									"/merchant/getMerchantInfoByRCode.do",
									parmas));

			// The same callback object is passed twice to ApiRequest, once for each listener
			// argument, so it receives both results and errors.
			RequestCallback<MerchantScanResponse> callback = new RequestCallback<MerchantScanResponse>(this) {

				@Override
				public void onSuccess(MerchantScanResponse result) {
					handleResponse(result);
				}

				@Override
				public void onError(String code, String msg) {
					// Only error code "1001" closes the dialog itself and also closes the scanner.
					// Any other error shows msg, or tip_unexception if msg is empty, and scanning
					// stays open.
					if (code.equals("1001")) {
						dismissProgress();
						Toast.makeText(MerchantQcodeActivity.this, msg,
								Toast.LENGTH_SHORT).show();
						finish();
					} else {
						String message = TextUtils.isEmpty(msg) ? getResources()
								.getString(R.string.tip_unexception)
								: msg;
						Toast.makeText(MerchantQcodeActivity.this,
								message, Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onCompleted() {
					dismissProgress();
				}

				public void handleResponse(MerchantScanResponse response) {
					handleScanResult(response);
				}
			};
			// 1 为 POST
			ApiRequest<MerchantScanResponse> r = new ApiRequest<MerchantScanResponse>(
					1, url, MerchantScanResponse.class, callback, callback);
			executeRequest(r.setParams(queryParams));
		}
	}

	private void checkIntentExtras() {
		Intent intent = getIntent();
		if (intent == null) {

		}
	}

	/**
	 * 初始化
	 */
	@Override
	protected void initData() {
		super.initData();
		checkIntentExtras();
	}

	/**
	 * 解析Result数据
	 */
	public void handleScanCode(Result result) {
		ScanCodeBean scanCodeBean = NetworkUtils
				.parseScanCode(result.getText());
		if ("QR_CODE".equals(result.getBarcodeFormat().name())
				&& scanCodeBean != null
				&& scanCodeBean.getCodeType() == 103
				&& !TextUtils.isEmpty(scanCodeBean.getCode())) {
			queryMerchantByCode(scanCodeBean.getCode());
		} else {
			showScanMessage(R.string.text_scan_code_invalid_hint);
		}
	}

	@Override
	public void onDecodeResult(Result result, Bitmap bitmap) {
		// The base handling runs first, then empty text is rejected before any parsing is tried.
		super.onDecodeResult(result, bitmap);
		if (TextUtils.isEmpty(result.getText())) {
			showScanMessage(R.string.text_scan_code_invalid_hint2);
		} else {
			handleScanCode(result); // 有结果，开始解析
		}
	}

	/**
	 * Opened for a result. On success the caller's onActivityResult gets RESULT_OK and the
	 * merchant extras, keyed under the same requestCode.
	 */
	public static void start(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, MerchantQcodeActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 初始化View布局
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_merchant_qcode);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinderView);
		backButton = (Button) findViewById(R.id.btnGoBack);
		torchButton = (Button) findViewById(R.id.btnFlashlight);
		titleView = (TextView) findViewById(R.id.txtTitle);
		hintView = (TextView) findViewById(R.id.txtTip2);
	}

	@Override
	protected void bindData() {
		titleView.setText(R.string.text_scan_code_title);
		backButton.setOnClickListener(this);
		torchButton.setOnClickListener(this);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hintView
				.getLayoutParams();
		// Computes the hint's bottom margin as (screen height − 48dp − ¾ of screen width) × 3/5 −
		// 25dp. For example, with a 1920 by 1080 screen where 48dp is 144 px and 25dp is 75 px:
		// (1920 − 144 − 810) × 0.6 − 75 = 504.6, which the int cast truncates to 504.
		int hintHeight = (int) ((DensityUtils.getScreenHeight(this)
				- DensityUtils.dipToPx(this, 48.0f)
				- DensityUtils.getScreenWidth(this) * 3.0f / 4.0f)
				* 3.0f / 5.0f - DensityUtils.dipToPx(this, 25.0f));

		layoutParams.bottomMargin = hintHeight;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnGoBack:
			finish();
			break;
		case R.id.btnFlashlight:// 开关闪光灯
			// The button label tracks the flashlight state. If it shows text_close, the light is
			// treated as on: it is switched off and the label becomes text_open, and the reverse
			// happens otherwise.
			if (getString(R.string.text_close).equals(torchButton.getText())) {
				CameraController.get().closeFlashlight();
				torchButton.setText(R.string.text_open);
			} else {
				CameraController.get().openFlashlight();
				torchButton.setText(R.string.text_close);
			}
			break;
		}
	}
}
