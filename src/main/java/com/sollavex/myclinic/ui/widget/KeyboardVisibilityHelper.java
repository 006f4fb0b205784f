package com.sollavex.myclinic.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard opening and closing. The listener gets the area
 * the keyboard covers (its top is the bottom of what stays visible) and whether the keyboard is shown.
 */
public class KeyboardVisibilityHelper {

    public interface VisibilityListener {
        void onVisibilityChanged(Rect visibleBounds, boolean visible);
    }

    public static void setListener(Activity activity, final VisibilityListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean wasVisible;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int rootHeight = root.getRootView().getHeight();
                // The keyboard is taken as shown when it hides more than a quarter of the window.
                boolean visible = rootHeight - frame.bottom > rootHeight / 4;
                if (visible != wasVisible) {
                    wasVisible = visible;
                    listener.onVisibilityChanged(new Rect(frame.left, frame.bottom, frame.right, rootHeight), visible);
                }
            }
        });
    }
}
