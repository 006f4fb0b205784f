/*
 * Runs a background re-login with the stored account and token when started with an intent. A
 * start command records fromTag, and startAutoLogin calls LoginHelper. The login callbacks either
 * end the service through finishService or, on error code 000006, run performLogout. performLogout
 * wipes local login data, sends a logout request and then routes the user back to LoginActivity.
 * fromTag 1 marks a caller that wants the RECEIVER_LOGIN_COMPLETE broadcast instead of a toast or
 * the login screen.
 */
package com.velroza.kkmy.merchants.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.LoadCallback;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.LoginHelper;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.kkmy.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class AutoLoginService extends Service {

	private LoginHelper loginHelper;

	/**
	 * Read later inside async callbacks, so a newer start command overwrites the value an earlier
	 * login's callback will see.
	 */
	private int fromTag;

	private MerchantInfoStore session;

	@Override
	public void onCreate() {
		super.onCreate();
		session = new MerchantInfoStore(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent skips login entirely, and nothing here calls stopSelf for it.
		if (intent != null) {
			fromTag = intent.getIntExtra("fromTag", 0);
			startAutoLogin();
		}
		return START_NOT_STICKY;
	}

	private void startAutoLogin() {
		// Not logged in: stop at once, still sending the completion broadcast when fromTag is 1.
		if (!session.isLoginState()) {
			finishService();
			return;
		}
		String account = session.getLastAccount();
		String password = CommonUtils.getEncryptedToken(this);
		// The helper is created once and reused; setListener below replaces the callback on every
		// start.
		if (loginHelper == null) {
			loginHelper = new LoginHelper(this);
		}
		loginHelper.setListener(new LoadCallback() {
			@Override
			public void onCancel() {
				Logger.log("com.velroza.kkmy", "静默登录onSuccess");
				finishService();
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onError(String errorCode, String error) {
				// token rejected by the server: log the user out
				if ("000006".equals(errorCode)) {
					performLogout();
					// Only callers other than fromTag 1 see the server's message as a toast.
					if (fromTag != 1) {
						Toast.makeText(AutoLoginService.this, error, Toast.LENGTH_SHORT).show();
					}
				} else {
					finishService();
				}
			}
		});

		loginHelper.login(account, password, true);
	}

	private void performLogout() {
		new SettingPreferences(this).clearSettings(this);
		session.clearPassword(this);
		session.setLoginState(this, false);
		session.setHaveHistoryInquiry(false);
		session.setHaveNewInquiry(false);
		requestLogout();
		// Other callers get a one-second delay before the MERCHANTS_LOGIN_OUT broadcast and the
		// login screen; fromTag 1 stops right away and gets RECEIVER_LOGIN_COMPLETE instead.
		if (fromTag != 1) {
			logoutHandler.sendEmptyMessageDelayed(1, 1000);
		} else {
			finishService();
		}
	}

	/**
	 * Built with the no-argument constructor while the service object is created, so it runs on
	 * that thread's looper, which for a Service is the main thread.
	 */
	private Handler logoutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				sendBroadcast(new Intent("MERCHANTS_LOGIN_OUT"));
				Intent intent = new Intent(AutoLoginService.this, LoginActivity.class);
				// Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// This path stops without the RECEIVER_LOGIN_COMPLETE broadcast that finishService
				// sends.
				stopSelf();
			}
			super.handleMessage(msg);
		}
	};

	private void requestLogout() {

		Map<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("tel", CommonUtils.getUserPhone(AutoLoginService.this));
		requestParams.put("usertype", "1");
		requestParams.put("onlineId", "");

		String url = ServerUrls.buildMerchantUrlNoParams(this, "/merchant/logout.do");
		Map<String, String> mapHeaders = ApiRequests.buildRequestParams(this, requestParams);

		Logger.log("test", ApiRequests.buildUrl(this,url,requestParams));
		// Every callback is empty, so the logout request goes out without waiting on its outcome;
		// local state is already cleared before it is sent.
		ResponseHandler responseHandler = new ResponseHandler(this) {
			@Override
			public void onError(String errorCode, String errorMessage) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(Object response) {
				handleResponse((DefaultResponse) response);
			}

			public void handleResponse(DefaultResponse response) {
			}
		};

		// method 1: POST
		ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, responseHandler, responseHandler);
		ApiRequests.sendRequestWithTag(AutoLoginService.this, request.withParams(mapHeaders), "login_out");
	}

	private void finishService() {
		if (fromTag == 1) {
			sendBroadcast(new Intent("RECEIVER_LOGIN_COMPLETE"));
		}
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
