// Stand-in for Baidu push's com.baidu.android.pushservice.PushManager (Baidu push SDK, not served on Maven
// Central). There is no push service on this host: starting work registers nothing.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
