/*
 * Maps numeric route codes to screens and starts them. A route's activity class comes from the
 * asset activity_setting.properties, with HomeActivity as the fallback. putRouteExtras turns the
 * JSON parameter string into intent extras, and some routes swap the target class or add fixed
 * extras. Before any launch, shouldInterceptRoute (and, for result-returning starts,
 * interceptForResult) asks PermissionChecker2 whether the route is blocked. Route 1034 also
 * creates a WechatAuthHelper whose listener posts the bind request through ApiRequests and stores
 * the bound state.
 */
package com.velroza.kkmy.merchants.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.result.BalancePayLimitsResult;
import com.velroza.kkmy.merchants.view.activity.FlagShipBusinessActivity;
import com.velroza.kkmy.merchants.view.activity.HeadQuarterOrderManagerActivity;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailAttactActivity;
import com.sollavex.kkmy.share.ShareAuthHelper;
import com.sollavex.kkmy.share.WechatAuthHelper;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.HomeActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 用户行为路由
 * 
 */
public class IntentRouter {

	/**
	 * Table from route code to activity class name, loaded once in the constructor.
	 */
	private Properties settings;
	private Context context;
	private MerchantInfoStore sessionConfig;
	private SettingPreferences storeConfig;
	private PermissionChecker2 routeHelper;
	private WechatAuthHelper wxBinder;
	/**
	 * Set to true only by a successful bind response.
	 */
	private boolean wxBound;
	/**
	 * Supplied through setBalanceLimits and passed unchanged to checkBalanceResult for route 1061;
	 * it is null until set.
	 */
	private BalancePayLimitsResult balanceLimits;

	/**
	 * On completion, reads openid and unionid from the result map and posts them to the server.
	 * Errors show a toast, while start and cancel do nothing.
	 */
	private ShareAuthHelper.AuthCallback wxBindListener = new ShareAuthHelper.AuthCallback() {

		@Override
		public void onComplete(Map<String, String> result) {
			String openId = result.get("openid");
			String unionId = result.get("unionid");
			bindWechat(openId,unionId);
		}
		
		@Override
		public void onError(Throwable e) {
			Toast.makeText(context,context.getString(R.string.err_wxbind_fail),Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onStart() {
			
		}

		@Override
		public void onCancel() {}

	};
	
	/**
	 * Each instance re-reads the properties asset and builds its own preference and checker
	 * helpers, so the static createFlagShipIntent factories pay this cost on every call.
	 */
	public IntentRouter(Context context) {
		this.context = context;
		this.settings = loadProperties(context, "activity_setting.properties");
		this.sessionConfig = new MerchantInfoStore(context);
		this.storeConfig = new SettingPreferences(context);
		this.routeHelper = new PermissionChecker2(context);
	}

	/**
	 * Reads the asset as UTF-8 properties. Any failure, such as a missing asset, returns null
	 * rather than an empty Properties.
	 */
	public static Properties loadProperties(Context context, String path) {
		Properties properties = new Properties();
		try {
			InputStream ins = context.getAssets().open(path);
			properties.load(new InputStreamReader(ins, "UTF-8"));
		} catch (Exception e) {
			properties = null;
			ThrowableExtension.printStackTrace(e);
		}

		return properties;
	}

	private String getActivityClassName(int route) {
		// The route is looked up as a decimal string key, e.g. 1024 reads key "1024". Unknown
		// routes map to HomeActivity.
		return settings.getProperty("" + route, HomeActivity.class.getName());
	}

	public Intent createIntent(Context context, int route, String jsonParam) {
		String className = getActivityClassName(route);
		Intent intent = new Intent();
		intent.setClassName(context, className);
		if (HomeActivity.class.getName().equals(className)) {
			// For HomeActivity, CLEAR_TOP with SINGLE_TOP reuses the existing instance and
			// finishes the activities above it, instead of stacking a new home screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		
		// Extras are added after the class is set, so putRouteExtras may still replace the target
		// class (routes 1024, 1005 and 1013).
		putRouteExtras(intent, route, jsonParam);
		return intent;
	}

	/**
	 * Routes 1002 and 1021 to 1023 get no extras at all. Route 1051 parses with its own route code
	 * so its url key is rewritten. Routes 1035 and 1034 ignore jsonParam and add fixed extras.
	 * Every other route copies jsonParam's fields as extras.
	 */
	public void putRouteExtras(Intent intent, int route, String jsonParam) {
		switch (route) {
		case 1002:
		case 1021:
		case 1022:
		case 1023: {
			break;
		}
		case 1024: {
			// When getIschain() returns 1, the target becomes HeadQuarterOrderManagerActivity
			// instead of the configured class.
			if (sessionConfig.getIschain() == 1) {
				intent.setClass(context, HeadQuarterOrderManagerActivity.class);
			}
			putParamExtras(intent, jsonParam);
			break;
		}
		case 1005: {
			handleProcureDetail(context, intent, route, jsonParam);
			putParamExtras(intent, jsonParam);
			break;
		}
		case 1013: {
			handleFlagShip(context, intent, route, jsonParam);
			putParamExtras(intent, jsonParam);
			break;
		}
		case 1051: {
			putParamsFromJson(intent, route, jsonParam);
			break;
		}
		case 1035: {
			intent.putExtra("activityType", 1);
			intent.putExtra("merchantStaffId", sessionConfig.getMerchantStaffId());
			intent.putExtra("showSkip", false);
			break;
		}
		case 1034: {
			// Reads the bind flag from a fresh SettingPreferences. When it is unset, no extras are
			// added and the configured screen opens without a url.
			if (new SettingPreferences(context).isBindWeixin()) {
				intent.putExtra("url", ServerUrls.getRedEnvelopeListUrl());
				intent.putExtra("urlType", 5);
				intent.putExtra("hideNav", false);
			}
			break;
		}
		default:
			putParamExtras(intent, jsonParam);
			break;
		}
	}

	public void putParamExtras(Intent intent, String jsonParam) {
		putParamsFromJson(intent, -1, jsonParam);
	}

	/**
	 * Listed id keys become int extras, title is renamed titleStr, hasTitle becomes the inverse
	 * boolean hideNav, and for route 1051 url gets the merchant home page appended. Every other
	 * key is put as a String. A non-numeric value for an int key throws NumberFormatException,
	 * which is caught below and stops the remaining entries from being added.
	 */
	private void putParamsFromJson(Intent intent, int route, String jsonParam) {
		Set<Map.Entry<String,Object>> paramSet = parseParams(jsonParam);
		try {
			if (paramSet != null && paramSet.size() > 0) {
				for (Map.Entry<String, Object> entry : paramSet) {
					String key = entry.getKey();
					Object value = entry.getValue();

					if ("gId".equals(key) || "serviceId".equals(key)
							|| "dialogId".equals(key) || "ba_id".equals(key)
							|| "".equals(key) || "".equals(key)
							|| "orderStatus".equals(key)
							|| "".equals(key)
							|| "orderId".equals(key) || "eType".equals(key)
							|| "suType".equals(key) || "vcFromType".equals(key)) {
						intent.putExtra(key, Integer.parseInt(String.valueOf(value)));
					} else if ("title".equals(key)) {
						intent.putExtra("titleStr", String.valueOf(value));
					} else if ("hasTitle".equals(key)) {
						// Only "1" or "true" (case-sensitive) show the navigation bar; any other
						// value, such as "0", "false" or "TRUE", hides it.
						if ("1".equals(String.valueOf(value))
								|| "true".equals(String.valueOf(value))) {
							intent.putExtra("hideNav", false);
						} else {
							intent.putExtra("hideNav", true);
						}
					} else if (route == 1051 && "url".equals(key)) {
						String url = buildHomeUrl(String.valueOf(value));
						intent.putExtra("url", url);
					} else {
						intent.putExtra(key, String.valueOf(value));
					}
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Intercepted routes are dropped silently. Routes 1041 and 1061 go to PermissionChecker2
	 * instead of starting an activity. Other routes start the intent from createIntent, which adds
	 * no FLAG_ACTIVITY_NEW_TASK, so context should be an Activity.
	 */
	public void navigate(Context context, int route, String jsonParam) {
		if (shouldInterceptRoute(route)) {
			return;
		}
		
		switch (route) {
		case 1041: {
			String errorCode = routeHelper.getErrorCode(route);
			routeHelper.openEnterprise(errorCode, context);
			break;
		}
		case 1061: {
			routeHelper.checkAccountAccess(context);
			break;
		}
		default: {
			Intent intent = createIntent(context,route,jsonParam);
			context.startActivity(intent);
		}
		}

	}

	/**
	 * 检查路由
	 */
	private boolean shouldInterceptRoute(int route) {
		// Returns true to block the route. Most cases fetch the route's error code and run one
		// PermissionChecker2 check. Route 1033 is also blocked when no store id is stored, and
		// 1055 and 1056 are blocked when hasBoundShop returns true.
		switch (route) {
		case 1027:
		case 1028: {
			String errorCode = routeHelper.getErrorCode(route);
			return routeHelper.isNotCertified(errorCode);
		}
		case 1044:
		case 1045: {
			String errorCode = routeHelper.getErrorCode(route);
			return routeHelper.isStaffDisabled(errorCode);
		}
		case 1033: {
			String errorCode = routeHelper.getErrorCode(route);
			return !routeHelper.checkStaffEnabled(errorCode) || TextUtils.isEmpty(sessionConfig.getStoreId());
		}
		case 1024:
		case 1051 : {
			String errorCode = routeHelper.getErrorCode(route);
			return routeHelper.checkShopkeeper(errorCode, false);
		}
		case 1026: {
			String errorCode = routeHelper.getErrorCode(route);
			return routeHelper.checkShopkeeper(errorCode, true);
		}
		case 1055: {
			return routeHelper.hasBoundShop();
		}
		case 1056: {
			return routeHelper.hasBoundShop();
		}
		case 1034: {
			String errorCode = routeHelper.getErrorCode(route);
			boolean enabled = routeHelper.checkStaffEnabled(errorCode);
			// For route 1034, an enabled staff member gets a new WechatAuthHelper with
			// wxBindListener, replacing any earlier one, and the route goes ahead. A disabled
			// staff member blocks it. This side effect runs on every check of 1034.
			if (enabled) {
				wxBinder = new WechatAuthHelper(context,"","");
				wxBinder.setAuthListener(wxBindListener);
			} else {
				return true;
			}
			break;
		}
		}

		return false;
	}

	/**
	 * Runs only for result-returning starts. fragment is null when called from startRouteForResult
	 * and is passed on to the checks with requestCode.
	 */
	private boolean interceptForResult(int route, Fragment fragment, int requestCode) {
		switch (route) {
		case 1014:
		case 1015:
		case 1017:
		case 1029:
		case 1030: {
			String errorCode = routeHelper.getErrorCode(route);
			return routeHelper.checkShopAccess(errorCode, fragment, requestCode);
		}
		case 1031:
		case 1032: {
			String errorCode = routeHelper.getErrorCode(route);
			return routeHelper.checkStaffAccess(errorCode, fragment, requestCode);
		}
		case 1061: {
			return routeHelper.checkBalanceResult(fragment, requestCode, balanceLimits);
		}
		}
		
		return false;
	}
	
	public void setBalanceLimits(BalancePayLimitsResult balanceLimits) {
		this.balanceLimits = balanceLimits;
	}
	
	public void startRouteForResult(Activity fragmentActivity, int requestCode, int route, String jsonParam) {
		// The result-specific check runs first, then the general one, so both must pass. Unlike
		// navigate, routes 1041 and 1061 here still start an intent from the properties table.
		if (interceptForResult(route, null, requestCode) || shouldInterceptRoute(route)) {
			return;
		}
		
		Intent intent = createIntent(fragmentActivity,route,jsonParam);
		fragmentActivity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Runs the same two checks as startRouteForResult. Route 1041 opens the enterprise flow on the
	 * activity. Other routes start only when a fragment is given, so a null fragment does nothing
	 * once the checks pass.
	 */
	public void startRouteFromFragment(Activity activity, Fragment fragment, int requestCode, int route, String jsonParam) {
		if (interceptForResult(route, fragment, requestCode)) {
			return;
		}
		
		if (shouldInterceptRoute(route)) {
			return;
		}
		
		switch (route) {
		case 1041: {
			String errorCode = routeHelper.getErrorCode(route);
			routeHelper.openEnterprise(errorCode, activity);
			break;
		}
		default: {
			if (fragment != null) {
				Intent intent = createIntent(activity,route,jsonParam);
				fragment.startActivityForResult(intent, requestCode);
			}
			break;
		}
		}
	}

	/**
	 * Returns null for null or empty text and for text that fails to parse as a JSON object;
	 * otherwise it returns the parsed object's entry set.
	 */
	public static Set<Map.Entry<String,Object>> parseParams(String jsonStrValue) {
		if (jsonStrValue == null || jsonStrValue.length() == 0)
			return null;
		
		Set<Map.Entry<String,Object>> ret = null;
		try {
			JSONObject json = JSONObject.parseObject(jsonStrValue);
			ret = json.entrySet();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return ret;
	}
	
	/**
	 * Posts the staff id, openId and unionId to the merchant bindWechat endpoint as a signed
	 * dataJson form parameter. On success it sets wxBound and saves the bind flag in
	 * SettingPreferences and the bind state through CommonUtils. On error it only shows the server
	 * message.
	 */
	private void bindWechat(String openId,String unionId) {
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("merchantStaffId", sessionConfig.getMerchantStaffId());
		params.put("openId", openId);
		params.put("unionId", unionId);

		String url = ServerUrls.buildMerchantUrlNoParams(context,"/merchantStaff/bindWechat.do");
		Map<String,String> requestParams = ApiRequests.buildRequestParams(context,params);
		
		ResponseHandler handler = new ResponseHandler(context) {
			
			@Override
			public void onSuccess(Object result) {
				DefaultResponse response = (DefaultResponse) result;
				
				handleResponse(response);
			}
			
			public void handleResponse(DefaultResponse response) {
				wxBound = true;
				storeConfig.setBindWeixin(IntentRouter.this.context,wxBound);
				CommonUtils.setWechatBindState(IntentRouter.this.context,1);
			}
			
			@Override
			public void onFinished() {}
			
			@Override
			public void onError(String errorCode, String message) {
				Toast.makeText(IntentRouter.this.context,message,Toast.LENGTH_SHORT).show();
			}
			
		};
		
		ApiRequest<DefaultResponse> request = new ApiRequest<DefaultResponse>(
				Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(requestParams);
		ApiRequests.sendRequest(context,request);
	}
	
	//================================================
	// URL
	//================================================
	
	private String buildHomeUrl(String baseUrl) {
		if (TextUtils.isEmpty(baseUrl)) {
			return baseUrl;
		}
		
		StringBuffer sb = new StringBuffer(baseUrl);
		sb.append(sessionConfig.getMerchantId() + "/");
		
		if (sessionConfig.getIschain() == 1) {
			sb.append("hqHome.html");
		} else {
			sb.append("tinyHome.html");
		}
		return sb.toString();
	}
	
	//================================================
	// handler
	//================================================
	/** 采购单详情路由 */
	public void handleProcureDetail(Context context, Intent intent, int route, String jsonParam) {
		// Acts only for route 1005 with non-empty JSON that holds a non-empty ba_id. It then
		// switches the target to ProcureDetailAttactActivity and puts ba_id as an int. A
		// non-numeric ba_id throws NumberFormatException, which the JSONException catch does not
		// handle.
		switch (route) {
			case 1005:
				if (jsonParam == null || jsonParam.equals("")) return;
				try {
					JSONObject data = JSON.parseObject(jsonParam);
					if (data.containsKey("ba_id")) { 
						if (TextUtils.isEmpty(data.getString("ba_id"))) return;
						intent.setClassName(context, ProcureDetailAttactActivity.class.getName());
						intent.putExtra("ba_id", Integer.parseInt(String.valueOf(data.getString("ba_id"))));
					}
					
				} catch (JSONException e) {
					ThrowableExtension.printStackTrace(e);
				}
				break;
		}
	}
	
	/**
	 * Builds a route 1013 intent. suType 1 opens FlagShipBusinessActivity via handleFlagShip, and
	 * both fields are also copied as extras, suType as an int.
	 */
	public static Intent createFlagShipIntent(Context context,String suDomainPrefix,int suType) {
		IntentRouter router = new IntentRouter(context);
		JSONObject jsonParam = new JSONObject();
		jsonParam.fluentPut("suDomainPrefix", suDomainPrefix);
		jsonParam.fluentPut("suType", suType);
		return router.createIntent(context,1013,jsonParam.toJSONString());
	}
	
	/** The older screens' form: their store beans carry suType as text, which route 1013 reads as a number. */
	public static Intent createFlagShipIntent(Context context,String suDomainPrefix,String suType) {
		IntentRouter router = new IntentRouter(context);
		JSONObject jsonParam = new JSONObject();
		jsonParam.fluentPut("suDomainPrefix", suDomainPrefix);
		jsonParam.fluentPut("suType", suType);
		return router.createIntent(context,1013,jsonParam.toJSONString());
	}
	
	/**
	 * Only suType 1 changes the target class; other values keep the class from the properties
	 * table. Parse errors here are not caught and reach the caller.
	 */
	private void handleFlagShip(Context context, Intent intent, int route, String jsonParam) {
		switch (route) {
			case 1013:
				if (jsonParam == null || jsonParam.equals("")) return;
				
				JSONObject data = JSON.parseObject(jsonParam);
				if (data.containsKey("suType")) {
					int suType = data.getIntValue("suType");
					if (suType == 1) {
						intent.setClassName(context, FlagShipBusinessActivity.class.getName());
					}
				}
				break;
		}
	}
	

	// Other names the current callers use for navigate and startRouteForResult.

	/** BannerDialog's name for navigate. */
	public void handleAction(Context context, int route, String jsonParam) {
		navigate(context, route, jsonParam);
	}

	/** VIPFragment's name for navigate. */
	public void jumpByCode(Context context, int route, String jsonParam) {
		navigate(context, route, jsonParam);
	}

	/** CashierDeskViewModel's name for navigate. */
	public void start(Context context, int route, String jsonParam) {
		navigate(context, route, jsonParam);
	}

	/** CashierDeskViewModel's name for startRouteForResult. */
	public void startForResult(Activity activity, int requestCode, int route, String jsonParam) {
		startRouteForResult(activity, requestCode, route, jsonParam);
	}
}
