// Stand-in for Umeng share's com.umeng.socialize.ShareAction (Umeng share SDK, not served on Maven Central).
// Sharing needs the platform's app: a platform without a test-set identity (UMShareAPI.setIdentity) reports
// onError "not installed"; one with an identity reports onResult.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    /**
     * share() never reads media or text, whereas the real SDK sends them to the platform.
     */
    private Object media;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        // Read at share() time, so a later setIdentity cannot change this share's outcome.
        final boolean installed = target != null && UMShareAPI.hasIdentity(target);
        UMShareAPI.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onStart(target);
                if (installed) {
                    listener.onResult(target);
                } else {
                    listener.onError(target, new Throwable(target + " is not installed"));
                }
            }
        });
    }
}
