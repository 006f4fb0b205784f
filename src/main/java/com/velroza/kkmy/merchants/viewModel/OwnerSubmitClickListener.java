/*
 * Dialog click listener that holds a SaleControlDialog, not a view model. Each click passes that
 * dialog, the clicked dialog and the button index to the static
 * ProcureGoodsDetailViewModel.onSaleResultConfirmClick, then records the click with
 * SensorsDataAutoTrackHelper.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.DialogInterface;

import com.velroza.kkmy.merchants.view.dialog.SaleControlDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class OwnerSubmitClickListener implements DialogInterface.OnClickListener {

    private final SaleControlDialog owner;

    OwnerSubmitClickListener(SaleControlDialog owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        ProcureGoodsDetailViewModel.onSaleResultConfirmClick(owner, dialog, which);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

}
