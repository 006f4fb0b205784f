/*
 * Drives a screen whose title bar shows the set_pay_password string; the back arrow and the
 * btn_set_success button both finish the activity, and any other clicked id only gets click
 * tracking.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.view.View;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SetPayPasswordViewModel extends ViewModel {

    /**
     * Built in the constructor with the same activity, so its back callback finishes that
     * activity.
     */
    public TitleBarViewModel titleBar;

    public SetPayPasswordViewModel(BaseActivity activity) {
        super(activity);
        titleBar = new TitleBarViewModel(activity);
        titleBar.title.set(activity.getString(R.string.set_pay_password));
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                activity.finish();
            }
        });
    }

    @SensorsDataInstrumented
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.btn_set_success:
                mContext.finish();
                break;
            default:
                break;
        }
        // Click tracking runs after the switch for every id, including the button that has just
        // finished the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
