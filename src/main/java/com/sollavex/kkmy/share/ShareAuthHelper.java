/*
 * Runs third-party login and unbinding through UMShareAPI, and subclasses supply a
 * platform-specific install check. A caller sets an AuthCallback and/or an UnbindCallback, then a
 * subclass calls login or unbind with its platform. login runs the install check and reports
 * onStart. It then either deletes an existing authorization and fetches platform info, or runs a
 * fresh OAuth verify, and forwards each SDK outcome to the matching AuthCallback method. unbind
 * deletes the authorization and forwards the outcome to UnbindCallback.
 */
package com.sollavex.kkmy.share;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public abstract class ShareAuthHelper {
    private static final String LOG_TAG = "a";

    /**
     * Every SDK call below casts this to Activity, so a non-Activity context throws
     * ClassCastException at the first such call.
     */
    Context context;
    /**
     * Optional: every forwarding site null-checks it, so leaving it unset silently drops login
     * results.
     */
    AuthCallback authListener;
    UnbindCallback unbindCallback;

    public ShareAuthHelper(Context context) {
        this.context = context;
    }

    public void setAuthListener(AuthCallback authListener) {
        this.authListener = authListener;
    }

    public void setUnbindCallback(UnbindCallback unbindCallback) {
        this.unbindCallback = unbindCallback;
    }

    protected void login(SHARE_MEDIA platform) {
        // Returning here skips onStart as well, so listeners get no event at all when the subclass
        // intercepts.
        if (interceptIfNotInstalled()) {
            return;
        }
        boolean isAuthorize = UMShareAPI.get(context).isAuthorize((Activity) context, platform);
        // notify start
        if (authListener != null) {
            authListener.onStart();
        }
        // If already authorized, the stored authorization is deleted and platform info is fetched
        // on success; otherwise the OAuth verify flow runs. Both paths end in
        // AuthCallback.onComplete with the map the SDK returns.
        if (isAuthorize) {
            clearAuthThenFetch(platform);
        } else {
            verifyOauth(platform);
        }
    }

    private void clearAuthThenFetch(final SHARE_MEDIA platform) {
        UMShareAPI.get(context).deleteOauth((Activity) context, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {}

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> map) {
                // The info request runs only after the deletion succeeds; a failed or cancelled
                // deletion ends the login with onError or onCancel and no info request.
                fetchPlatformInfo(platform);
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
                if (authListener != null) {
                    // The SDK throwable becomes the cause of a new Throwable, so getCause() on the
                    // delivered error yields the original.
                    authListener.onError(new Throwable(throwable));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                if (authListener != null) {
                    authListener.onCancel();
                }
            }

        });
    }

    private void verifyOauth(SHARE_MEDIA platform) {
        UMShareAPI.get(context).doOauthVerify((Activity) context, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {}

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                if (authListener != null) {
                    // This map comes from the OAuth verify call, not from getPlatformInfo as on
                    // the already-authorized path.
                    authListener.onComplete(map);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                if (authListener != null) {
                    authListener.onError(new Throwable(throwable));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (authListener != null) {
                    authListener.onCancel();
                }
            }

        });
    }

    private void fetchPlatformInfo(SHARE_MEDIA platform) {
        UMShareAPI.get(context).getPlatformInfo((Activity) context, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {}

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                if (authListener != null) {
                    authListener.onComplete(map);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                if (authListener != null) {
                    authListener.onError(new Throwable(throwable));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (authListener != null) {
                    authListener.onCancel();
                }
            }

        });
    }

    protected void unbind(SHARE_MEDIA platform) {
        // Only an authorized platform is unbound; otherwise a short failure toast is shown and
        // UnbindCallback is never invoked.
        if (UMShareAPI.get(context).isAuthorize((Activity) context, platform)) {
            removeBinding(platform);
        } else {
            Toast.makeText(context, "解除绑定失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void removeBinding(SHARE_MEDIA platform) {
        UMShareAPI.get(context).deleteOauth((Activity) context, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {}

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> map) {
                if (unbindCallback != null) {
                    unbindCallback.onUnbound();
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
                // The SDK action code is appended to the message, and the SDK throwable is kept as
                // the cause.
                String msg = "解绑失败：" + action;
                if (unbindCallback != null) {
                    unbindCallback.onError(new Throwable(msg, throwable));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                if (unbindCallback != null) {
                    unbindCallback.onCancel();
                }
            }
        });
    }

    // returns true when login must not go on
    public abstract boolean interceptIfNotInstalled();

    /**
     * Receives login events: onStart once the install check passes, then one of onComplete,
     * onError or onCancel from the final SDK step.
     */
    public interface AuthCallback {
        void onStart();

        void onError(Throwable throwable);

        void onComplete(Map<String, String> map);

        void onCancel();
    }

    public interface UnbindCallback {
        void onUnbound();

        void onError(Throwable throwable);

        void onCancel();
    }
}
