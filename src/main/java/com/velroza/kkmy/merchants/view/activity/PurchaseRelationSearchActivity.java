/*
 * Shows a purchase relation search. PurchaseRelationSearchViewModel receives the binding and each
 * activity result.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.PurchaseRelationSearchViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityPurchaseRelationSerachBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class PurchaseRelationSearchActivity extends BaseActivity {


    private PurchaseRelationSearchViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPurchaseRelationSerachBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_relation_serach);
        viewModel = new PurchaseRelationSearchViewModel(this, binding);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after super, so the base handling of the result happens first.
        viewModel.handleActivityResult(requestCode, resultCode, data);
    }
}
