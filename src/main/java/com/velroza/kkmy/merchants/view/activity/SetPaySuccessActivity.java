/*
 * Confirmation screen after a payment password is set. It binds its layout to a
 * SetPayPasswordViewModel built from the activity and keeps both the binding and the view model in
 * fields.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.SetPayPasswordViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.TitleButtonBinding2;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 支付密码设置成功
 *
 */
public class SetPaySuccessActivity extends BaseActivity {

    private SetPayPasswordViewModel viewModel;
    private TitleButtonBinding2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_pay_success);
        // The view model receives only the activity, not the binding.
        viewModel = new SetPayPasswordViewModel(this);
        binding.setViewModel(viewModel);
    }
}
