package com.callevik.lee.androidcommon.update;

/**
 * Told how a check for a newer app version goes.
 */
public interface UpdateListener {

    void onChecking();

    /** The check ended; result is the server's raw answer. */
    void onCheckFinished(String result);

    void onUpdateFound(UpdateInfo updateInfo);
}
