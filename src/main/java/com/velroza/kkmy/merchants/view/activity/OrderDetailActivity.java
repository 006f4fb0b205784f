/*
 * Shows one order's details and logistics. start passes "orderId", onCreate wires the logistics
 * status view and first list into OrderDetailViewModel, and pause and resume are forwarded to it.
 * When a screen opened from here returns RESULT_OK, the view model is told the order changed. On
 * back, the activity reports RESULT_OK to its own caller when the view model's resultOk is set.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.OrderDetailViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderLogisticsBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class OrderDetailActivity extends BaseActivity {

    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    private OrderDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderLogisticsBinding binding = DataBindingUtil.setContentView( this, R.layout.activity_order_detail );
        viewModel = new OrderDetailViewModel( this );
        viewModel.bindViews( binding.logisticsStatusView, binding.firstList );
        binding.setViewModel( viewModel );
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    /**
     * Only resultCode is checked, so a RESULT_OK from any request code triggers onOrderUpdated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            viewModel.onOrderUpdated();
        }
    }

    /**
     * Back is handled here without calling super: finish runs directly after the optional
     * setResult. start uses startActivity, so the result reaches a caller only if that caller
     * launched this screen with startActivityForResult.
     */
    @Override
    public void onBackPressed() {
        if (viewModel.resultOk) {
            setResult( RESULT_OK );
        }
        finish();
    }
}
