/*
 * Return request form, opened for a result. start() passes the order id and whether an existing
 * request is being modified, and the caller gets the outcome in onActivityResult under its request
 * code. onCreate builds the view model, lets it set up its views from the binding, then sets it on
 * the binding.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ReturnGoodsRequestViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityReturnGoodsRequestBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 退货申请
 */
public class ReturnGoodsRequestActivity extends BaseActivity{

    private ReturnGoodsRequestViewModel viewModel;

    /**
     * isModify travels as a boolean extra, and requestCode comes back unchanged to the caller's
     * onActivityResult.
     */
    public static void start(Activity activity , int orderId, boolean isModify, int requestCode){
        Intent intent = new Intent(activity, ReturnGoodsRequestActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("isModify", isModify);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityReturnGoodsRequestBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_return_goods_request);
        viewModel = new ReturnGoodsRequestViewModel(this);
        // initViews gets the binding before setViewModel attaches the view model to it.
        viewModel.initViews(binding);
        binding.setViewModel(viewModel);
    }
}
