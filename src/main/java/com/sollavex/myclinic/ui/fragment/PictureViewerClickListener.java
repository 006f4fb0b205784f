/*
 * Forwards each click first to the picture viewer fragment's onCloseClick with the clicked view,
 * then reports the same click to the Sensors Data auto-track helper.
 */
package com.sollavex.myclinic.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class PictureViewerClickListener implements View.OnClickListener {

	private final PictureViewerFragment fragment;

	PictureViewerClickListener(PictureViewerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		fragment.onCloseClick(v);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

}
