/*
 * Hosts the voucher list: onCreate gives the window a transparent background, binds the list
 * layout and attaches a VoucherPagerViewModel built on this activity.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.VoucherPagerViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.TypeFilterBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class VoucherListActivity extends BaseActivity {


    /**
     * Held for the activity's lifetime; assigned once in onCreate, before the binding receives it.
     */
    private VoucherPagerViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        TypeFilterBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_voucher_list);
        viewModel = new VoucherPagerViewModel(this);
        binding.setViewModel(viewModel);

    }

}
