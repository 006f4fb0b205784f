/*
 * Shows the order-management list. An OrderManagerListViewModel is bound to the layout, and its
 * adapter is attached to the list view. The activity has no static starter and reads no extras
 * itself.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.OrderManagerListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityOrderManagerListBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class ChainOrderManagerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model takes only the activity, so it can be built before the layout is
        // inflated.
        OrderManagerListViewModel viewModel = new OrderManagerListViewModel(this);
        ActivityOrderManagerListBinding binding = (ActivityOrderManagerListBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_order_manager_list);
        binding.setViewModel(viewModel);
        // The list view gets its adapter in code, from the view model's public field.
        binding.orderListView.setAdapter(viewModel.adapter);
    }
}
