package com.callevik.lee.androidcommon.util;

import android.content.Context;

/**
 * Looks up the app's resource ids by name (library code that cannot see the app's R class).
 */
public class ResourceIds {

    private ResourceIds() {}

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
