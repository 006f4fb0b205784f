/*
 * Dialog click listener bound to a ProcureGoodsDetailViewModel. Each click passes the dialog and
 * button index to owner.onBindStoreClick, then reports the click to the SensorsData auto-tracker,
 * so the owner's handler runs before tracking.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class OwnerCancelClickListener implements DialogInterface.OnClickListener {

    private final ProcureGoodsDetailViewModel owner;

    OwnerCancelClickListener(ProcureGoodsDetailViewModel owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        owner.onBindStoreClick(dialog, which);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

}
