/*
 * Hosts a scan-login confirmation screen. start passes the scan type, lqCode, oId, payActType and
 * accountType as extras and launches for a result. onCreate binds a ScanLoginViewModel without
 * keeping a field for it.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ScanLoginViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.LoginTipBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class LoginPcActivity extends BaseActivity {

    /**
     * Each of the five data arguments travels under an extra key equal to its parameter name.
     * requestCode comes back in the caller's onActivityResult.
     */
    public static void start(Activity activity, int requestCode, int type, String lqCode, String oId, int payActType, int accountType) {
        Intent intent = new Intent(activity, LoginPcActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("lqCode", lqCode);
        intent.putExtra("oId", oId);
        intent.putExtra("payActType", payActType);
        intent.putExtra("accountType", accountType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginTipBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login_pc);
        // After this line only the binding holds the view model.
        binding.setViewModel(new ScanLoginViewModel(this));
    }

}
