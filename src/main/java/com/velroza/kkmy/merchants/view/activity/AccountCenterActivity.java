/*
 * Shows the account security screen through a SafetyCenterViewModel, reloading its data on
 * creation and again whenever the activity restarts. Results from verification screens and the
 * back key both go to the view model, which decides how the screen closes.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.viewModel.SafetyCenterViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.AccountSecurityBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class AccountCenterActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountCenterActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already on the back stack and closes the
        // activities above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private SafetyCenterViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AccountSecurityBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_account_center);
        viewModel = new SafetyCenterViewModel(this);
        viewModel.refresh();
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        viewModel.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        viewModel.onVerifyResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed and handed to finishWithResult, so the default back handling
        // never runs for them.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            viewModel.finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
