package com.sollavex.myclinic.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The like button of a comment row: passes the row's group and child positions to the adapter.
 */
final class LikeClickListener implements View.OnClickListener {
	private final CommentExpandableAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

	LikeClickListener(CommentExpandableAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		adapter.onLikeClick(groupPosition, childPosition, v);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
