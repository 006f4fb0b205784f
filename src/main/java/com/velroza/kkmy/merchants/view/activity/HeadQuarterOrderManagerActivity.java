/*
 * Headquarters order screen: onCreate binds the layout to a new ChainOrderViewModel, and onDestroy
 * releases that view model after the base teardown.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ChainOrderViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderListBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class HeadQuarterOrderManagerActivity extends BaseActivity {

    private OrderListBinding binding;
    private ChainOrderViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_headquarter_order_manager);
        viewModel = new ChainOrderViewModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No null check is needed, because onCreate always assigns viewModel before destroy can
        // run.
        viewModel.destroy();
    }
}
