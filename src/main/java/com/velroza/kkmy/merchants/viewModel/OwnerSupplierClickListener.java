package com.velroza.kkmy.merchants.viewModel;

import android.content.DialogInterface;

import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Captures the purchase dialog type and supplier when the dialog is built. A click passes them to
 * owner.onPurchaseConfirmed, then records the click for analytics.
 */
final class OwnerSupplierClickListener implements DialogInterface.OnClickListener {

    private final ProcureGoodsDetailViewModel owner;
    private final int type;
    private final GoodsWrapper.Supplier supplier;

    OwnerSupplierClickListener(ProcureGoodsDetailViewModel owner, int type, GoodsWrapper.Supplier supplier) {

        this.owner = owner;
        this.type = type;
        this.supplier = supplier;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        owner.onPurchaseConfirmed(type, supplier, dialog, which);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

}
