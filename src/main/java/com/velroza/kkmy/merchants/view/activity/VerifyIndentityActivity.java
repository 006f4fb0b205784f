/*
 * Identity verification screen. start() puts one int extra under a key the caller chooses, and
 * onCreate creates IdentityVerifyViewModel with the activity and binding and sets it without
 * keeping a field.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.IdentityVerifyViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SmsCodePopupBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 验证身份
 * 
 *
 */
public class VerifyIndentityActivity extends BaseActivity {

	public static void start(Context context, String contactKey, final int contentId) {
		Intent intent = new Intent(context, VerifyIndentityActivity.class);
		// contactKey is the extra's name, not its value, so whoever reads contentId back must use
		// the same key and an int getter.
		intent.putExtra(contactKey, contentId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SmsCodePopupBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_indentity_verify);
		binding.setViewModel(new IdentityVerifyViewModel(this, binding));
	}
}
