/*
 * Posts a QR-code request for the stored account: the screen shows the account name, and the
 * refresh button sends the session id, user id and lqCode to the CMS endpoint loginQrcode1.json.
 * Callers open it through start with startActivityForResult. A successful reply sets RESULT_OK and
 * finishes; the title back button finishes with no result set. The type extra chooses between a
 * plain code request and one that also carries order and payment fields.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.SubmitSuccessResponse;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginPcActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton, refreshButton;
	private TextView titleView, qrContentView;
	private MerchantInfoStore session;
	private String lqCode;
	
	private int type;
	private String oId;
	private int payActType;
	private int accountType;
	
	/**
	 * Packs each argument into an extra under its own name for readIntent to read back;
	 * requestCode is returned to the caller's onActivityResult.
	 */
	public static void start(Activity activity, int requestCode, int type, String lqCode, String oId, int payActType, int accountType) {
		Intent intent = new Intent(activity, LoginPcActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("lqCode", lqCode);
		intent.putExtra("oId", oId);
		intent.putExtra("payActType", payActType);
		intent.putExtra("accountType", accountType);
		activity.startActivityForResult(intent, requestCode);
	}

	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras leave the ints at 0 and the strings null.
			type = intent.getIntExtra("type", 0);
			lqCode = intent.getStringExtra("lqCode");
			oId = intent.getStringExtra("oId");
			payActType = intent.getIntExtra("payActType", 0);
			accountType = intent.getIntExtra("accountType", 0);
		}
	}

	private void requestLoginQrcode() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.kkmy_no_network, Toast.LENGTH_SHORT).show();
		} else {
			showProgress(null, null, true);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("mphsess_id", session.getSessionId());
			params.put("uId", session.getUserId());
			params.put("lqCode", lqCode);
			// type 1 sends codeType 2 together with oId, payActType and accountType; any other
			// type sends codeType 1 and no order fields.
			if (type == 1) {
				params.put("codeType", 2);
				params.put("oId", oId);
				params.put("payActType", payActType);
				params.put("accountType", accountType);
			} else {
				params.put("codeType", 1);
			}
			// The string map returned by RequestSigner.sign, not the raw params, becomes the
			// request parameters.
			Map<String, String> signParams = RequestSigner.sign(this, params);

			String url = UrlBuilder.getCmsUrl(this,
					"/cms/loginQrcode1.json");
			RequestCallback callback = new RequestCallback(this) {

				// Any successful reply ends the screen with RESULT_OK; the response body is not
				// inspected.
				public void handleResponse(SubmitSuccessResponse data) {
					LoginPcActivity.this.setResult(RESULT_OK);
					LoginPcActivity.this.finish();
				}
				
				@Override
				public void onCompleted() {
					LoginPcActivity.this.dismissProgress();
				}
				
				@Override
				public void onError(String errCode, String errMsg) {
					LoginPcActivity.this.dismissProgress();
					Toast.makeText(LoginPcActivity.this, errMsg, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(Object data) {
					handleResponse((SubmitSuccessResponse) data);
				}
			};
			
			executeRequest(new ApiRequest(1, url, SubmitSuccessResponse.class, callback, callback).setParams(signParams));
		}
	}

	@Override
	protected void initData() {
		readIntent();
		session = new MerchantInfoStore(this);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_login_pc);
		titleView = (TextView) findViewById(R.id.tv_title);
		qrContentView = (TextView) findViewById(R.id.tv_qrcode_content);
		refreshButton = (Button) findViewById(R.id.btn_refresh_qrcode);
		backButton = (Button) findViewById(R.id.btn_title_back);
	}

	@Override
	protected void initListeners() {
		titleView.setText(R.string.kkmy_qrcode_login_title);
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		
		// The QR content text shows the stored account name, not a value returned by the server.
		qrContentView.setText(session.getAccountName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_back:
			finish();
			break;
		case R.id.btn_refresh_qrcode:
			requestLoginQrcode();
			break;

		default:
			break;
		}
	}
}
