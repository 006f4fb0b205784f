/*
 * Opens the phone-binding screen, passing the caller's type under key type. The inflated binding
 * and this activity go to a BindPhoneViewModel, which drives the layout. The activity keeps no
 * field for either the binding or the view model.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.BindPhoneViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.PhoneLoginBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class BindPhoneActivity extends BaseActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhoneLoginBinding binding= (PhoneLoginBinding) DataBindingUtil.setContentView(this,R.layout.activity_bind_phone);
        binding.setViewModel(new BindPhoneViewModel(this,binding));
    }

}
