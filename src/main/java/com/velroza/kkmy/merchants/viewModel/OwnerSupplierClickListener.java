package com.velroza.kkmy.merchants.viewModel;

import android.content.DialogInterface;

import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Captures position and supplier when the dialog is built. A click passes them to
 * owner.onPurchaseConfirmed, then records the click for analytics.
 */
final class OwnerSupplierClickListener implements DialogInterface.OnClickListener {

    private final ProcureGoodsDetailViewModel owner;
    private final int position;
    private final GoodsWrapper.Supplier supplier;

    OwnerSupplierClickListener(ProcureGoodsDetailViewModel owner, int position, GoodsWrapper.Supplier supplier) {

        this.owner = owner;
        this.position = position;
        this.supplier = supplier;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        owner.onPurchaseConfirmed(position, supplier, dialog, which);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

}
