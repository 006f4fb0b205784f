/*
 * Click listener tied to one row position: a click passes that position and the clicked view to
 * the adapter's sendCommentMessage, then reports the click to the Sensors Data auto-track helper.
 */
package com.sollavex.myclinic.mvvm.view.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 门诊内容列表单击事件
 *
 */
final class ClinicContentSecondClickListener implements View.OnClickListener {

	private final ClinicContentListAdapter adapter;
	/**
	 * Fixed at construction, so a row rebound to another position needs a new listener.
	 */
	private final int position;

	ClinicContentSecondClickListener(ClinicContentListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		adapter.sendCommentMessage(position, v);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
