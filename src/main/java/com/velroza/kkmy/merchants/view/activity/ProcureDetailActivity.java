/*
 * Shows a goods detail screen for the goods id in the gId extra. Its view model holds the binding
 * and is refreshed each time the screen resumes.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ProcureGoodsDetailViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.HomeBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 类的介绍：商品详情
 */
public class ProcureDetailActivity extends BaseActivity {

    private HomeBinding binding;
    private ProcureGoodsDetailViewModel viewModel;

    public static void startWithGoodId(Context context, int goodId) {
        Intent intent = new Intent(context, ProcureDetailActivity.class);
        // The id travels as an int extra under the key gId.
        intent.putExtra("gId", goodId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_drug_detail);
        // The view model takes the binding directly, so it can only be created after
        // setContentView.
        viewModel = new ProcureGoodsDetailViewModel(this, binding);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate and again whenever the user returns, so the
        // shown data is reloaded each time.
        viewModel.refresh();
    }
}
