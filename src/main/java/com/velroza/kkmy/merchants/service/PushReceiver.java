package com.velroza.kkmy.merchants.service;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.velroza.kkmy.merchants.preferences.UserInfoPreferences;
import com.velroza.kkmy.merchants.util.PushManagerUtil;

/**
 * The receiver the Baidu push service calls: a bound channel is saved for login (push_userid,
 * push_channelid), and each pass-through message goes to PushManagerUtil, which shows it.
 */
public class PushReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        if (errorCode == 0) {
            new UserInfoPreferences(context).saveUserInfo(appid, userId, channelId);
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        new PushManagerUtil(context).handlePush(message, customContentString);
    }
}
