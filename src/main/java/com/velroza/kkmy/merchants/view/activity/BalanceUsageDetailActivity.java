/*
 * Shows the detail list for one balance entry, passed as the banlanceInfo extra, through a
 * BalanceDetailViewModel2 bound to a titled list layout. start launches it for a result, so when
 * it closes the caller's onActivityResult gets the given request code.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.response.result.BalanceResult;
import com.velroza.kkmy.merchants.viewModel.BalanceDetailViewModel2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ListWithTitleBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class BalanceUsageDetailActivity extends BaseActivity {

    private ListWithTitleBinding binding;
    private BalanceDetailViewModel2 viewModel;

    /**
     * context must be an Activity, because start casts it to one to call startActivityForResult.
     */
    public static void start(Context context, BalanceResult.BanlanceInfo banlanceInfo, int requestCode) {
        Intent intent = new Intent(context, BalanceUsageDetailActivity.class);
        intent.putExtra("banlanceInfo", banlanceInfo);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_detail);
        viewModel = new BalanceDetailViewModel2(this);
        binding.setViewModel(viewModel);
    }
}
