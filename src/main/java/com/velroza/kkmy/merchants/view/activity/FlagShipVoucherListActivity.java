/*
 * Shows a store's voucher list: start passes the store id as a string extra, and onCreate binds
 * the layout to a new ShopVoucherViewModel.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ShopVoucherViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityFlagshipVoucherBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class FlagShipVoucherListActivity extends BaseActivity {

    private ActivityFlagshipVoucherBinding binding;
    private ShopVoucherViewModel viewModel;

    public static void start(Context context, String craSuId) {
        Intent intent = new Intent(context, FlagShipVoucherListActivity.class);
        // craSuId stays a string here, unlike the launchers in this package that parse their store
        // id to an int.
        intent.putExtra("craSuId", craSuId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_flagship_voucher);
        viewModel = new ShopVoucherViewModel(this);
        // The binding is kept as a field, but after this line only the view model uses it.
        binding.setViewModel(viewModel);
    }

}
