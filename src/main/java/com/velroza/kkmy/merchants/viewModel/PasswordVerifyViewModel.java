/*
 * Asks for a password before letting the user change the login account or the bound phone. Whether
 * the session has a pay password decides which single field is shown. The next button posts that
 * field's value with the user id to the matching gateway endpoint. On success it shows a toast and
 * opens the change screen picked by the int "type" in the launching intent. Eye icons toggle
 * masking of each field, and a click carrying a field's own id empties it.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.ModifyBindPhoneActivity;
import com.velroza.kkmy.merchants.view.activity.ModifyLoginAccountActivity;
import com.velroza.kkmy.merchants.view.customView.MyEditText;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.LoginPasswordBinding2;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class PasswordVerifyViewModel extends BaseViewModel implements MyEditText.OnMyEditTextClickListener{
	public ObservableField<String> tipMessage = new ObservableField<String>();
	/**
	 * Both icons start as the hidden-state drawable, matching the masked transformation set in
	 * initViews and the false visibility flags.
	 */
	public ObservableField<Drawable> loginPasswordIcon = new ObservableField<Drawable>(mContext.getResources().getDrawable(R.drawable.icon_cant_see));
	public ObservableField<Drawable> payPasswordIcon = new ObservableField<Drawable>(mContext.getResources().getDrawable(R.drawable.icon_cant_see));
	public TitleBarViewModel titleBar;
	private MerchantInfoStore userSession;
	private boolean loginPasswordVisible;
	private boolean payPasswordVisible;
	private LoginPasswordBinding2 binding;
	
	public PasswordVerifyViewModel(BaseActivity activity,LoginPasswordBinding2 binding) {
		super(activity);
		titleBar = new TitleBarViewModel(activity);
		titleBar.title.set(mContext.getResources().getString(R.string.verify_indentity));
		this.binding = binding;
		userSession = new MerchantInfoStore(mContext);
		initViews();
	}

	private void initViews() {
		binding.loginPasswordEdit.setOnMyEditTextClickListener(this);
		binding.payPasswordEdit.setOnMyEditTextClickListener(this);
		// Both fields start masked, whichever one is later hidden.
		binding.payPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		binding.loginPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener(){
			@Override
			public void onBackClick() {
				mContext.finish();
			}
		});
		// The same hasPayPassword test is repeated in onClick, so the value sent always comes from
		// the field left visible here.
		if(userSession.hasPayPassword()){
			binding.lineView2.setVisibility(View.GONE);
			binding.loginPasswordLayout.setVisibility(View.GONE);
		} else{
			binding.lineView3.setVisibility(View.GONE);
			binding.payPasswordLayout.setVisibility(View.GONE);
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		// 登录密码验证或支付密码验证
		case R.id.btn_modify_count3_next: {
			String loginPassword = binding.loginPasswordEdit.getValue();
			final String payPassword = binding.payPasswordEdit.getValue();
			Map<String, Object> params = new HashMap<>();
			params.put("uId", userSession.getUid());
			String url;
			// Empty input sets a tip and returns early; the analytics call is made before
			// returning because the one at the end of the method is then skipped.
			if (userSession.hasPayPassword()) {
				if(TextUtils.isEmpty(payPassword)){
					tipMessage.set(mContext.getResources().getString(R.string.pay_password_null));
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				params.put("payPassword", payPassword);
				url =  ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/validataPayPassword.html");
			} else {
				if(TextUtils.isEmpty(loginPassword)){
					tipMessage.set(mContext.getResources().getString(R.string.login_password_null));
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				params.put("password", loginPassword);
				url =  ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/validataPassword.html");
			}
			// Clears any earlier tip before sending.
			tipMessage.set("");
			verifyPassword(params, url);
			break;
		}

		case R.id.iv_login_password_see:
			// The icon is set for the state after the toggle: visible text shows the open-eye icon
			// and masked text shows the closed one.
			if (loginPasswordVisible) {
				loginPasswordIcon.set(mContext.getResources()
						.getDrawable(R.drawable.icon_cant_see));
			} else {
				loginPasswordIcon.set(mContext.getResources()
						.getDrawable(R.drawable.icon_can_see));
			}
			loginPasswordVisible = !loginPasswordVisible;
			// Reapplies both fields' transformation methods from the two flags.
			updatePasswordVisibility();
			break;
		case R.id.iv_pay_password_see:
			if (payPasswordVisible) {
				payPasswordIcon.set(mContext.getResources()
						.getDrawable(R.drawable.icon_cant_see));
			} else {
				payPasswordIcon.set(mContext.getResources()
						.getDrawable(R.drawable.icon_can_see));
			}
			payPasswordVisible = !payPasswordVisible;
			updatePasswordVisibility();
			break;
		case R.id.met_login_password:
			binding.loginPasswordEdit.setValue("");
			break;
		case R.id.met_pay_password:
			binding.payPasswordEdit.setValue("");
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	
	@Override
	public void onValueFocusChange(View v, boolean hasFocus) {
	
	}

	/**
	 * HideReturnsTransformationMethod shows the text as typed, while PasswordTransformationMethod
	 * masks each character.
	 */
	private void updatePasswordVisibility() {
		if (loginPasswordVisible) {
			binding.loginPasswordEdit
			.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			binding.loginPasswordEdit
			.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		if (payPasswordVisible) {
			binding.payPasswordEdit
			.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			binding.payPasswordEdit
			.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}
	
	/**
	 * Sends the prepared params as form parameters; the progress shown here is dismissed in
	 * whichever callback ends the request.
	 */
	private void verifyPassword(Map<String,Object> params,String url){
		showProgress(null,true);
		Map<String, String> requestParams = ApiRequests.buildRequestParams(
				mContext, params);
		ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {

					@Override
					public void onFinished() {
						dismissProgress();
					}

					@Override
					public void onError(String errorCode, String msg) {
						dismissProgress();
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(DefaultResponse resultValue) {
						dismissProgress();
						Toast.makeText(
								mContext,
								mContext.getResources().getString(R.string.verify_success), Toast.LENGTH_SHORT)
								.show();
						navigateAfterVerify();
					}
				};
		// the handler serves as both the success and the error listener
		ApiRequest request = new ApiRequest(Request.Method.POST,
				url, DefaultResponse.class, handler, handler);
		executeRequest(request.setParams(requestParams));
	}
	
	/**
	 * Type 1 opens the login-account change and type 2 the bound-phone change; any other value
	 * opens nothing. getExtras must be non-null here, and this screen stays open under the new
	 * one.
	 */
	private void navigateAfterVerify(){
		Intent intent = null;
		Bundle extras = mContext.getIntent().getExtras();
		int type = extras.getInt("type");
		if (type == 1) {
			intent = new Intent(mContext, ModifyLoginAccountActivity.class);
		} else if (type == 2) {
			intent = new Intent(mContext, ModifyBindPhoneActivity.class);
		}
		if (intent != null) {
			mContext.startActivity(intent);
		}
	}
}
