package com.sollavex.myclinic.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;

import com.callevik.lee.androidcommon.http.RequestManager;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.util.ServerConfig;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.Prefs;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's Application (the current counterpart of the older MyApplication). It sets up the
 * request layer and the server setting, keeps the process-wide flags that the push handler and
 * the base screens share, and tracks the live activities so exit() can close them all.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /** Set by a forced logout; the next resumed screen (not login or welcome) shows the alert. */
    public static boolean needLoginAlert = false;
    /** The alert's kind (2 only-login, 3 changed login, 4 changed password); -1 for none. */
    public static int loginAlertType = -1;
    /** True from the process start until the welcome screen has been created. */
    public static boolean startupFlag = true;
    /** Set when a push reports this account logged in elsewhere. */
    public static boolean isKickedOffline = false;
    /** The notification id of the last login push. */
    public static int loginPushType = -1;
    /** Extras of the last push, copied into the screens the notification opens. */
    public static int msgId;
    public static int merchantId;
    public static String merchantName;

    /**
     * A fresh process starts with the flag set, so the welcome screen refreshes a stored session
     * once (WelcomeActivity clears it with getAndSet).
     */
    public final AtomicBoolean autoLoginPending = new AtomicBoolean(true);

    private final List<Activity> activities = new LinkedList<Activity>();

    /**
     * A single shared player. It is released and set back to null when a sound finishes, so the
     * next alert builds a fresh one.
     */
    private static MediaPlayer mediaPlayer = null;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Every Prefs accessor but getString/putString needs the preferences set first.
        Prefs.initPreferences(this);
        initLibraries();
    }

    private void initLibraries() {
        RequestManager manager = RequestManager.getInstance();
        manager.setServerVersionClear(getString(R.string.server_version_clear));
        manager.setCurrentServerVersion(getString(R.string.cur_server_version));
        manager.setForceServerVersion(getString(R.string.force_server_version));
        // The config, order and medicine versions all take cur_server_version, as before.
        manager.setConfigVersion(getString(R.string.cur_server_version));
        manager.setOrderVersion(getString(R.string.cur_server_version));
        manager.setMedicineVersion(getString(R.string.cur_server_version));
        manager.init(this);
        // The older MyApplication set up the image loader here too, so a screen shows images
        // even when the process did not start at the splash (which sets it up only when missing).
        if (!ImageLoaderHelper.isLoaderReady()) {
            ImageLoaderHelper.initImageLoader(this);
        }
        // Points the ServerUrls hosts, the UrlBuilder URLs and HttpCall at the configured server.
        ServerConfig.apply(this);
    }

    /**
     * Finishes every activity that is still alive (the back-twice exit of the home screen).
     */
    public void exit() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * A push was handled: alert the user with a short vibration and the notification sound.
     */
    public static void onPushHandled(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Wait 10 ms, vibrate 200, pause 20, vibrate 300; played once.
        if (vibrator != null) {
            vibrator.vibrate(new long[] {10, 200, 20, 300}, -1);
        }

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int typeStream = AudioManager.STREAM_NOTIFICATION;
        // At zero notification volume only the vibration happens.
        if (am != null && am.getStreamVolume(typeStream) != 0) {
            Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(typeStream);
                mediaPlayer.setDataSource(context, alert);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        mediaPlayer = null;
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                // A failed sound only loses the sound; the vibration has already fired.
                e.printStackTrace();
            }
        }
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
