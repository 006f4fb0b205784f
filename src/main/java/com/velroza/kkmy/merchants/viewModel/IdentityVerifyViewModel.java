/*
 * Drives an identity-verification screen that shows the stored phone number masked and offers two
 * ways on: verify by SMS code, or by password when no code arrives. Both choices pass the int
 * "type" from the launching intent's extras on to the next activity, so this screen must be
 * started with extras present. The two popup views in the binding report their clicks back to this
 * view model.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.view.activity.VerifyPasswordActivity;
import com.velroza.kkmy.merchants.view.activity.VerifySmsActivity;
import com.velroza.kkmy.merchants.view.customView.MyPopup;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SmsCodePopupBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class IdentityVerifyViewModel extends BaseViewModel implements MyPopup.OnMyPopupClickListener{
	public ObservableField<String> maskedPhone = new ObservableField<>();
	private SmsCodePopupBinding binding;
	public TitleBarViewModel titleBar;

	public IdentityVerifyViewModel(BaseActivity activity,SmsCodePopupBinding binding) {
		super(activity);
		titleBar = new TitleBarViewModel(activity);
		titleBar.title.set("身份验证");
		this.binding = binding;
		initViews();
	}
	
	private void initViews() {
		binding.receiveSmsPopup.setOnMyPopupClickListener(this);
		binding.receiveSmsNotPopup.setOnMyPopupClickListener(this);
		titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener(){
			@Override
			public void onBackClick() {
				mContext.finish();
			}
		});
		MerchantInfoStore userSession = new MerchantInfoStore(mContext);
		String phone = userSession.getTel();
		// Keeps the first three and the last four of 11 characters, so 12345678901 becomes
		// 123****8901; a stored number shorter than 11 characters makes substring throw.
		StringBuilder sb = new StringBuilder(phone.substring(0, 3)).append("****").
				append(phone.substring(7, 11));
		maskedPhone.set(sb.toString());
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Both options forward the same type value under the key "type"; any other view id is only
		// tracked.
		switch (v.getId()) {
		case R.id.mpp_sms_code_receive:{
			Bundle extras = mContext.getIntent().getExtras();
			int type = extras.getInt("type");
			VerifySmsActivity.start(mContext, "type", type);
			break;
		}
		case R.id.mpp_sms_code_receive_not:{
			Bundle extras = mContext.getIntent().getExtras();
			int type = extras.getInt("type");
			VerifyPasswordActivity.start(mContext, "type", type);
			break;
		}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	@Override
	public void onValueFocusChange(View v, boolean hasFocus) {
		
	}
}
