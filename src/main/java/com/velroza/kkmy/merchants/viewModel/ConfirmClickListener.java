/*
 * Dialog OK-button listener that passes the click to its ConfirmGoodsViewModel, which closes the
 * dialog and submits the receipt, and then reports the dialog click to the Sensors analytics
 * helper.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final ConfirmGoodsViewModel owner;

    ConfirmClickListener(ConfirmGoodsViewModel owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        owner.confirmReceive(dialog, which);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
