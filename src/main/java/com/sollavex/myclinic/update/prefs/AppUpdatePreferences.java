/*
 * One process-wide wrapper around the private "app_update" SharedPreferences file, read and
 * written one key at a time. getInstance builds it on the first call, so only that call's Context
 * is used; it is synchronized so racing first calls still share one instance.
 */
package com.sollavex.myclinic.update.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The update module's preferences ("download_file_path", "version_isforce", ...).
 */
public class AppUpdatePreferences {

    private static AppUpdatePreferences instance;

    private final SharedPreferences preferences;

    private AppUpdatePreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_update", Context.MODE_PRIVATE);
    }

    public static synchronized AppUpdatePreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppUpdatePreferences(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background
        // without reporting failure.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
