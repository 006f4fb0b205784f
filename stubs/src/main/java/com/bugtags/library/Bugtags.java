// Stand-in for Bugtags' com.bugtags.library.Bugtags (Bugtags crash and bug reporting SDK, not served on Maven
// Central). Nothing is reported from this host.
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

public class Bugtags {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
