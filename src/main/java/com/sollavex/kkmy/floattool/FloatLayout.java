/*
 * Wraps the floating content in a frame that turns touches into gestures. A single tap calls the
 * listener set through setOnFloatViewClickListener, and a drag moves the overlay window through
 * the FloatWindow singleton.
 */
package com.sollavex.kkmy.floattool;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class FloatLayout extends FrameLayout {
    private FloatTool.ApiClickListener listener;
    private GestureDetectorCompat gestureDetector;

    public FloatLayout(Context context) {
        super(context);
        gestureDetector = new GestureDetectorCompat(context, new GestureHandler());
    }

    protected void setOnFloatViewClickListener(FloatTool.ApiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down claims the gesture; without it this view would not receive
            // the later move and up events that the scroll and tap callbacks depend on.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (null != listener) {
                listener.onClick(FloatLayout.this);
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Raw screen coordinates minus the first touch's offset inside the view keep the
            // grabbed point under the finger. For example, grabbing at (10,20) and dragging to raw
            // (300,500) puts the window corner at (290,480).
            FloatWindow.getInstance().moveTo(e2.getRawX() - e1.getX(),
                    e2.getRawY() - e1.getY());
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
