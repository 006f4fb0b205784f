/*
 * Merchant returns list screen. onCreate binds the layout and sets a ReturnGoodListViewModel built
 * from the activity alone, so unlike the detail and search screens it receives no binding
 * reference.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ReturnGoodListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityGoodsRerurnBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 商家退货列表
 */
public class ReturnGoodsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGoodsRerurnBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_rerurn);
        ReturnGoodListViewModel viewModel = new ReturnGoodListViewModel(this);
        binding.setViewModel(viewModel);
    }

}
