/*
 * Backs the pay-password setup page. The constructor builds a title bar whose back button finishes
 * the activity, then reads the "from" extra. Tapping btn_validate opens ModifyBindPhoneActivity in
 * one of two ways, depending on that extra. The hosting activity has to forward its results to
 * handleActivityResult, which closes this page with RESULT_OK when that flow reports success.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.view.View;

import com.velroza.kkmy.merchants.view.activity.ModifyBindPhoneActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PayPasswordViewModel2 extends ViewModel {

    public TitleBarViewModel payPasswordView;

    /**
     * Value of the "from" extra, or 0 when the extra is absent; only 1 changes what onClick does.
     */
    private int fromType;


    public PayPasswordViewModel2(final BaseActivity activity) {
        super(activity);
        payPasswordView = new TitleBarViewModel(activity);
        payPasswordView.title.set(activity.getString(R.string.set_pay_password));
        payPasswordView.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                activity.finish();
            }
        });
        loadFrom();
    }

    private void loadFrom() {
        Intent intent = mContext.getIntent();
        fromType = intent.getIntExtra("from", 0);
    }


    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_validate:
                // From 1 the call passes 20 and 1, otherwise it passes 10; 20 and 10 are the same
                // values handleActivityResult accepts as request codes.
                if (fromType == 1) {
                    ModifyBindPhoneActivity.startWithFrom(mContext, 20, 1);
                } else {
                    ModifyBindPhoneActivity.start(mContext, 10);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with code 10 or 20 closes this page and passes RESULT_OK
        // back. Other results leave it open.
        if (resultCode == BaseActivity.RESULT_OK) {
            if (requestCode == 10) {
                mContext.setResult(BaseActivity.RESULT_OK);
                mContext.finish();
            } else if (requestCode == 20) {
                mContext.setResult(BaseActivity.RESULT_OK);
                mContext.finish();
            }
        }
    }
}
