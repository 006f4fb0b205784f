/*
 * Shows the request page over a transparent window, and lets PurchaseRelationRequestViewModel
 * handle key presses before the default handling.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.viewModel.PurchaseRelationRequestViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ScopeSettingBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 类的介绍：供应商主动提请求页面
 */
public class PurchaseRelationReqActivity extends BaseActivity {

    private ScopeSettingBinding binding;
    private PurchaseRelationRequestViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_relation_req_detail);
        // The view model gets the binding in its constructor, so it is created after
        // setContentView.
        viewModel = new PurchaseRelationRequestViewModel(this, binding);
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If onKey returns true, the superclass never sees the key.
        return viewModel.onKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
