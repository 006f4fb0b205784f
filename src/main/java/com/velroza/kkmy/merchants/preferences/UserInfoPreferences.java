/*
 * Stores the three push-registration values (app id, user id and channel id) in the "user_info"
 * preference store and reads each one back by key; a save writes all three or nothing.
 */
package com.velroza.kkmy.merchants.preferences;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class UserInfoPreferences extends PreferenceStore {

    private Context context;

    public UserInfoPreferences(Context context) {
        super(context, "user_info");
        this.context = context;
    }

    /**
     * 保存推送信息
     *
     * @param appid
     * @param userid
     * @param channelid
     */
    public void saveUserInfo(String appid, String userid, String channelid) {

        if (preferences == null) {
            throw new NullPointerException("SharedPreferences is null!");
        }

        if (context == null) {
            throw new NullPointerException("context is null!");
        }

        // If any of the three values is null or empty, nothing is written and no error is raised,
        // so the previously saved trio stays in place.
        if (!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(userid) && !TextUtils.isEmpty(channelid)) {

            ContentValues values = new ContentValues();
            values.put("push_appid", appid);
            values.put("push_userid", userid);
            values.put("push_channelid", channelid);

            try {
                saveValues(values);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

        }

    }
    
    public String getPushUserId() {
        return getString("push_userid");
    }
    
    public String getPushAppId() {
        return getString("push_appid");
    }
    
    public String getPushChannelId() {
        return getString("push_channelid");
    }
}
