/*
 * Shows an order's tracking log. start passes a list of orderLogInfo entries and the order number
 * as extras, and onCreate hands the activity and binding to OrderFollowViewModel, which is then
 * bound to the layout.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.response.result.NewOrderDetailsResult;
import com.velroza.kkmy.merchants.viewModel.OrderFollowViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderStatusBinding;
import com.sollavex.myclinic.framework.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class OrderFollowActivity extends BaseActivity {

    private OrderFollowViewModel viewModel;
    private OrderStatusBinding binding;

    public static void start(Context context, List<NewOrderDetailsResult.orderLogInfo> orderLogInfos, String orderNo) {
        Intent intent = new Intent(context, OrderFollowActivity.class);
        // The cast selects putExtra(String, Serializable). It throws ClassCastException if the
        // list type is not Serializable, and each entry must also be serializable when the intent
        // is sent.
        intent.putExtra("orderLogInfo", (Serializable) orderLogInfos);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView( this, R.layout.activity_order_follow );
        viewModel = new OrderFollowViewModel( this, binding );
        binding.setViewModel( viewModel );



    }
}
