/*
 * Forwards a tap on a comment's expand/collapse label to CommentAdapter with its Comment, then
 * reports the click to Sensors Data.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.view.View;

import com.sollavex.myclinic.entity.Comment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class CommentExpandClickListener implements View.OnClickListener {

    private final CommentAdapter adapter;
    private final Comment comment;

    CommentExpandClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The adapter toggles the state and rebinds before the analytics record is made.
        adapter.onExpandClick(comment, v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
