/*
 * Manages delivery addresses through DeliveryAddressViewModel. The launcher passes a type, a daId
 * and a canEdit flag and waits for a result, while activity results and key presses go to the view
 * model first.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.viewModel.DeliveryAddressViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ListPanelBinding2;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * desc: 收货地址管理界面<br/>
 */
public class ReceiveAddressManagerActivity extends BaseActivity {
    private DeliveryAddressViewModel viewModel;

    /**
     * Started for a result, so the caller's requestCode receives whatever this screen returns.
     */
    public static void startWithAddressType(Activity activity, int type, int requestCode, int daId, boolean canEdit) {
        Intent intent = new Intent(activity, ReceiveAddressManagerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("daId", daId);
        intent.putExtra("canEdit", canEdit);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListPanelBinding2 binding = DataBindingUtil.setContentView(this, R.layout.activity_address_manager);
        viewModel = new DeliveryAddressViewModel(this);
        // Views are set up in the view model before it is set on the binding.
        viewModel.setupView(binding);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the view model; super is not called.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If handleBackKey returns true, the superclass never sees the key.
        return viewModel.handleBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
