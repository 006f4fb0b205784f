package com.velroza.kkmy.merchants.util;

import android.content.Context;

/**
 * Status bar helpers for screens drawn behind a transparent status bar.
 */
public class StatusBarUtil {

    /**
     * The status bar's height in pixels (the system dimen status_bar_height), or 0 when the
     * system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
