/*
 * Hosts the cashier screen for paying the order identified by sn, with a CashierDeskViewModel
 * doing the work. The activity forwards three kinds of event to it. A new intent delivered to the
 * running instance triggers handleWxPayResult. Back shows the view model's cancel dialog. Returned
 * results are passed on after the base class.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.CashierDeskViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ClinicListBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class CashierDeskActivity extends BaseActivity {
    private CashierDeskViewModel viewModel;

    /**
     * fromType travels under key from, and the caller receives the outcome under requestCode.
     */
    public static void start(Activity activity, String sn, int fromType, int payActType, int requestCode) {
        Intent intent = new Intent(activity, CashierDeskActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("from", fromType);
        intent.putExtra("payActType", payActType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClinicListBinding binding = (ClinicListBinding) DataBindingUtil.setContentView(this, R.layout.activity_cashier_desk);
        viewModel = new CashierDeskViewModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent first, so getIntent() returns it rather than the launch intent
        // while the pay result is handled.
        setIntent(intent);
        viewModel.handleWxPayResult();
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly; leaving depends on the
        // dialog.
        viewModel.showCancelDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        viewModel.onActivityResult(requestCode, resultCode, intent);
    }
}
