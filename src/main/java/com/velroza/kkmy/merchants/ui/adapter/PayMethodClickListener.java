/*
 * Click handler for a row's coupon area that carries the owning adapter, the row's cart and its
 * position. On click it forwards all three to confirmPayMethod and then records the click with the
 * analytics tracker.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.view.View;

import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class PayMethodClickListener implements View.OnClickListener {
    private final ConfirmOrderAdapter owner;
    private final ShopCartInfo cartInfo;
    private final int position;

    PayMethodClickListener(ConfirmOrderAdapter owner, ShopCartInfo cartInfo, int position) {
        this.owner = owner;
        this.cartInfo = cartInfo;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The owner decides whether to prompt for a pay method or send what 2.
        owner.confirmPayMethod(cartInfo, position, v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
