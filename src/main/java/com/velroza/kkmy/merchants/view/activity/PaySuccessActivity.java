/*
 * Shows a payment success page bound to SubmitOrderSuccessViewModel, with suIds and sn extras
 * supplied by the launcher. Leaving by the back key, or returning from request code 1, finishes
 * with RESULT_OK.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.SubmitOrderSuccessViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.PaySuccessBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class PaySuccessActivity extends BaseActivity {

    /**
     * Must be started for a result, because the caller's requestCode later receives RESULT_OK.
     */
    public static void startWithSuIdsAndSn(Activity activity, int requestCode, String suIds, String sn) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("suIds", suIds);
        intent.putExtra("sn", sn);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaySuccessBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_success);
        binding.setViewModel(new SubmitOrderSuccessViewModel(this));
    }

    @Override
    public void onBackPressed() {
        // Back never cancels: the caller gets RESULT_OK here just as it does on the request-1
        // path.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1 finishes with RESULT_OK whatever its result code; other request codes are
            // ignored.
            case 1:
                setResult(RESULT_OK);
                finish();
                break;
        }

    }
}
