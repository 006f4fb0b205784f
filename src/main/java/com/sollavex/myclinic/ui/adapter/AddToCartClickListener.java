/*
 * Forwards one list row's add-to-cart click to its PurchaseDrugAdapter, then reports the click to
 * the analytics auto-track helper.
 */
package com.sollavex.myclinic.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class AddToCartClickListener implements View.OnClickListener {
    private final PurchaseDrugAdapter adapter;
    private final int position;

    AddToCartClickListener(PurchaseDrugAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The position was fixed when getView built this listener, so the click always refers to
        // that row.
        adapter.addToCart(position, v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
