/*
 * Shows a purchaser's normal purchase relation over a transparent window. CompanyInfoViewModel
 * drives the screen, and this class only creates it and the binding.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.CompanyInfoViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ItemDetailBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 类的介绍：采购商中正常采购关系
 */
public class PurchaseRelationCompanyActivity extends BaseActivity {

    private ItemDetailBinding binding;
    private CompanyInfoViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so that the screen behind stays visible.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_relation_company);
        viewModel = new CompanyInfoViewModel(this);
        binding.setViewModel(viewModel);
    }
}
