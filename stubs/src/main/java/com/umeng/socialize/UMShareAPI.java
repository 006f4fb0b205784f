// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (Umeng share and third-party sign-in SDK, not
// served on Maven Central). No platform app exists on this host: every platform reports "not installed", and
// sign-in fails, unless a test's own call to setIdentity gives that platform an identity. Callbacks are posted
// to the main looper, as the SDK delivers them.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> identities = new EnumMap<>(SHARE_MEDIA.class);
    private final EnumSet<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (context != null) {
            ContextUtil.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Test hook: makes the platform count as installed and signs in with the given user info
     * (for WeChat e.g. uid, name, iconurl). A null info removes the platform again.
     */
    public static synchronized void setIdentity(SHARE_MEDIA platform, Map<String, String> info) {
        if (info == null) {
            identities.remove(platform);
            if (instance != null) {
                instance.authorized.remove(platform);
            }
        } else {
            identities.put(platform, new HashMap<>(info));
        }
    }

    static synchronized boolean hasIdentity(SHARE_MEDIA platform) {
        return identities.containsKey(platform);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return hasIdentity(platform);
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        signIn(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        signIn(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        authorized.remove(platform);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void signIn(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> info;
        synchronized (UMShareAPI.class) {
            info = identities.containsKey(platform) ? new HashMap<>(identities.get(platform)) : null;
        }
        if (info != null) {
            authorized.add(platform);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onStart(platform);
                if (info == null) {
                    listener.onError(platform, action, new Throwable(platform + " is not installed"));
                } else {
                    listener.onComplete(platform, action, info);
                }
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
