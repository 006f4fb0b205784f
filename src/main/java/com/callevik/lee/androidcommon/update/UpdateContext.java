/*
 * Stores the Android Context given to its constructor; nothing in the class reads it.
 */
package com.callevik.lee.androidcommon.update;

import android.content.Context;

public class UpdateContext {
    private static final String TAG = "b";

    private Context context;

    public UpdateContext(Context context) {
        this.context = context;
    }
}
