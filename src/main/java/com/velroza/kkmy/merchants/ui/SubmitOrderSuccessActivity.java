/*
 * Shows the result screen after an order is submitted. It is started for a result with the order
 * serial number, which initData reads before posting it with the session fields to the
 * order-success endpoint. The reply fills the shared list of pay groups, picks the pay or home
 * button, and may open an ad dialog and show a clickable activity banner. Most exits call
 * setResult(RESULT_OK) before finish so the caller learns the screen closed normally; the home
 * button finishes without a result.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.AdNavigator;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.SubmitSuccessResponse;
import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult;
import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult.ActAdInfo;
import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult.FinallyPayInfo;
import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult.OrderAdInfo;
import com.velroza.kkmy.merchants.ui.adapter.FinallyPayAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.AdDialog;
import com.sollavex.kkmy.utils.PriceFormatter;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.ui.PurchaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单提交成功
 * 
 */
public class SubmitOrderSuccessActivity extends BaseActivity implements OnClickListener {

	private Button backButton;
	private TextView tipText;
	private Button closeButton;
	private ImageView statusIcon;
	private Button orderListButton;
	private Button homeButton;
	private MyListView orderListView;
	private FinallyPayAdapter adapter;
	private LinearLayout contentLayout;
	private Button payButton;
	private View divider;
	private RelativeLayout adLayout;
	private TextView adTitle;
	/**
	 * Read from the "sn" extra and sent as the "sn" request parameter; it stays null when the
	 * intent carries no such extra.
	 */
	private String orderSn;
	private MerchantInfoStore userSession;
	private PriceFormatter dataManager;
	private AdDialog adDialog;
	/**
	 * Shared with the adapter built in setupViews, so it is cleared and refilled in place, never
	 * replaced, or the adapter would keep showing a stale list.
	 */
	private ArrayList<SubmitOrderSuccessResult.FinallyPayInfo> payInfoList;
	
	/**
	 * Joins the oId of each order in the first group of the given type with commas, e.g. ids 11,
	 * 12 and 13 give "11,12,13". Returns null when the list is empty, no group has the type, or
	 * the group has no orders.
	 */
	private String getOrderIdsByType(int orderType) {
		String ids = null;
		if (payInfoList.size() != 0) {
			FinallyPayInfo info = findPayInfoByType(orderType);
			if (info == null) return ids;
			if (info.getOrderList() == null || info.getOrderList().size() == 0) return ids;
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < info.getOrderList().size(); i++) {
				if (i != 0) buffer.append(",");
				buffer.append(info.getOrderList().get(i).getoId());
			}
			ids = buffer.toString();
		}
		return ids;
	}

	/**
	 * Puts the serial number under the same "sn" key that readIntentData reads back.
	 */
	public static void start(Activity activity, String sn, int requestCode) {
		Intent intent = new Intent(activity, SubmitOrderSuccessActivity.class);
		intent.putExtra("sn", sn);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Given to the adapter; message 3 opens the order detail for the order id in arg1 with request
	 * code 3, and a RESULT_OK from that screen closes this one in onActivityResult.
	 */
	private Callback handlerCallback = new Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case 3:
            	PurchaseOrderDetailActivity.start(SubmitOrderSuccessActivity.this, msg.arg1, 3);
				break;
			default:
				break;
			}
			return false;
		}
	};

	/**
	 * A null response or body leaves the screen as it was. Otherwise every pay group except types
	 * 4 and 5 is kept, e.g. groups of types 4, 6 and 7 leave 6 and 7.
	 */
	private void handleResponse(SubmitSuccessResponse response) {
		if (response != null && response.getBody() != null) {
			List<FinallyPayInfo> list = response.getBody().getResult().getFinallyPayList();
			payInfoList.clear();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					// order types 4 and 5 are not listed
					if (list.get(i).getOrderType() != 4 && list.get(i).getOrderType() != 5) {
						payInfoList.add(list.get(i));
					}
				}
			}
			// The adapter is notified only after the refill, and updateButtons then reads the same
			// filtered list, so a type 6 group counts only if it survived the filter.
			adapter.notifyDataSetChanged();
			updateButtons();
			showAdDialog(response.getBody().getResult().getAdList());
			showActAd(response.getBody().getResult().getActAd());
		}
	}
	
	/**
	 * A null banner hides the layout; otherwise the title is shown and a click hands the page code
	 * and page parameter to AdNavigator. actAd is final so the click listener can capture it.
	 */
	private void showActAd(final ActAdInfo actAd) {
		if (actAd == null) {
			adLayout.setVisibility(View.GONE);
		} else {
			adLayout.setVisibility(View.VISIBLE);
			adTitle.setText(actAd.getaTitle());
			adLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AdNavigator navigator = new AdNavigator(SubmitOrderSuccessActivity.this);
					navigator.navigate(SubmitOrderSuccessActivity.this, actAd.getAdPgCode(), actAd.getAdPageParam());
				}
			});
		}
	}
	
	/**
	 * Does nothing for a null or empty list; otherwise a new dialog is built and shown on each
	 * call.
	 */
	private void showAdDialog(ArrayList<OrderAdInfo> adList) {
		if (adList == null || adList.size() == 0) {
			return;
		}
		adDialog = new AdDialog(this, adList);
		adDialog.show();
	}

	/**
	 * Linear scan returning the first group whose order type matches; null when the list is null,
	 * empty or has no match.
	 */
	private FinallyPayInfo findPayInfoByType(int type) {
		if (payInfoList != null && payInfoList.size() != 0) {
			for (int i = 0; i < payInfoList.size(); i++) {
				if (payInfoList.get(i).getOrderType() == type) {
					return payInfoList.get(i);
				}
			}
			return null;
		} else {
			return null;
		}
	}

	private void readIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			orderSn = intent.getStringExtra("sn");
		}
	}

	/**
	 * Shared by the back key and the back and close buttons.
	 */
	private void goBack() {
		setResult(RESULT_OK);
		finish();
	}
	
	/**
	 * Finishes without setResult, so the caller gets the default cancelled result.
	 */
	private void goToPurchase() {
		PurchaseActivity.start(this);
		finish();
	}

	/**
	 * Without a network only a toast is shown and no request is made, so the list stays empty.
	 * Otherwise a progress indicator is shown until onCompleted or onError dismisses it.
	 */
	private void requestOrderSuccess() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
	        Toast.makeText(this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
        } else {
	        showProgress(null, null, true);
	        Map<String, Object> params = new HashMap<String, Object>();
	        params.put("mphsess_id", userSession.getSessionId());
	        params.put("uId", userSession.getUserId());
	        params.put("siteId", userSession.getSiteId());
	        params.put("sn", orderSn);
	        // The signed string map, not the raw object map, is what the request carries.
	        Map<String, String> param = RequestSigner.sign(this, params);
	        String url = UrlBuilder.buildUrl(this, "/order/orderSuccessNew.json");
	        RequestCallback<SubmitSuccessResponse> callback = new RequestCallback<SubmitSuccessResponse>(this) {

				@Override
                public void onSuccess(SubmitSuccessResponse response) {
					handleResponse(response);
                }
				
				@Override
                public void onCompleted() {
					dismissProgress();
                }
				
				@Override
                public void onError(String errorCode, String errorMsg) {
					dismissProgress();
					Toast.makeText(SubmitOrderSuccessActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
			};
	        ApiRequest request = new ApiRequest(1, url, SubmitSuccessResponse.class, callback, callback);
	        executeRequest(request.setParams(param));
        }
	}
	
	//如果需要显示支付，则支付体现，否则返回或者进入采购单
	private void updateButtons() {
		// The pay button and tip appear only when a type 6 group exists with a nonzero otPrice; a
		// missing group or an otPrice of 0 shows the home button instead. Both branches keep the
		// status icon shown and the divider hidden.
		FinallyPayInfo cashInfo = findPayInfoByType(6);
		if (cashInfo == null || cashInfo.getOtPrice() == 0) {
			payButton.setVisibility(View.GONE);
			homeButton.setVisibility(View.VISIBLE);
			statusIcon.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		} else {
			payButton.setVisibility(View.VISIBLE);
			homeButton.setVisibility(View.GONE);
			statusIcon.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.VISIBLE);
			divider.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {
		userSession = new MerchantInfoStore(this);
		dataManager = PriceFormatter.getInstance(1);
		payInfoList = new ArrayList<SubmitOrderSuccessResult.FinallyPayInfo>();
		readIntentData();
		requestOrderSuccess();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_submit_ok);
		backButton = (Button) findViewById(R.id.button_left);
		closeButton = (Button) findViewById(R.id.button_close);
		tipText = (TextView) findViewById(R.id.payTipText);
		orderListButton = (Button) findViewById(R.id.buttonOrderList);
		homeButton = (Button) findViewById(R.id.buttonHome);
		payButton = (Button) findViewById(R.id.payButton);
		statusIcon = (ImageView) findViewById(R.id.statusIcon);
		adLayout = (RelativeLayout) findViewById(R.id.adLayout);
		adTitle = (TextView) findViewById(R.id.adTitle);
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		divider = findViewById(R.id.divider);
		orderListView = (MyListView) findViewById(R.id.orderListView);
	}

	@Override
	protected void setupViews() {
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		orderListButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		// The tip string resource is parsed as HTML so its markup is shown styled.
		tipText.setText(Html.fromHtml(getResources().getString(R.string.string_text66)));
		adapter = new FinallyPayAdapter(this, payInfoList, handlerCallback);
		orderListView.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			setResult(RESULT_OK);
			finish();
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_left:
		case R.id.button_close:
			goBack();
			break;
		case R.id.payButton:
			// Passes the order ids of the type 6 group, the same group whose nonzero otPrice made
			// this button visible.
			CashierDeskActivity.start(this, getOrderIdsByType(6), 2, 1, 2);
			break;
		case R.id.buttonHome:
			goToPurchase();
			break;
		case R.id.buttonOrderList:
			Intent intent = new Intent(this, PurchaseOrderActivity.class);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}
}
