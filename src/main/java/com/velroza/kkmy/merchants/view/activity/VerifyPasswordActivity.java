/*
 * Password verification screen, built like the identity and SMS checks. start() stores an int
 * under a caller-supplied key, and onCreate hands the activity and binding to
 * PasswordVerifyViewModel before setting it on the binding.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.PasswordVerifyViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.LoginPasswordBinding2;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 密码验证界面
 * 
 *
 */
public class VerifyPasswordActivity extends BaseActivity {

	public static void start(Context context, String contactKey, final int contentId) {
		Intent intent = new Intent(context, VerifyPasswordActivity.class);
		// The caller picks the extra key, and the same key must be used to read contentId back as
		// an int.
		intent.putExtra(contactKey, contentId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginPasswordBinding2 binding = DataBindingUtil.setContentView(this, R.layout.activity_password_verify);
		binding.setViewModel(new PasswordVerifyViewModel(this, binding));
	}

}
