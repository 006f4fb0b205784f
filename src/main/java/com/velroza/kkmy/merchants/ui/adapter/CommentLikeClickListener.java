/*
 * Forwards a tap on a comment's like counter to CommentAdapter using the row position captured at
 * bind time, then reports the click.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class CommentLikeClickListener implements View.OnClickListener {

    private final CommentAdapter adapter;
    private final int position;

    CommentLikeClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The stored position is the one from the last bind; a rebind creates a new listener with
        // the current position.
        adapter.onLikeClick(position, v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
