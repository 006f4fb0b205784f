/*
 * Click handler for a package checkbox in ConfirmGoodsAdapter. It carries the holder and group
 * position captured at bind time and hands them to onPackageChecked, which stores the checkbox's
 * new state, then reports the click to analytics tracking.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class GroupCheckClickListener implements View.OnClickListener {
    private final ConfirmGoodsAdapter adapter;
    private final ConfirmGoodsAdapter.GroupPackageHolder holder;
    private final int position;

    GroupCheckClickListener(ConfirmGoodsAdapter adapter, ConfirmGoodsAdapter.GroupPackageHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        adapter.onPackageChecked(holder, position, v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
