/*
 * Shows one voucher's detail screen: start() puts a voucher id and a status into the launching
 * Intent as the extras mvId and status, and onCreate binds the detail layout to a new
 * VoucherDetailViewModel built on this activity. Nothing in this class reads the extras back.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.VoucherDetailViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.MerchantSelectBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class VoucherDetailActivity extends BaseActivity {


    public static void start(Context context, int mvId, int status)
    {
        Intent intent = new Intent(context, VoucherDetailActivity.class);
        intent.putExtra("mvId", mvId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MerchantSelectBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_voucher_detail);
        binding.setViewModel(new VoucherDetailViewModel(this));

    }
}
