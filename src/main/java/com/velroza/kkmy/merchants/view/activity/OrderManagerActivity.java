/*
 * Hosts the tabbed order management screen. Three start variants set the initial "tab" code and,
 * for chain stores, a merchant id, a "fromChain" flag and an optional store name. onCreate binds
 * OrderManagerViewModel, order counts reported through OrderCountListener go to bindOrderCounts,
 * and the view model's destroy runs when the activity is destroyed.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.response.result.OrderListResult;
import com.velroza.kkmy.merchants.viewModel.OrderListViewModel2;
import com.velroza.kkmy.merchants.viewModel.OrderManagerViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DeliveryModeBinding;
import com.sollavex.myclinic.framework.BaseActivity;

import java.util.List;

public class OrderManagerActivity extends BaseActivity implements OrderListViewModel2.OrderCountListener {


    /**
     * Sets only the tab code, so "fromChain", "merchantId" and "storeName" are absent and readers
     * get their defaults.
     */
    public static final void startWithTab(int code, Activity activity){
        Intent intent = new Intent(activity,OrderManagerActivity.class);
        intent.putExtra("tab",code);
        activity.startActivity(intent);
    }
    /**
     * Opens on one store of a chain: the tab, store name and merchant id are set, and "fromChain"
     * is true.
     */
    public static final void startWithStore(int code, String store, String merchantId, Activity activity){
        Intent intent = new Intent(activity,OrderManagerActivity.class);
        intent.putExtra("tab",code);
        intent.putExtra("storeName",store);
        intent.putExtra("fromChain",true);
        intent.putExtra("merchantId",merchantId);
        activity.startActivity(intent);
    }

    /**
     * Same extras as startWithStore except "storeName", which is left unset.
     */
    public static final void startWithMerchant(int code,Activity activity,String merchantId){
        Intent intent = new Intent(activity,OrderManagerActivity.class);
        intent.putExtra("tab",code);
        intent.putExtra("merchantId",merchantId);
        intent.putExtra("fromChain",true);
        activity.startActivity(intent);
    }

    private OrderManagerViewModel viewModel;
    private DeliveryModeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_manager);
        viewModel = new OrderManagerViewModel(this, binding);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.destroy();
    }

    /**
     * OrderListViewModel2 calls this with per-status order numbers, and the whole list is passed
     * on unchanged.
     */
    @Override
    public void onOrderNumber(List<OrderListResult.OrderNum> orderNum) {
        viewModel.bindOrderCounts(orderNum);
    }
}
