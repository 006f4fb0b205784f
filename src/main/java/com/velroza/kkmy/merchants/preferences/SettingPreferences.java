/*
 * Keeps the app's on/off settings and a WeChat-bound flag in a preference store named
 * "setting_perferences", built on PreferenceStore. Each setter first checks the inherited
 * preferences field and then the context argument, throwing NullPointerException if either is
 * null. It then puts its key or keys into a ContentValues and hands them to saveValues. A failed
 * save is only printed, so callers never learn of it. The boolean getters read through getBoolean
 * with per-key defaults, except isBindWeixin, which reads preferences directly.
 */
package com.velroza.kkmy.merchants.preferences;

import android.content.ContentValues;
import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * The keys here are "iswifi", "isdialog", "isconsult", "issystem", "isorder",
 * "get_setting_success", "upload_setting_success" and "bind_weixin", all in the one store named in
 * the constructor.
 */
public class SettingPreferences extends PreferenceStore {
    public SettingPreferences(Context context) {
        // The name given to PreferenceStore selects the store that every key below is written to
        // and read from.
        super(context, "setting_perferences");
    }

    /**
     * 保存设置
     */
    public void saveSettings(Context context, boolean iswifi, boolean isdialog, boolean isconsult ,
                             boolean issystem,boolean isorder) {

        // The store is checked before the context, so when both are null the message names
        // SharedPreferences.
        if (preferences == null) {
            throw new NullPointerException("SharedPreferences is null!");
        }

        if (context == null) {
            throw new NullPointerException("context is null!");
        }

        // All five flags go into one ContentValues, so a single saveValues call writes them
        // together rather than five separate writes.
        ContentValues values = new ContentValues();
        values.put("iswifi", iswifi);
        values.put("isdialog", isdialog);
        values.put("isconsult", isconsult);
        values.put("issystem", issystem);
        values.put("isorder", isorder);

        // An exception from saveValues is printed and swallowed, and the method returns normally
        // as if the save succeeded.
        try {
            saveValues(values);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
    /**
     * Writes only "iswifi", leaving the other flags as they were. The single-flag setters below
     * follow the same pattern for their own key.
     */
    public void setWifiEnabled(Context context, boolean enabled) {

        if (preferences == null) {
            throw new NullPointerException("SharedPreferences is null!");
        }

        if (context == null) {
            throw new NullPointerException("context is null!");
        }

        ContentValues values = new ContentValues();
        values.put("iswifi", enabled);

        try {
            saveValues(values);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void setDialogEnabled(Context context, boolean enabled) {

        if (preferences == null) {
            throw new NullPointerException("SharedPreferences is null!");
        }

        if (context == null) {
            throw new NullPointerException("context is null!");
        }

        ContentValues values = new ContentValues();
        values.put("isdialog", enabled);

        try {
            saveValues(values);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void setConsultEnabled(Context context, boolean enabled) {

        if (preferences == null) {
            throw new NullPointerException("SharedPreferences is null!");
        }

        if (context == null) {
            throw new NullPointerException("context is null!");
        }

        ContentValues values = new ContentValues();
        values.put("isconsult", enabled);

        try {
            saveValues(values);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void setSystemEnabled(Context context, boolean enabled) {

        if (preferences == null) {
            throw new NullPointerException("SharedPreferences is null!");
        }

        if (context == null) {
            throw new NullPointerException("context is null!");
        }

        ContentValues values = new ContentValues();
        values.put("issystem", enabled);

        try {
            saveValues(values);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void setOrderEnabled(Context context, boolean enabled) {

        if (preferences == null) {
            throw new NullPointerException("SharedPreferences is null!");
        }

        if (context == null) {
            throw new NullPointerException("context is null");
        }

        ContentValues values = new ContentValues();
        values.put("isorder", enabled);

        try {
            saveValues(values);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * Stored in the same way as the other flags, under "get_setting_success".
     */
    public void setGetSettingSuccess(Context context, boolean success) {

        if (preferences == null) {
            throw new NullPointerException("SharedPreferences is null!");
        }

        if (context == null) {
            throw new NullPointerException("context is null!");
        }

        ContentValues values = new ContentValues();
        values.put("get_setting_success", success);

        try {
            saveValues(values);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void setUploadSettingSuccess(Context context, boolean success) {

        if (preferences == null) {
            throw new NullPointerException("SharedPreferences is null!");
        }

        if (context == null) {
            throw new NullPointerException("context is null!");
        }

        ContentValues values = new ContentValues();
        values.put("upload_setting_success", success);

        try {
            saveValues(values);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * When the key was never written, or after clearSettings, this returns false.
     */
    public boolean isUploadSettingSuccess(){
        return getBoolean("upload_setting_success", false);
    }

    /**
     * The defaults differ: wifi and upload success read false when unset, while dialog, consult,
     * system and order read true. For example, on a fresh store isWifiEnabled gives false and
     * isOrderEnabled gives true.
     */
    public boolean isWifiEnabled() {
        return getBoolean("iswifi", false);
    }

    public boolean isDialogEnabled() {
        return getBoolean("isdialog", true);
    }

    public boolean isConsultEnabled() {
        return getBoolean("isconsult", true);
    }

    public boolean isSystemEnabled() {
        return getBoolean("issystem", true);
    }

    public boolean isOrderEnabled() {
        return getBoolean("isorder", true);
    }

    /**
     * Clears every key in this store, including bind_weixin and the two success flags, so all
     * getters fall back to their defaults. apply updates memory at once and writes to disk in the
     * background.
     */
    public void clearSettings(Context context) {
        if (preferences == null) {
            throw new NullPointerException("SharedPreferences is null!");
        }

        if (context == null) {
            throw new NullPointerException("context is null!");
        }

        preferences.edit().clear().apply();
    }
    
    /**
     * 设置是否已绑定微信
     */
    public void setBindWeixin(Context context,boolean isBind) {
        if (preferences == null) {
            throw new NullPointerException("SharedPreferences is null!");
        }
        
        if (context == null) {
            throw new NullPointerException("context is null!");
        }
        
        ContentValues values = new ContentValues();
        values.put("bind_weixin", isBind);
        
        try {
            saveValues(values);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
    
    /**
     * 是否已绑定微信
     */
    public boolean isBindWeixin(){
        // Unlike the setters, a missing store does not throw here; it yields false, the same as an
        // unbound account.
        if(preferences!=null){
            return preferences.getBoolean("bind_weixin", false);
        }else{
            return false;
        }
    }

    // MineFragment's names for setBindWeixin/isBindWeixin.
    public void setWechatBound(Context context, boolean isBind) {
        // Goes through setBindWeixin, so the same null checks and the same "bind_weixin" key
        // apply.
        setBindWeixin(context, isBind);
    }

    public boolean isWechatBound() {
        return isBindWeixin();
    }
}
