/*
 * Syncs the merchant's notification and display settings with the server in both directions,
 * choosing the direction from the flag extra of each start command. Flag 0 fetches the settings
 * and writes them into SettingPreferences; flag 1 reads SettingPreferences and uploads them. Both
 * reuse the requestParams map, record the outcome through appSettings flags, and let the response
 * handler stop the service. Values travel as y/n strings, made by toYesNo on the way out and read
 * by parseYesNo on the way in.
 */
package com.velroza.kkmy.merchants.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.SettingResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.kkmy.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class SettingService extends Service {

	private SettingPreferences appSettings;

	private MerchantInfoStore session;

	/**
	 * Shared by both operations and cleared at the start of each, so keys from the previous
	 * request do not carry into the next.
	 */
	private Map<String, Object> requestParams;

	@Override
	public void onCreate() {
		super.onCreate();
		requestParams = new HashMap<String, Object>();
		appSettings = new SettingPreferences(this);
		session = new MerchantInfoStore(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		dispatchFlag(intent);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void dispatchFlag(Intent intent) {
		if (intent == null)
			return;
		// A missing extra yields -1, which, like any value other than 0 or 1, falls to default;
		// that path and a null intent make no request and never call stopSelf.
		int flag = intent.getIntExtra("flag", -1);
		switch (flag) {
		case 0:
			fetchSettings();
			break;
		case 1:
			saveSettings();
			break;
		default:
			break;
		}
	}

	/**
	 * 上传用户设置或者设置用户推送开关设置
	 */
	private void saveSettings() {
		requestParams.clear();
		requestParams.put("merchantId", session.getMerchantStaffId());
		requestParams.put("wifiShowImage", toYesNo(appSettings.isWifiEnabled()));
		requestParams.put("dialogMsgRemind", toYesNo(appSettings.isDialogEnabled()));
		requestParams.put("receiveServiceRemind", toYesNo(appSettings.isConsultEnabled()));
		requestParams.put("systemMsgRemind", toYesNo(appSettings.isSystemEnabled()));
		requestParams.put("set1", toYesNo(appSettings.isOrderEnabled()));

		Logger.log("com.velroza.kkmy", requestParams.toString());
		
		// This URL with parameters is built only for the log line; the real request below posts to
		// the URL without parameters and sends the values as POST params.
		Logger.log("com.velroza.kkmy", "设置信息："+ServerUrls.buildMerchantUrl(this, "/merchant/merchantStatusSetting.do", requestParams));

		ResponseHandler responseHandler = new ResponseHandler(this) {
			@Override
			public void onError(String errorCode, String errorMessage) {
				appSettings.setUploadSettingSuccess(SettingService.this, false);
			}

			@Override
			public void onFinished() {
				// stopSelf() without a start id ends the service even if a later command's request
				// is still in flight.
				stopSelf();
			}

			@Override
			public void onSuccess(Object response) {
				handleResponse((DefaultResponse) response);
			}

			public void handleResponse(DefaultResponse response) {
				appSettings.setUploadSettingSuccess(SettingService.this, true);
			}
		};

		// method 1: POST
		ApiRequest request = new ApiRequest(Request.Method.POST, ServerUrls.buildMerchantUrlNoParams(this, "/merchant/merchantStatusSetting.do"), DefaultResponse.class, responseHandler, responseHandler);
		ApiRequests.sendRequestWithTag(this, request.withParams(ApiRequests.buildRequestParams(this, requestParams)), "saveUserSettings");
	}

	/**
	 * 获取用户设置信息
	 */
	private void fetchSettings() {
		requestParams.clear();
		requestParams.put("merchantId", session.getMerchantStaffId());
		ResponseHandler responseHandler = new ResponseHandler(this) {
			@Override
			public void onError(String errorCode, String errorMessage) {
				// Marks the fetch as failed so the stored flag reflects this attempt.
				appSettings.setGetSettingSuccess(SettingService.this, false);
				stopSelf();
			}

			@Override
			public void onFinished() {
				stopSelf();
			}

			@Override
			public void onSuccess(Object response) {
				handleResponse((SettingResponse) response);
			}

			public void handleResponse(SettingResponse response) {
				applySettings(response);
			}
		};
		ApiRequests.sendRequestWithTag(this, new ApiRequest(Request.Method.POST, ServerUrls.buildMerchantUrlNoParams(this, "/merchant/getSetting.do"), SettingResponse.class, responseHandler, responseHandler).withParams(ApiRequests.buildRequestParams(this, requestParams)),
				"getUserSettings");
	}

	private void applySettings(SettingResponse response) {
		if (response == null) {
			return;
		}
		// With no body or result the method returns before setGetSettingSuccess, so that flag
		// keeps whatever value it had before this fetch.
		if (response.getBody() == null || response.getBody().getResult() == null) {
			return;
		}
		appSettings.setGetSettingSuccess(this, true);
		// The argument order must match SettingPreferences.saveSettings: wifi image, dialog,
		// receive service, system, then set1, the same order in which saveSettings here uploads
		// them.
		appSettings.saveSettings(this, parseYesNo(response.getBody().getResult().getWifiShowImage()), parseYesNo(response.getBody().getResult().getDialogMsgRemind()), parseYesNo(response.getBody().getResult().getReceiveServiceRemind()),
				parseYesNo(response.getBody().getResult().getSystemMsgRemind()), parseYesNo(response.getBody().getResult().getSet1()));
	}

	// a missing value counts as enabled
	private boolean parseYesNo(String yesNo) {
		if (yesNo == null) {
			return true;
		}
		// Accepts either case, so the lowercase y from toYesNo round-trips; for example, N or n
		// gives false.
		return "Y".equals(yesNo) || "y".equals(yesNo);
	}

	private String toYesNo(boolean b) {
		// For example, an enabled wifi image setting is sent as y and a disabled one as n.
		return b ? "y" : "n";
	}

}
