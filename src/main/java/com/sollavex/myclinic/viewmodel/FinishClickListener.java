/*
 * Click listener that closes the VIP result screen through its owner's finishActivity and then
 * reports the click to Sensors Data's automatic click tracking.
 */
package com.sollavex.myclinic.viewmodel;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class FinishClickListener implements View.OnClickListener {
    private final VipResultViewModel owner;

    FinishClickListener(VipResultViewModel owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.owner.finishActivity(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
