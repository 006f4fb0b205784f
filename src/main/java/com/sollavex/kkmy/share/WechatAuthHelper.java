/*
 * Binds the generic auth flow to WeChat (SHARE_MEDIA.WEIXIN): loginWithWechat and unbindWechat
 * pass that platform to the base login and unbind, and the install check stops login when the app
 * is missing.
 */
package com.sollavex.kkmy.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.sollavex.kkmy.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WechatAuthHelper extends ShareAuthHelper {

    public WechatAuthHelper(Context context, String appId, String appMd5Key) {
        super(context);
    }

    @Override
    public boolean interceptIfNotInstalled() {
        boolean isInstalled = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN);
        boolean isIntercept = false;
        // When the app is missing, this tries to open its app-store listing and swallows any
        // launch failure, such as no store app. It then shows the install tip and returns true, so
        // login stops before onStart.
        if (!isInstalled) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.tencent.mm"));
                context.startActivity(intent);
            } catch (Exception ignore) {
            }
            Toast.makeText(context, context.getString(R.string.tip_install_wx), Toast.LENGTH_SHORT).show();
            isIntercept = true;
        }
        return isIntercept;
    }

    public void loginWithWechat() {
        login(SHARE_MEDIA.WEIXIN);
    }

    public void unbindWechat() {
        unbind(SHARE_MEDIA.WEIXIN);
    }
}
