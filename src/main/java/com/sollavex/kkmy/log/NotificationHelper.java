/*
 * Posts status-bar notifications through one lazily created instance that holds a
 * NotificationManager and one NotificationCompat.Builder reused for every notification. The static
 * entry points build an explicit activity intent that carries the push data and wrap it in a
 * PendingIntent whose request code is the notification id. They then pass it to the instance
 * method, with the app icon as both small and large icon. Each post first cancels any notification
 * with the same id, so a repeated id replaces the old one instead of stacking.
 */
package com.sollavex.kkmy.log;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {
    /**
     * Created on the first getInstance call, with no synchronization.
     */
    private static NotificationHelper instance;

    /**
     * Built once and reused; every post sets each field it uses again before build.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager manager;

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    /**
     * Shows a notification that opens activityClassName with the push content (as PushManagerUtil's
     * notifications do: extras pushType, pushContent and isFromNotice), under notificationId.
     */
    public static void showNotification(Context context, String title, String content, int pushType, String pushContent,
                                        int notificationId, String activityClassName, boolean isFromNotice) {
        Intent intent = new Intent();
        intent.setClassName(context, activityClassName);
        intent.putExtra("pushType", pushType);
        intent.putExtra("pushContent", pushContent);
        intent.putExtra("isFromNotice", isFromNotice);
        // NEW_TASK allows starting from a non-activity context; CLEAR_TOP finishes activities
        // above an existing instance of the target and brings it forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The id as request code gives one PendingIntent per id; FLAG_UPDATE_CURRENT swaps in new
        // extras, so two pushes with id 5 both open with the newer content.
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The application icon resource serves as the small icon and is decoded into the
        // large-icon bitmap.
        int icon = context.getApplicationInfo().icon;
        getInstance().showNotification(context, title, content, pendingIntent, notificationId, icon, icon);
    }

    /** A chat message (Hyphenate) for a conversation not on screen: shown like any push notification. */
    public static void showChatNotification(Context context, String title, String content, int pushType, String pushContent,
                                            int notificationId, String activityClassName, boolean isFromNotice) {
        showNotification(context, title, content, pushType, pushContent, notificationId, activityClassName, isFromNotice);
    }

    public void showNotification(Context context, String title, String content, PendingIntent pendingIntent, int notificationId, int smallIcon, int icon) {
        // Manager and builder come from the context of the first call and are kept after that.
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (builder == null) {
            builder = new NotificationCompat.Builder(context);
        }

        builder.setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setContentIntent(pendingIntent)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());

        manager.cancel(notificationId);
        manager.notify(notificationId, builder.build());
    }
}
