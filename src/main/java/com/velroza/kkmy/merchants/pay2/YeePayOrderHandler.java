/*
 * Fetches a payment order from the gateway and reports its progress to the caller's Handler.
 * requestPayOrder checks connectivity, sends status 4, then posts the order id together with the
 * stored session id, uid and Android ID. The anonymous ResponseHandler turns the reply into either
 * a what=6 message or a status 2 failure, and it sends status 5 from onFinished. The what=6
 * message carries the pay URL in a Bundle built by sendPayResultMessage. The static
 * merchantInfoStore is replaced by every constructor call.
 */
package com.velroza.kkmy.merchants.pay2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.YeePayOrderResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class YeePayOrderHandler extends BasePayHandler {

	private BaseActivity activity;
	/**
	 * Static, so all instances share the store made by the latest constructor; each one opens the
	 * same preferences file.
	 */
	private static MerchantInfoStore merchantInfoStore;
	
	public YeePayOrderHandler(BaseActivity activity) {
		this.activity = activity;
		merchantInfoStore = new MerchantInfoStore(activity);
	}
	
	/**
	 * 请求订单数据
	 * oId:订单id
	 * */
	public void requestPayOrder(final Handler handler, String oId) {
		// Offline, the Handler gets status 2 plus a toast, and no request is built or sent.
		if (!CommonUtils.isNetworkConnected(activity)) {
			sendStatus(handler, 2);
			Toast.makeText(activity, R.string.no_connector, Toast.LENGTH_SHORT).show();
			return;
		}
		sendStatus(handler, 4);
		
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("oIds", oId);
		paramsMap.put("mphsess_id", merchantInfoStore.getMphId());
		paramsMap.put("uId", merchantInfoStore.getUid());
		paramsMap.put("payAccount", 1);
		paramsMap.put("identityid", CommonUtils.getAndroidId(activity));
		
	    String payOrderUrl = ServerUrls.buildGatewayUrlNoParams(activity, "/pay/yibao_get_order_info.json");
	    Map<String, String> params = ApiRequests.buildRequestParams(activity, paramsMap);
		ResponseHandler responseHandler = new ResponseHandler(activity) {
			@Override
			public void onSuccess(Object responseObj) {
				YeePayOrderResponse payOrderResponse = (YeePayOrderResponse) responseObj;
				handleOrderResponse(payOrderResponse);
			}
			
			@Override
			public void onError(String errCode, String errMsg) {
				BasePayHandler.sendStatus(handler, 2);
				Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
				
			}
			
			@Override
			public void onFinished() {
				BasePayHandler.sendStatus(handler, 5);
			}
			public void handleOrderResponse(YeePayOrderResponse payOrderResponse) {
				int resultCode = payOrderResponse.getBody().getResult().getCode();
				String payUrl = payOrderResponse.getBody().getResult().getPayUrl();
				
				// Both conditions must hold: code 1 with an empty payUrl still falls to the else
				// branch and sends what=2 with code 1 and the server message. Codes 24001 and
				// 24002 also send what=2, but without a toast.
				if(resultCode == 1 && !TextUtils.isEmpty(payUrl)){
					sendPayResultMessage(handler, 6, resultCode, payUrl, payOrderResponse.getBody().getResult().getLinkParam().getResultAppUrl(),payOrderResponse.getBody().getResult().getLinkParam().getIsProtogenesis());
				}else{
					BasePayHandler.sendResultMessage(handler, 2, resultCode, payOrderResponse.getBody().getResult().getMsg());
					if(resultCode!=24001&&resultCode!=24002){
						Toast.makeText(activity, payOrderResponse.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();
					}
					
				}
				return;
			}
		};
		
		ApiRequests.sendRequest(activity, new ApiRequest(Request.Method.POST, payOrderUrl,
				YeePayOrderResponse.class, responseHandler, responseHandler)
				.setParams(params));
	}

	/**
	 * The receiving Handler must read these keys with matching types: code and isProtogenesis as
	 * ints, payUrl and resultAppUrl as strings.
	 */
	private void sendPayResultMessage(Handler handler, int what, int code, String payUrl,String resultAppUrl,int isProtogenesis) {
		Message msg = handler.obtainMessage(what);
		Bundle bundle = new Bundle();
		bundle.putInt("code", code);
		bundle.putString("payUrl", payUrl);
		bundle.putString("resultAppUrl", resultAppUrl);
		bundle.putInt("isProtogenesis", isProtogenesis);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
