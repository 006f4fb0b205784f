/*
 * Hosts the login account change screen: onCreate passes the activity and its binding to
 * ModifyAccountViewModel and sets that as the layout's view model, keeping no reference of its
 * own.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ModifyAccountViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ModifyAccountBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class ModifyLoginAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModifyAccountBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_login_account);
        binding.setViewModel(new ModifyAccountViewModel(this, binding));
    }

}
