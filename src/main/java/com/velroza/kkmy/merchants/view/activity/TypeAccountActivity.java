/*
 * Account type screen opened for a result through start(). onCreate binds its layout to an
 * AccountTypeViewModel built from the activity.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.AccountTypeViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.TitleLayoutBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class TypeAccountActivity extends BaseActivity {

    private AccountTypeViewModel viewModel;
    private TitleLayoutBinding binding;

    /**
     * The context is cast to Activity, so callers must pass an Activity. Any other Context throws
     * ClassCastException.
     */
    public static void start(Context context,int requestCode){
        Intent intent = new Intent(context,TypeAccountActivity.class);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_type);
        viewModel = new AccountTypeViewModel(this);
        binding.setViewModel(viewModel);
    }
}
