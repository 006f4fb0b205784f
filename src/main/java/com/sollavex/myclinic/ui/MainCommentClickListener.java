/*
 * Forwards each click to the main comment list activity's onPublishClick and then reports it to
 * Sensors Data auto-tracking; the listener keeps a strong reference to that activity for as long
 * as it exists.
 */
package com.sollavex.myclinic.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class MainCommentClickListener implements View.OnClickListener {

    private final MainCommentListActivity activity;

    MainCommentClickListener(MainCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.onPublishClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
