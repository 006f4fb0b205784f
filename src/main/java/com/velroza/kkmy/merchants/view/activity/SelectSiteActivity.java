/*
 * Delivery address picker drawn over a transparent window background. onCreate binds the layout to
 * an AddressSelectViewModel, and onDestroy asks the view model to refresh the location as the
 * screen goes away.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.AddressSelectViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.LocationListBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 收货地址选择
 *
 */
public class SelectSiteActivity extends BaseActivity {

	private AddressSelectViewModel viewModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		LocationListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_site);
		viewModel = new AddressSelectViewModel(this);
		viewModel.bindViews(binding);
		binding.setViewModel(viewModel);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy on every destroy, however the screen was left.
		viewModel.refreshLocation();
	}
}
