/*
 * Shows purchase relation details over a transparent window; the PurchaseRelationDetailViewModel
 * is created here but kept only by the binding.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.PurchaseRelationDetailViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ShopDetailBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class PurchaseRelationDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        ShopDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_relation_company_detail);
        binding.setViewModel(new PurchaseRelationDetailViewModel(this));
    }
}
