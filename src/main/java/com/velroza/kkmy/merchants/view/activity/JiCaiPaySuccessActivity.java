/*
 * Displays a payment success screen backed by OrderSuccessViewModel, which is also consulted first
 * for key presses.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.viewModel.OrderSuccessViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.TitleButtonsBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class JiCaiPaySuccessActivity extends BaseActivity {


    private OrderSuccessViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleButtonsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_jicai_pay_success);
        viewModel = new OrderSuccessViewModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The OR short-circuits: super.onKeyDown runs only when the view model returns false, so a
        // key it consumes never reaches the default handler.
        return viewModel.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
