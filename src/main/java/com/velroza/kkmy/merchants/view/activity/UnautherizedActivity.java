/*
 * Screen shown when access is not permitted. It binds an UnauthorizedViewModel and forwards every
 * activity result to it after the base class has handled the result.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.UnauthorizedViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.TitleButtonBinding3;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 无访问权限提示
 * 
 */
public class UnautherizedActivity extends BaseActivity {

	private UnauthorizedViewModel viewModel;
	private TitleButtonBinding3 binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_unautherized);
		viewModel = new UnauthorizedViewModel(this);
		binding.setViewModel(viewModel);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every request code is passed through unfiltered, so the view model has to ignore codes
		// it did not start.
		viewModel.handleActivityResult(requestCode,resultCode,data);
	}
}
