/*
 * Starts a WeChat in-app payment for one or more orders. payOrder first checks that WeChat is
 * installed, that it supports payment and that the network is up. It then posts the order ids and
 * the merchant's session and user id to the gateway to fetch a payment payload. When the server
 * answers with code 1 and a non-empty payload, startWxPay parses it into a PayReq and hands it to
 * the WeChat API; any other answer goes to the caller's Handler through the inherited sendResult.
 * The isPaying flag lets only one order-info request run at a time, and progress values go to the
 * same Handler through sendStatus.
 */
package com.velroza.kkmy.merchants.pay;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.PayLinkParam;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.pay2.BasePayHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.WxPayOrderResponse;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付
 */
public class WxPayHelper extends BasePayHandler {
	/**
	 * Static, so each new helper replaces the store seen by every instance; payOrder reads the
	 * session and user id from it.
	 */
	private static MerchantInfoStore merchantStore;
	private IWXAPI wxApi;
	/**
	 * Set once all checks pass and cleared in onSuccess or onError; a call made while it is true
	 * returns without sending any status.
	 */
	private boolean isPaying = false;
	private BaseActivity activity;

	public WxPayHelper(BaseActivity activity) {
		this.activity = activity;
		// Registers the app id with WeChat before any request is made; startWxPay registers it
		// again right before sending.
		wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");  // 向微信注册app的id
		merchantStore = new MerchantInfoStore(activity);
	}

	public void payOrder(final Handler handler, String orders){
		// Each failed precondition sends status 2 and returns before isPaying is touched, so it
		// never blocks a later attempt.
		if (!checkWxAvailable()) {
			sendStatus(handler, 2);
			return;
		}
		if (!CommonUtils.isNetworkConnected(activity)) {
			sendStatus(handler, 2);
			Toast.makeText(activity, R.string.no_connector, Toast.LENGTH_SHORT).show();
			return;
		}
		if(isPaying){
			return;
		}
		isPaying = true;
		// Status 4 is sent only when a request is really about to go out; onFinished later sends
		// 5.
		sendStatus(handler, 4);
		// 去服务器请求订单信息
		HashMap<String, Object> params = new HashMap<>();
		params.put("oIds", orders);
		params.put("mphsess_id", merchantStore.getMphId());
		params.put("uId", merchantStore.getUid());
		params.put("paySource", "app-wdzs");
		String url = ServerUrls.buildGatewayUrlNoParams(activity, "/pay/weixin_get_order_info.json");
		Map<String, String> requestParams = ApiRequests.buildRequestParams(activity, params);
		ResponseHandler<WxPayOrderResponse> handle = new ResponseHandler<WxPayOrderResponse>(activity) {

			@Override
			public void onSuccess(WxPayOrderResponse response) {
				String orderInfo = response.getBody().getResult().getTransPayment();
				int code = response.getBody().getResult().getCode();
				// Both conditions must hold: for example, code 1 with an empty transPayment falls
				// to the else branch and sends status 2 with the server's message.
				if (code == 1 && !TextUtils.isEmpty(orderInfo)) {  // 获取订单信息成功，开始支付
					startWxPay(orderInfo, response.getBody().getResult().getLinkParam());
				} else {
					sendResult(handler, 2, code,
							   response.getBody().getResult().getMsg());
					// For codes 24001 and 24002 the result still reaches the handler, but no toast
					// is shown.
					if(code != 24001 && code != 24002) {
						Toast.makeText(activity, response.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
				// Cleared as soon as the request is handed to WeChat, not when the payment itself
				// completes.
				isPaying = false;
			}

			@Override
			public void onError(String requestId, String message) {
				isPaying = false;
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinished() {
				sendStatus(handler, 5);
			}
		};
		ApiRequest request = new ApiRequest(Request.Method.POST, url, WxPayOrderResponse.class, handle, handle);
		ApiRequests.sendRequest(activity, request.withParams(requestParams));
	}

	private boolean checkWxAvailable() {
		if(!wxApi.isWXAppInstalled()){
			Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
			return false;
		}
		else if(wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT){
			Toast.makeText(activity, "您的微信版本不支持支付", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private void startWxPay(String orderInfo, PayLinkParam linkParam) {
		Logger.log("com.velroza.kkmy", "transPayment = " + orderInfo);
		// transPayment is a JSON string; a "retcode" key marks an error payload, whose "retmsg" is
		// shown instead of paying.
		JSONObject bindInfo = JSON.parseObject(orderInfo);
		if(bindInfo != null && !bindInfo.containsKey("retcode")) {
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
			PayReq request = new PayReq();
			request.appId = bindInfo.getString("appid");
			request.partnerId = bindInfo.getString("partnerid");
			request.prepayId= bindInfo.getString("prepayid");
			request.nonceStr= bindInfo.getString("noncestr");
			request.timeStamp= bindInfo.getString("timestamp");
			request.packageValue = bindInfo.getString("package");
			request.sign= bindInfo.getString("sign");
			// The checkArgs result is only logged; sendReq runs whatever it returns.
			Log.i("com.velroza.kkmy", "checkArgs=" + request.checkArgs());
			// Serialises the link parameters into extData so they travel with the request to
			// WeChat.
			request.extData = JSON.toJSONString(linkParam);
			wxApi.sendReq(request);
		} else {
			Logger.log("com.velroza.kkmy", "返回错误" + bindInfo.getString("retmsg"));
			Toast.makeText(activity, bindInfo.getString("retmsg"), Toast.LENGTH_SHORT).show();
		}
	}
}
