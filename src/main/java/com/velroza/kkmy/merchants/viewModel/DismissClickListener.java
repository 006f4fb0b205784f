package com.velroza.kkmy.merchants.viewModel;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Shared, stateless cancel listener. It dismisses the dialog, then reports the click to Sensors
 * analytics.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
    final static DialogInterface.OnClickListener dismissListener = new DismissClickListener();

    /**
     * Private so dismissListener stays the only instance.
     */
    private DismissClickListener() {
        //singleton
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        ConfirmGoodsViewModel.dismissDialog(dialog, which);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
