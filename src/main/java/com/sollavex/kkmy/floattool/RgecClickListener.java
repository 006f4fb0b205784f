/*
 * Default tap handler for the floating button: opens the RgecActivity menu from the tapped view's
 * context, then reports the click to the Sensors Data analytics SDK.
 */
package com.sollavex.kkmy.floattool;

import android.view.View;

import com.sollavex.kkmy.floattool.activity.RgecActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RgecClickListener implements FloatTool.ApiClickListener {
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        RgecActivity.start(view.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
