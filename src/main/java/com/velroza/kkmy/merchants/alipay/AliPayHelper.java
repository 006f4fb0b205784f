/*
 * Pays orders through Alipay in two stages: a POST to the gateway gets a signed order string, then
 * startAliPay passes it to the SDK on a new thread and turns its result status into a Handler
 * message. Every outcome reaches the cashier only as Handler messages plus toasts, so the caller
 * handles them on its Handler's thread.
 */
package com.velroza.kkmy.merchants.alipay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.PayLinkParam;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.pay2.BasePayHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.WxPayOrderResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付: asks the server for the signed order string of the orders, hands it to the Alipay SDK and
 * reports to the cashier's Handler: 4/5 show/dismiss progress, 0 paid (data msg, resultAppUrl,
 * isProtogenesis), 1 cancelled by the user, 2 failed (arg1 the code, obj the message).
 * The order-info reply has the same shape as WeChat's (transPayment, code, msg, linkParam).
 */
public class AliPayHelper {

	public static void payOrder(final BaseActivity activity, final Handler handler, String orders) {
		// Offline, only status 2 and a toast go out; 4 is never sent, so there is no progress to
		// dismiss.
		if (!CommonUtils.isNetworkConnected(activity)) {
			BasePayHandler.sendStatus(handler, 2);
			Toast.makeText(activity, R.string.no_connector, Toast.LENGTH_SHORT).show();
			return;
		}
		BasePayHandler.sendStatus(handler, 4);
		MerchantInfoStore merchantStore = new MerchantInfoStore(activity);
		HashMap<String, Object> params = new HashMap<>();
		params.put("oIds", orders);
		params.put("mphsess_id", merchantStore.getMphId());
		params.put("uId", merchantStore.getUid());
		String url = ServerUrls.buildGatewayUrlNoParams(activity, "/pay/zhifubao_get_order_info.json");
		Map<String, String> requestParams = ApiRequests.buildRequestParams(activity, params);
		ResponseHandler<WxPayOrderResponse> handle = new ResponseHandler<WxPayOrderResponse>(activity) {

			@Override
			public void onSuccess(WxPayOrderResponse response) {
				String orderInfo = response.getBody().getResult().getTransPayment();
				int code = response.getBody().getResult().getCode();
				// Both a code of 1 and a non-empty order string are needed: code 1 with an empty
				// string falls to the else branch and reports failure with arg1 = 1.
				if (code == 1 && !TextUtils.isEmpty(orderInfo)) {  // 获取订单信息成功，开始支付
					startAliPay(activity, handler, orderInfo, response.getBody().getResult().getLinkParam());
				} else {
					BasePayHandler.sendResult(handler, 2, code, response.getBody().getResult().getMsg());
					// Codes 24001 and 24002 still go to the Handler as failures, but without a
					// toast of their own.
					if (code != 24001 && code != 24002) {
						Toast.makeText(activity, response.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onError(String requestId, String message) {
				BasePayHandler.sendStatus(handler, 2);
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinished() {
				// 5 closes the progress opened by the 4 sent before the request.
				BasePayHandler.sendStatus(handler, 5);
			}
		};
		ApiRequest request = new ApiRequest(Request.Method.POST, url, WxPayOrderResponse.class, handle, handle);
		ApiRequests.sendRequest(activity, request.withParams(requestParams));
	}

	/** The SDK call blocks while the Alipay page is up, so it runs off the main thread. */
	private static void startAliPay(final BaseActivity activity, final Handler handler, final String orderInfo,
									final PayLinkParam linkParam) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
				// A null result map leaves status null and memo "", which ends in the failure
				// branch with code 0.
				String status = result == null ? null : result.get("resultStatus");
				String memo = result == null ? "" : result.get("memo");
				if ("9000".equals(status)) {  // 支付成功
					// obtainMessage and sendMessage may be called from this worker thread; the
					// message is handled on the Handler's own thread.
					Message msg = handler.obtainMessage(0);
					Bundle bundle = new Bundle();
					bundle.putString("msg", memo);
					// Without a linkParam the success message carries "" and 0.
					bundle.putString("resultAppUrl", linkParam == null ? "" : linkParam.getResultAppUrl());
					bundle.putInt("isProtogenesis", linkParam == null ? 0 : linkParam.getIsProtogenesis());
					msg.setData(bundle);
					handler.sendMessage(msg);
				} else if ("6001".equals(status)) {  // 用户取消
					BasePayHandler.sendStatus(handler, 1);
				} else {
					int code = 0;
					// Any other status becomes arg1 when numeric, e.g. "4000" gives
					// sendResult(handler, 2, 4000, memo); a null or non-numeric status gives 0,
					// since Integer.parseInt throws NumberFormatException for both.
					try {
						code = Integer.parseInt(status);
					} catch (NumberFormatException e) {
						code = 0;
					}
					BasePayHandler.sendResult(handler, 2, code, memo);
				}
			}
		}).start();
	}
}
