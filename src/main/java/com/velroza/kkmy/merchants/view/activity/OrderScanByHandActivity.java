/*
 * Hosts manual entry of an order code. onCreate binds the layout to a ManualOrderInputViewModel,
 * connects the code edit field to it and shows its orderAdapter in the list.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ManualOrderInputViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderSearchBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class OrderScanByHandActivity extends BaseActivity {
    private ManualOrderInputViewModel viewModel;

    /**
     * The context is cast to Activity so it can start for a result, so any other kind of Context
     * throws ClassCastException here.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, OrderScanByHandActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Adds order_number and sendType extras, and has the same Activity requirement as
     * startForResult.
     */
    public static void startWithOrderNumber(Context context, String orderNumber, int sendType, int requestCode) {
        Intent intent = new Intent(context, OrderScanByHandActivity.class);
        intent.putExtra("order_number", orderNumber);
        intent.putExtra("sendType", sendType);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderSearchBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_order_scan_by_hand);
        viewModel = new ManualOrderInputViewModel(this);
        binding.setViewModel(viewModel);
        // The view model must exist before it can take the input field and supply the adapter,
        // which is why it is created right after the layout.
        viewModel.bindInput(binding.orderCodeEdit);
        binding.listView.setAdapter(viewModel.orderAdapter);

    }
}
