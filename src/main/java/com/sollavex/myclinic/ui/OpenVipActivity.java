package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.VipDurationBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.viewmodel.VipPurchaseViewModel;

/**
 * The VIP purchase screen, opened from the VIP area and mine tabs and product detail:
 * VipPurchaseViewModel shows the clinic's VIP state and the durations to buy, opens the order and
 * the cashier desk; the cashier's result comes back here and goes to the view model, which opens
 * PayVipResultActivity.
 */
public class OpenVipActivity extends BaseActivity {

    private VipPurchaseViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OpenVipActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_open_vip, null);
        setContentView(root);
        // The layout is not one of the mapper's, so its binding is made on the inflated view.
        VipDurationBinding binding = new VipDurationBinding(DataBindingUtil.getDefaultComponent(), root);
        viewModel = new VipPurchaseViewModel(this, binding);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onPayResult(requestCode, resultCode, data);
    }
}
