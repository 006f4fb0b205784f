/*
 * Shows the purchaser screen over a transparent window, launched with a type extra.
 * PurchaseRelationViewModel2 gets to claim key presses before default handling.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.viewModel.PurchaseRelationViewModel2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SearchRadioBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 类的介绍：采购商界面
 */
public class PurchaseRelationActivity extends BaseActivity {

    private PurchaseRelationViewModel2 viewModel;

    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, PurchaseRelationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        SearchRadioBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_relation);
        viewModel = new PurchaseRelationViewModel2(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The || short-circuits: if handleBackKey returns true, the superclass never sees the key,
        // so default handling such as closing on back is skipped.
        return viewModel.handleBackKey(keyCode, event)||
                super.onKeyDown(keyCode, event);
    }
}
