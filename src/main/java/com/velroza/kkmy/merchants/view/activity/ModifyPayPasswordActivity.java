/*
 * Hosts the payment password change screen: onCreate gives the activity and its binding to
 * PayPasswordViewModel and sets that as the layout's view model, holding no field for either.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.PayPasswordViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.PayPasswordBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class ModifyPayPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayPasswordBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_pay_password);
        binding.setViewModel(new PayPasswordViewModel(this, binding));
    }

}
