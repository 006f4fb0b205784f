/*
 * Forwards a tap on a comment's reply count to CommentAdapter with the Comment it was bound to,
 * then reports the click to Sensors Data.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.view.View;

import com.sollavex.myclinic.entity.Comment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class CommentChildClickListener implements View.OnClickListener {

    private final CommentAdapter adapter;
    private final Comment comment;

    CommentChildClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The adapter handles the tap first; the analytics record follows.
        adapter.onChildCommentClick(comment, v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
