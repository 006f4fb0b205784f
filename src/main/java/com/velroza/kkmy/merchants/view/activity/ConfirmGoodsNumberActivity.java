/*
 * Opens the screen for confirming goods quantities of one order, sending orderId. The outcome
 * returns to the calling activity under requestCode. The ConfirmGoodsViewModel is built from the
 * activity alone and gets the binding later, through bind, before it is set as the layout's view
 * model.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ConfirmGoodsViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityConfirmGoodsNumberBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class ConfirmGoodsNumberActivity extends BaseActivity {

    private ConfirmGoodsViewModel viewModel;


    public static void start(Activity act, int orderId, int requestCode) {
        Intent intent = new Intent(act, ConfirmGoodsNumberActivity.class);
        intent.putExtra("orderId", orderId);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityConfirmGoodsNumberBinding binding = (ActivityConfirmGoodsNumberBinding) DataBindingUtil.setContentView(this, R.layout.activity_confirm_goods_number);
        viewModel = new ConfirmGoodsViewModel(this);
        viewModel.bind(binding);
        binding.setViewModel(viewModel);
    }
}
