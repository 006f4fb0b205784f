/*
 * Owns the single overlay window. attach builds a FloatLayout around the given view and prepares
 * its layout parameters once; after that, show adds it to the WindowManager, hide removes it, and
 * moveTo repositions it. The attached and visible flags turn repeated attach, show and hide calls
 * into no-ops. attach must run before the other calls, since the manager, params and layout are
 * null until then.
 */
package com.sollavex.kkmy.floattool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.sollavex.kkmy.log.Logger;

class FloatWindow {
    private static FloatWindow instance;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private FloatLayout floatLayout;

    private boolean attached = false;
    private boolean visible = false;

    private FloatWindow(){}

    protected static FloatWindow getInstance() {
        if (null == instance) {
            synchronized (FloatWindow.class) {
                if (null == instance) {
                    instance = new FloatWindow();
                }
            }
        }
        return instance;
    }

    protected void attach(Context context, View viewInFloat, FloatTool.ApiClickListener listener) {
        // Only the first attach counts; later calls keep the first view, listener and context.
        if (attached) {
            return;
        }
        floatLayout = new FloatLayout(context);
        floatLayout.addView(viewInFloat, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        floatLayout.setOnFloatViewClickListener(listener);
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable keeps key input with the app underneath, and not touch modal lets touches
        // outside the button reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Anchoring at top-left makes x and y pixel offsets from the screen corner, matching the
        // raw coordinates FloatLayout passes to moveTo.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Android 8.0 and later require the application overlay type, and Android 7.x uses the
        // phone type. Older versions use the phone type when the overlay permission is granted and
        // the toast type when it is not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                String packageName = context.getPackageName();
                boolean checkResult = PackageManager.PERMISSION_GRANTED == context.getPackageManager()
                        .checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packageName);
                if (checkResult) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }
        }
        attached = true;
    }

    protected void moveTo(int x, int y) {
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(floatLayout, layoutParams);
    }

    protected void moveTo(float x, float y) {
        // The cast truncates toward zero, so 290.7 becomes 290.
        moveTo((int)x, (int)y);
    }

    protected void show() {
        try {
            if (!visible) {
                windowManager.addView(floatLayout, layoutParams);
            }
            // If addView throws, the flag stays false and the error is logged, so a later show
            // tries again.
            visible = true;
        } catch (Exception e) {
            Logger.error("RgecFloatViewCreator", e.getMessage());
        }
    }

    protected void hide() {
        if (visible) {
            windowManager.removeViewImmediate(floatLayout);
        }
        visible = false;
    }
}
