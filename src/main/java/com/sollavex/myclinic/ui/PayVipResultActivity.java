package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ContentBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.viewmodel.VipResultViewModel;

/**
 * The VIP payment result, opened by VipPurchaseViewModel once the cashier desk returns. What
 * it shows (open or renew wording, the new expiry from the server, or the refund notice) is
 * VipResultViewModel's work, read from the "paySuccess" and "vipState" extras.
 */
public class PayVipResultActivity extends BaseActivity {

    public static void start(Context context, boolean paySuccess, int vipState) {
        Intent intent = new Intent(context, PayVipResultActivity.class);
        intent.putExtra("paySuccess", paySuccess);
        intent.putExtra("vipState", vipState);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ContentBinding has no entry in the binding mapper, so it is built on its layout directly.
        ContentBinding binding = new ContentBinding(DataBindingUtil.getDefaultComponent(),
                getLayoutInflater().inflate(R.layout.activity_pay_vip_result, null));
        setContentView(binding.getRoot());
        binding.setViewModel(new VipResultViewModel(this));
    }
}
