/*
 * Forwards a tap on one image in a comment's picture grid to CommentAdapter, with the Comment the
 * grid was bound to. The tap is then reported to Sensors Data as a list item click.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.sollavex.myclinic.entity.Comment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class CommentPicClickListener implements AdapterView.OnItemClickListener {

    private final CommentAdapter adapter;
    private final Comment comment;

    CommentPicClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Here position is the index of the tapped image inside the grid, not the comment's row;
        // the adapter passes it on as arg1.
        adapter.onGridItemClick(comment, parent, view, position, id);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
