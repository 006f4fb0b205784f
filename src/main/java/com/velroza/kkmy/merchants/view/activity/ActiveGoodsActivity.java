/*
 * Shows active goods in a tab layout for a given status and sub-domain prefix, both passed as
 * intent extras by start. An ActiveGoodsViewModel receives the binding and is initialised before
 * the binding gets it.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ActiveGoodsViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.TabLayoutBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class ActiveGoodsActivity extends BaseActivity {

    private TabLayoutBinding binding;
    private ActiveGoodsViewModel viewModel;

    public static void start(Context context, int status, String suDomainPrefix) {
        Intent intent = new Intent(context, ActiveGoodsActivity.class);
        // Extras are read back by key, so the names status and suDomainPrefix must match whatever
        // reads this intent.
        intent.putExtra("status", status);
        intent.putExtra("suDomainPrefix", suDomainPrefix);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_active_goods);
        viewModel = new ActiveGoodsViewModel(this, binding);
        viewModel.init();
        binding.setViewModel(viewModel);
    }

}
