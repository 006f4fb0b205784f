/*
 * Fuzzy pharmacy search screen. The binding and MerchantSearchViewModel are kept in fields, and
 * search() lets outside callers push a new keyword into the view model.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.MerchantSearchViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DrugstoreSearchBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 药店模糊搜索
 *
 */
public class SearchPharmacyActivity extends BaseActivity {

	private MerchantSearchViewModel viewModel;
	private DrugstoreSearchBinding binding;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_search_pharmacy);
		viewModel = new MerchantSearchViewModel(this, binding);
		binding.setViewModel(viewModel);
	}

	/**
	 * Only valid after onCreate. Before that viewModel is null and this call throws
	 * NullPointerException.
	 */
	public void search(String content) {
		viewModel.setKeyword(content);
	}
}
