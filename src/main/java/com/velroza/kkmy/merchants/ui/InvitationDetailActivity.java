/*
 * Shows one staff invitation from a merchant and lets the user accept or reject it. The intent
 * supplies the merchant, the message id and the current invite and read status. On setup the
 * merchant detail is fetched, and the message is marked read when its read status is not 1. Accept
 * or reject posts dealInviteMsg; a reply with a body copies the chosen code into msgStatus and
 * redraws the status area through updateStatusView. The dealt flag decides whether leaving returns
 * RESULT_OK to the caller.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.MerchantDetailResponse;
import com.velroza.kkmy.merchants.response.result.MerchantDetailResult;
import com.velroza.kkmy.merchants.service.AutoLoginService;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class InvitationDetailActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton, acceptButton, rejectButton;
	private TextView titleView, inviteTextView, statusView, addressView, typeView;
	private LinearLayout detailLayout, actionLayout;
	
	private MerchantInfoStore session;
	private MerchantDetailResult merchantDetail;
	
	private int merchantId;
	/**
	 * Codes used by updateStatusView are 1 pending, 2 rejected and 3 accepted; it is 0 when the
	 * intent carries none, and 0 shows nothing extra.
	 */
	private int msgStatus = 0;  //邀请状态
	private int msgReadStatus;  //消息阅读状态
	private int msgId = 0;
	/**
	 * Stored when a deal request is sent, because the response handler needs it; its values 2 and
	 * 3 match the msgStatus codes they become.
	 */
	private int dealType;  //处理类型
	/**
	 * Also set after the read request succeeds, so opening an unread invite is enough for a
	 * RESULT_OK.
	 */
	private boolean dealt = false;  //是否处理
	
	@Override
    protected void initData() {
		session = new MerchantInfoStore(this);
		
		readIntent();
	}

	@Override
    protected void initViews() {
		setContentView(R.layout.activity_invitation_detail);
		backButton = (Button) findViewById(R.id.btn_title_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		acceptButton = (Button) findViewById(R.id.btn_accept_invite);
		rejectButton = (Button) findViewById(R.id.btn_reject_invite);
		
		detailLayout = (LinearLayout) findViewById(R.id.ll_merchant_detail);
		actionLayout = (LinearLayout) findViewById(R.id.ll_action_finish);
		
		inviteTextView = (TextView) findViewById(R.id.tv_merchant_invite);
		statusView = (TextView) findViewById(R.id.tv_invite_status);
		addressView = (TextView) findViewById(R.id.tv_merchant_address);
		typeView = (TextView) findViewById(R.id.tv_merchant_type);
	}

	@Override
	protected void initListeners() {
		titleView.setText(R.string.kkmy_merchant_invitation_detail);
		backButton.setOnClickListener(this);
		
		acceptButton.setOnClickListener(this);
		rejectButton.setOnClickListener(this);
		
		loadMerchantDetail();
		markMessageRead();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_back:
			finishWithResult();
			break;
		case R.id.btn_reject_invite:
			dealInvite(2);
			break;
		case R.id.btn_accept_invite:
			dealInvite(3);
			break;

		default:
			break;
		}
	}
	
	private void dealInvite(int type) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.kkmy_no_network, Toast.LENGTH_SHORT).show();
		} else {
			// Any earlier deal request under the same tag is cancelled first, so only the latest
			// accept or reject can update the screen; onDestroy cancels this tag as well.
			cancelRequest("response_tag");
			showProgress(null, null, true);
			dealType = type;
			
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("msgId", msgId);
			params.put("merchantStaffId", session.getMerchantStaffId());
			params.put("type", type);
			Map<String, String> signParams = RequestSigner.sign(this, params);
			
			String url = UrlBuilder.getUrl(this, "/messageCenter/dealInviteMsg.do");
			Logger.log("com.velroza.kkmy.merchants", "响应药店请求：" + UrlBuilder.getUrlWithParams(this, "/messageCenter/dealInviteMsg.do", params));
			RequestCallback callback = new RequestCallback(this) {

				public void handleResponse(DefaultResponse data) {
					onDealInviteResult(data);
				}
				
				@Override
				public void onCompleted() {
					InvitationDetailActivity.this.dismissProgress();
				}
				
				@Override
				public void onError(String errCode, String errMsg) {
					InvitationDetailActivity.this.dismissProgress();
					Toast.makeText(InvitationDetailActivity.this, errMsg, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(Object data) {
					handleResponse((DefaultResponse) data);
				}
			};
			
			executeRequest(new ApiRequest(1, url, DefaultResponse.class, callback, callback).setParams(signParams), "response_tag");
		}
	}
	
	private void onDealInviteResult(DefaultResponse response) {
		// A null response or body only shows an error toast; dealt and msgStatus keep their values
		// and the view is left as it is.
		if (response == null || response.getBody() == null) {
			Toast.makeText(this, R.string.kkmy_response_data_error, Toast.LENGTH_SHORT).show();
		} else {
			dealt = true;
			switch (dealType) {
			case 2:  //拒绝
				msgStatus = 2;				
				break;
			case 3:  //接受
				msgStatus = 3;
				
				// On accept, the login flag is set to "1" in the stored merchant info, and
				// AutoLoginService is started only when that store reports a logged-in session.
				MerchantInfoStore session = new MerchantInfoStore(this);
				session.setLoginFlag("1");
				
				// 重新自动登陆
				if (session.isLoggedIn()) {
					Intent login = new Intent(this, AutoLoginService.class);
					startService(login);
				}
				break;
			default:
				break;
			}
			updateStatusView();
		}
	}
	
	private void onMerchantDetailResult(MerchantDetailResponse response) {
		if (response == null || response.getBody() == null) {
			Toast.makeText(this, R.string.kkmy_response_data_error, Toast.LENGTH_SHORT).show();
		} else {
			// The detail layout is shown for any non-null body, even when the result inside is
			// null.
			detailLayout.setVisibility(View.VISIBLE);
			merchantDetail = response.getBody().getResult();
			// updateStatusView is called here as well as after a deal, so an accept answered
			// before the detail arrives is redrawn with the real address and type once the detail
			// comes in.
			if (merchantDetail != null) {
				inviteTextView.setText(merchantDetail.getMerchantName() + "邀请您为店员");
				updateStatusView();
			}
		}
	}
	
	/**
	 * Uses the value as a 1-based index into the merchant_staff_type array, so 2 gives element 1;
	 * 0, negatives and values past the array end give an empty string.
	 */
	private String getStaffTypeName(int type) {
		String[] staffTypeNames = getResources().getStringArray(R.array.merchant_staff_type);
		String typeName = "";
		if (type > 0 &&  staffTypeNames != null && staffTypeNames.length > (type - 1)) {
			typeName = staffTypeNames[type - 1];
		}
		return typeName;
	}
	
	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			merchantId = intent.getIntExtra("merchantId", 0);
			msgStatus = intent.getIntExtra("msgStatus", 0);
			msgId = intent.getIntExtra("msgId", 0);
			// A missing read status defaults to -1, which counts as unread, so markMessageRead
			// sends its request.
			msgReadStatus = intent.getIntExtra("msgReadStatus", -1);
		}
	}
	
	private void loadMerchantDetail() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.kkmy_no_network, Toast.LENGTH_SHORT).show();
		} else {
			showProgress(null, null, true);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("merchantId", merchantId);
			Map<String, String> signParams = RequestSigner.sign(this, params);
			
			String url = UrlBuilder.getUrl(this, "/merchant/getMerchantDetail.do");
			Logger.log("com.velroza.kkmy.merchants", "获取药店详情：" + UrlBuilder.getUrlWithParams(this, "/merchant/getMerchantDetail.do", params));
			RequestCallback callback = new RequestCallback(this) {

				public void handleResponse(MerchantDetailResponse data) {
					onMerchantDetailResult(data);
				}
				
				@Override
				public void onCompleted() {
					InvitationDetailActivity.this.dismissProgress();
				}
				
				@Override
				public void onError(String errCode, String errMsg) {
					InvitationDetailActivity.this.dismissProgress();
					Toast.makeText(InvitationDetailActivity.this, errMsg, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(Object data) {
					handleResponse((MerchantDetailResponse) data);
				}
			};
			
			// Sent without a tag, so the cancel in onDestroy and dealInvite does not cover it.
			executeRequest(new ApiRequest(1, url, MerchantDetailResponse.class, callback, callback).setParams(signParams));
		}
	}
	
	private void updateStatusView() {
		// Only codes 1 to 3 change anything: 1 shows the accept and reject buttons, while 2 and 3
		// hide them and show the final status text.
		switch (msgStatus) {
		case 1:  //待确认
			actionLayout.setVisibility(View.VISIBLE);
			break;
		case 2:  //已拒绝
			addressView.setVisibility(View.GONE);
			typeView.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
			statusView.setText(R.string.kkmy_invite_status_reject);
			actionLayout.setVisibility(View.GONE);
			break;
		case 3:  //已接受
			addressView.setVisibility(View.VISIBLE);
			typeView.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.VISIBLE);
			statusView.setText(R.string.kkmy_invite_status_approve);
			// merchantDetail is still null if the detail request has not answered or has failed,
			// so address and type fall back to empty text after the label.
			addressView.setText("地址："+ (merchantDetail == null ? "" : merchantDetail.getMerchantAddr()));
			typeView.setText("药店类型："+ (merchantDetail == null ? "" : getStaffTypeName(merchantDetail.getIschain())));
			actionLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 标识消息已读
	 */
	private void markMessageRead() {
		// Skipped when the message is already read (status 1) or there is no network; unlike the
		// other requests, it shows no progress dialog and no no-network toast.
		if (msgReadStatus != 1 && NetworkUtils.isNetworkAvailable(this)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("msgId", msgId);
			Map<String, String> signParams = RequestSigner.sign(this, params);
			
			String url = UrlBuilder.getUrl(this, "/messageCenter/readMsg.do");
			RequestCallback callback = new RequestCallback(this) {

				public void handleResponse(DefaultResponse data) {
					InvitationDetailActivity.this.dealt = true;
				}
				
				@Override
				public void onCompleted() {
				}
				
				@Override
				public void onError(String errCode, String errMsg) {
					Toast.makeText(InvitationDetailActivity.this, errMsg, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(Object data) {
					handleResponse((DefaultResponse) data);
				}
			};
			
			executeRequest(new ApiRequest(1, url, DefaultResponse.class, callback, callback).setParams(signParams));
		}
	}
	
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	cancelRequest("response_tag");
    }

	/**
	 * RESULT_OK carries an empty intent; when nothing was dealt, no result is set and the caller
	 * gets RESULT_CANCELED by default.
	 */
	private void finishWithResult() {
		if (dealt) {
			Intent data = new Intent();
			setResult(RESULT_OK, data);
		}
		finish();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The first back press is consumed and finishes through finishWithResult, so the result is
		// set the same way as with the title back button; repeats and other keys go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finishWithResult();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
