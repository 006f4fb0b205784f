// Stand-in for Baidu push's com.baidu.android.pushservice.PushMessageReceiver (Baidu push SDK, not served on
// Maven Central): the broadcast receiver the push service calls. It hands the service's broadcasts
// (PushManager.ACTION_MESSAGE, PushManager.ACTION_BIND) to onMessage and onBind.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PushManager.ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, intent.getStringExtra(PushManager.EXTRA_MESSAGE), intent.getStringExtra(PushManager.EXTRA_CUSTOM_CONTENT));
        } else if (PushManager.ACTION_BIND.equals(intent.getAction())) {
            onBind(context, intent.getIntExtra(PushManager.EXTRA_ERROR_CODE, 0), intent.getStringExtra("appid"),
                    intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"), intent.getStringExtra("request_id"));
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);
}
