// Stand-in for Umeng share's com.umeng.socialize.utils.ContextUtil (Umeng share SDK, not served on Maven
// Central): the application context the SDK keeps. Before any UMShareAPI.get call it falls back to the
// running application.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static void setContext(Context c) {
        context = c;
    }

    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
