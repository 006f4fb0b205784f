/*
 * Grid layout manager that ignores the height limit passed down by the parent and measures its
 * RecyclerView against a very large AT_MOST height, so the view can grow to fit all of its rows;
 * the width spec passes through unchanged.
 */
package com.sollavex.myclinic.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 测量时使用近乎不受限的高度，让列表完整显示全部条目
 *
 */
public class FullyLinearLayoutManager extends GridLayoutManager {
    public FullyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FullyLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyLinearLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 size bits of a MeasureSpec, so
        // getSize returns it unchanged and the mode bits stay free for AT_MOST.
        super.onMeasure(recycler, state, widthSpec,
                View.MeasureSpec.makeMeasureSpec(
                        View.MeasureSpec.getSize(Integer.MAX_VALUE >> 2),
                        View.MeasureSpec.AT_MOST));
    }
}
