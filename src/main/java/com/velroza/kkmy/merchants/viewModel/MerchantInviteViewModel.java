/*
 * Drives the detail page of a staff invitation: it reads message and merchant ids from the
 * launching Intent, loads the inviting merchant to fill the title, and reports the message as read
 * when needed. The user can then reject or accept. Button, result and text fields are observable
 * and recomputed by updateStatusViews from msgStatus, once after the merchant detail loads and
 * again after a deal reply. The accepted flag decides whether closing the page returns RESULT_OK.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.MerchantDetailResponse;
import com.velroza.kkmy.merchants.response.result.MerchantDetailResult;
import com.velroza.kkmy.merchants.service.AutoLoginService;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class MerchantInviteViewModel extends ViewModel {
	private MerchantInfoStore staffManager;
	private int merchantId;
	/**
	 * Values 1, 2 and 3 pick the views in updateStatusViews; the default 0 matches no case, so the
	 * initial visibilities stay.
	 */
	private int msgStatus = 0;
	private int msgId = 0;
	private int msgReadStatus;
	private MerchantDetailResult merchantDetail;
	/**
	 * Type of the last deal request, read back by onDealResult to set the new msgStatus.
	 */
	private int dealType;
	/**
	 * Set by a successful read report or deal reply; closePage then returns RESULT_OK to the
	 * caller.
	 */
	private boolean accepted = false;

	public final ObservableField<String> title = new ObservableField<>();
	public final ObservableField<String> inviteTitle = new ObservableField<>();
	public final ObservableInt buttonVisibility = new ObservableInt(View.VISIBLE);
	public final ObservableInt acceptVisibility = new ObservableInt(View.VISIBLE);
	public final ObservableInt resultVisibility = new ObservableInt(View.GONE);
	public final ObservableField<String> resultText = new ObservableField<>();
	public final ObservableField<String> addressText = new ObservableField<>();
	public final ObservableField<String> typeText = new ObservableField<>();

	public MerchantInviteViewModel(BaseActivity context) {
		super(context);
		initViews();
	}

	/**
	 * Extras are read before the two requests because those requests send merchantId and msgId.
	 */
	private void initViews() {
		staffManager = new MerchantInfoStore(mContext);
		title.set(mContext.getString(R.string.msg_detail_title));
		addressText.set(mContext.getString(R.string.string_invitation_desc1));
		typeText.set(mContext.getString(R.string.string_invitation_desc2));
		readIntentExtras();
		loadMerchantDetail();
		markMessageRead();
	}

	private void readIntentExtras() {
		Intent intent = mContext.getIntent();
		if (intent == null) {
			return;
		}

		merchantId = intent.getIntExtra("merchantId", 0);
		msgStatus = intent.getIntExtra("msgStatus", 0);
		msgId = intent.getIntExtra("msgId", 0);
		// The -1 default makes a missing extra count as unread, so markMessageRead still sends its
		// request.
		msgReadStatus = intent.getIntExtra("msgReadStatus", -1);
	}

	@SensorsDataInstrumented
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_btn:
				closePage();
				break;
			case R.id.reject_btn:
				// 2 rejects and 3 accepts; the same numbers become msgStatus once the server
				// replies.
				dealInvite(2);
				break;
			case R.id.accept_btn:
				dealInvite(3);
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	public void closePage() {
		// Without a prior success no result is set, so the caller gets the activity's default
		// result.
		if (accepted) {
			Intent intent = new Intent();
			mContext.setResult(Activity.RESULT_OK, intent);
		}
		mContext.finish();
	}

	/**
	 * 加载邀请商家信息
	 */
	private void loadMerchantDetail() {
		// Offline, only a toast is shown: no progress and no request.
		if (!CommonUtils.isNetworkConnected(mContext)) {
			Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
			return;
		}
		mContext.showProgress();

		Map<String, Object> map = new HashMap<>();
		map.put("merchantId", merchantId);
		Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, map);
		String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchant/getMerchantDetail.do");
		ResponseHandler responseHandler = new ResponseHandler(mContext) {
			@Override
			public void onSuccess(Object response) {
				handleResponse((MerchantDetailResponse) response);
			}

			public void handleResponse(MerchantDetailResponse response) {
				showMerchantDetail(response);
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				mContext.dismissProgress();
				Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinished() {
				mContext.dismissProgress();
			}
		};
		ApiRequest request = new ApiRequest(Request.Method.POST,
				url, MerchantDetailResponse.class, responseHandler, responseHandler);

		executeRequest(request.setParams(requestParams));
	}

	/**
	 * 展示邀请商家信息
	 */
	private void showMerchantDetail(MerchantDetailResponse response) {
		if (response == null || response.getBody() == null) {
			Toast.makeText(mContext, R.string.request_failed_string, Toast.LENGTH_SHORT).show();
			return;
		}

		// A null result leaves the title and status views as they were.
		merchantDetail = response.getBody().getResult();
		if (merchantDetail != null) {
			inviteTitle.set(merchantDetail.getMerchantName()+ "邀请您为店员");
			updateStatusViews();
		}
	}

	/**
	 * 根据信息状态处理不同的显示状态
	 */
	private void updateStatusViews() {
		switch (msgStatus) {
			case 1: // 未处理
				buttonVisibility.set(View.VISIBLE);
				break;
			case 2: // 拒绝
				acceptVisibility.set(View.GONE);
				resultVisibility.set(View.VISIBLE);
				resultText.set(mContext.getString(R.string.msg_request_reject));
				buttonVisibility.set(View.GONE);
				break;
			case 3: // 接受
				acceptVisibility.set(View.VISIBLE);
				resultVisibility.set(View.VISIBLE);
				resultText.set(mContext.getString(R.string.msg_request_accept));
				// Only the accepted state fills address and store type; a null detail leaves just
				// the label.
				addressText.set("地址：" + (merchantDetail == null ? "" : merchantDetail.getMerchantAddr()));
				typeText.set("药店类型：" + (merchantDetail == null ? "" : getDrugstoreType(merchantDetail.getIschain())));
				buttonVisibility.set(View.GONE);
				break;
		}

	}

	/**
	 * 根据类型值返回类型字符串
	 */
	private String getDrugstoreType(int type) {
		String[] drugstoreTypes = mContext.getResources().getStringArray(R.array.drugstore_type_strings);
		// The type is 1-based: with three strings, type 2 returns index 1, while 0, a negative
		// type or 4 return an empty string.
		if (type > 0 && drugstoreTypes.length > type - 1) {
			return drugstoreTypes[type - 1];
		}
		return "";
	}

	/**
	 * 未读邀请，将其设置为已读
	 */
	private void markMessageRead() {
		// Skips when already read (1), and skips silently when offline, unlike the other two
		// requests.
		if (msgReadStatus == 1) {
			return;
		}
		if (!CommonUtils.isNetworkConnected(mContext)) {
			return;
		}

		Map<String, Object> map = new HashMap<>();
		map.put("msgId", msgId);
		Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, map);
		String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/messageCenter/readMsg.do");
		ResponseHandler responseHandler = new ResponseHandler(mContext) {
			@Override
			public void onSuccess(Object response) {
				handleResponse((DefaultResponse) response);
			}

			public void handleResponse(DefaultResponse response) {
				// Any successful read reply sets accepted, so a later close returns RESULT_OK.
				accepted = true;
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinished() {

			}
		};
		ApiRequest request = new ApiRequest(Request.Method.POST,
				url, DefaultResponse.class, responseHandler, responseHandler);

		executeRequest(request.setParams(requestParams));
	}

	/**
	 * 处理商家邀请信息
	 */
	private void dealInvite(int type) {
		if (!CommonUtils.isNetworkConnected(mContext)) {
			Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
			return;
		}
		// Cancelling the tagged request first keeps at most one deal request in flight.
		cancelRequest("response_tag");
		mContext.showProgress();

		// Stored before sending because onDealResult decides the new status from it, not from the
		// response.
		dealType = type;
		Map<String, Object> map = new HashMap<>();
		map.put("msgId", msgId);
		map.put("merchantStaffId", staffManager.getMerchantStaffId());
		map.put("type", type);
		Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, map);
		String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/messageCenter/dealInviteMsg.do");
		ResponseHandler responseHandler = new ResponseHandler(mContext) {
			@Override
			public void onSuccess(Object response) {
				handleResponse((DefaultResponse) response);
			}

			public void handleResponse(DefaultResponse response) {
				onDealResult(response);
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				mContext.dismissProgress();
				Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinished() {
				mContext.dismissProgress();
			}
		};
		ApiRequest request = new ApiRequest(Request.Method.POST,
				url, DefaultResponse.class, responseHandler, responseHandler);

		executeRequest(request.setParams(requestParams), "response_tag");
	}

	private void onDealResult(DefaultResponse response) {
		// A missing reply or body only shows a toast; accepted and msgStatus stay unchanged.
		if (response == null || response.getBody() == null) {
			Toast.makeText(mContext, R.string.request_failed_string, Toast.LENGTH_SHORT).show();
			return;
		}
		accepted = true;
		switch (dealType) {
			case 2:
				msgStatus = 2;
				break;
			case 3:
				msgStatus = 3;
				// Accepting marks the staff member as bound, and a logged-in user is signed in
				// again through AutoLoginService.
				staffManager.setIsBind("1"); // 绑定药店
				if (staffManager.isLoginState()) { // 如果已登录，发送重新登录请求
					mContext.startService(new Intent(mContext, AutoLoginService.class));
				}
				break;
		}
		// Redraws the views for the new status, hiding the reject and accept buttons.
		updateStatusViews();
	}

	/**
	 * Only the deal request carries this tag, so the detail and read requests are not cancelled
	 * here.
	 */
	public void cancelPendingRequests() {
		cancelRequest("response_tag");
	}
}
