/*
 * Shows an order search screen for one merchant. The launchers put merchantId, and optionally
 * keyword, into the intent, and onCreate hands the binding to an OrderSearchViewModel.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.OrderSearchViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderSearchBinding2;
import com.sollavex.myclinic.framework.BaseActivity;

public class OrderSearchActivity extends BaseActivity {
    private OrderSearchBinding2 binding;
    private OrderSearchViewModel viewModel;


    /**
     * Puts no keyword extra, so no search term is preset.
     */
    public static void startWithMerchantId(Context context, String merchantId) {
        Intent intent = new Intent(context, OrderSearchActivity.class);
        intent.putExtra("merchantId", merchantId);
        context.startActivity(intent);
    }

    /** Opens the search for merchantId with keyword already searched (the older VIP record screen). */
    public static void start(Context context, String merchantId, String keyword) {
        Intent intent = new Intent(context, OrderSearchActivity.class);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ordersearch);
        // The view model receives the binding in its constructor, before it is set as the
        // binding's variable.
        viewModel = new OrderSearchViewModel(this, binding);
        binding.setViewModel(viewModel);
    }

}
