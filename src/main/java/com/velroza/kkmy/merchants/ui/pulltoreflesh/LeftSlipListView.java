/*
 * ListView that stops intercepting touches once a finger moves sideways past a small threshold, so
 * row content that slides horizontally keeps getting the gesture. It also turns a finger lift that
 * normal dispatch did not consume into an item click at the touch point, using a freshly built row
 * view.
 */
package com.velroza.kkmy.merchants.ui.pulltoreflesh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 描述:滑动效果的ListView
 */
public class LeftSlipListView extends ListView {

    // 滑动的阀值
    private float slideThreshold = 10;
    // 滑动标识
    private boolean sliding = false;
    private float downX;
    private float downY;

    public LeftSlipListView(Context context) {
        super(context);
    }

    public LeftSlipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftSlipListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false tells onInterceptTouchEvent not to intercept. downX and downY are reset on
     * each move, so the threshold applies to the step since the last move, not to the whole drag.
     * Example: down at (100,50), then a move to (115,53): dx 15 beats dy 3 and the threshold of
     * 10, so sliding starts and stays on until up or cancel.
     */
    private boolean handleSlide(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!sliding) {
                    final float dx = Math.abs(downX - x);
                    final float dy = Math.abs(downY - y);
                    downX = x;
                    downY = y;
                    if (dx > dy) {
                        if (dx > slideThreshold) {
                            sliding = true;
                            return false;
                        }
                    }
                } else {
                    return false;
                }

                break;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The item-click fallback below runs only when a lift was not consumed by the normal
        // dispatch.
        boolean rtn = super.dispatchTouchEvent(event);

        if (MotionEvent.ACTION_UP == event.getAction() && !rtn) {
            try {
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                // A position at or past the adapter count, or any exception, reports the event as
                // unhandled.
                if (getAdapter().getCount() <= position) {
                    return false;
                }
                // A new row view is built from the adapter instead of using the visible child, and
                // it is passed to performItemClick with the adapter's item id.
                View view = getAdapter().getView(position, null, null);
                if (view == null) {
                    return false;
                }
                super.performItemClick(view, position, getAdapter().getItemId(position));
            } catch (Exception e) {
                return false;
            }
        }
        return rtn;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!handleSlide(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        return super.performItemClick(view, position, id);
    }
}
