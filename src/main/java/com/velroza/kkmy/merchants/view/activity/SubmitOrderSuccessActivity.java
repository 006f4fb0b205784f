/*
 * Order information screen shown after an order is submitted, opened for a result with the order's
 * "sn". A back press lets the view model close before the default handling. A child result that is
 * RESULT_OK, or that arrives on request code 1, makes this screen finish with RESULT_OK.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.OrderSuccessViewModel2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.PayOrderBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 订单信息
 *
 */
public class SubmitOrderSuccessActivity extends BaseActivity {

    private OrderSuccessViewModel2 viewModel;

    public static void start(Activity activity, String sn, int requestCode) {
        Intent intent = new Intent(activity, SubmitOrderSuccessActivity.class);
        intent.putExtra("sn", sn);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayOrderBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_submit_success);
        viewModel = new OrderSuccessViewModel2(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onBackPressed() {
        // close runs before super.onBackPressed, which finishes the activity.
        viewModel.close();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is an or. Example: request code 1 with RESULT_CANCELED still closes, and
        // request code 5 with RESULT_OK also closes.
        if (resultCode == RESULT_OK || requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
