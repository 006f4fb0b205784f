/*
 * Hosts the login password change screen: onCreate gives the activity and its binding to
 * ModifyPasswordViewModel and sets that as the layout's view model, holding no field for either.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ModifyPasswordViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.LoginPasswordBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class ModifyLoginPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginPasswordBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_login_password);
        binding.setViewModel(new ModifyPasswordViewModel(this, binding));
    }

}
