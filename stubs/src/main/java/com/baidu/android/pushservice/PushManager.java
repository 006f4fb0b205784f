// Stand-in for Baidu push's com.baidu.android.pushservice.PushManager (Baidu push SDK, not served on Maven
// Central). There is no push service on this host: starting work registers nothing. A test's own call to
// deliverMessage plays the service and broadcasts one message to the app's PushMessageReceiver.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    static final String ACTION_BIND = "com.baidu.android.pushservice.action.RECEIVE";
    static final String EXTRA_MESSAGE = "message_string";
    static final String EXTRA_CUSTOM_CONTENT = "extra_extra_custom_content";
    static final String EXTRA_ERROR_CODE = "error_msg";

    public static void startWork(Context context, int loginType, String apiKey) {
    }

    /** Test hook: the push service delivers a message (its JSON) to the app's receiver. */
    public static void deliverMessage(Context context, String message, String customContent) {
        context.sendBroadcast(new Intent(ACTION_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_CUSTOM_CONTENT, customContent));
    }
}
