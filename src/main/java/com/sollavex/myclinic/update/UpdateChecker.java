package com.sollavex.myclinic.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.callevik.lee.androidcommon.update.UpdateService;
import com.google.gson.Gson;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.CheckNewUpdate;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.update.listener.UpdateListener;
import com.sollavex.myclinic.update.model.UpdateInfo;
import com.sollavex.myclinic.update.prefs.AppUpdatePreferences;
import com.velroza.kkmy.merchants.view.dialog.CustomDialog;

import java.io.File;

/**
 * Asks the clinic server whether a newer version exists (v2/app/app_versions/findByHasNewVersion:
 * a result means there is one) and reports the steps to the listener. A found version is offered
 * in the update dialog (dialog_update); its OK button hands the package URL to UpdateService, which
 * downloads and installs it. A forced version ("version_isforce") can't be put off. A check can be
 * switched off, and the result is dropped once the checker is released.
 */
public class UpdateChecker {

    private final Context context;
    private UpdateListener listener;
    private boolean checkEnabled = true;
    private boolean foreground = true;
    private boolean released = false;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void setCheckEnabled(boolean checkEnabled) {
        this.checkEnabled = checkEnabled;
    }

    /**
     * Whether the host screen is in front.
     */
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void checkUpdate(Context context) {
        checkUpdate(false);
    }

    /**
     * @param silent not used by the check itself; the listener decides what to show.
     */
    public void checkUpdate(boolean silent) {
        if (!checkEnabled) {
            return;
        }
        released = false;
        if (listener != null) {
            listener.onCheckStart();
            listener.onChecking();
        }
        HttpCall.getApiService(context).getUpdateVersion().enqueue(new HttpCallBack2<CheckNewUpdate>(context) {
            @Override
            public void onSuccess(CheckNewUpdate result) {
                if (released) {
                    return;
                }
                boolean hasUpdate = result != null && !TextUtils.isEmpty(result.url);
                if (hasUpdate) {
                    AppUpdatePreferences.getInstance(context).putBoolean("version_isforce", result.isForce == 1);
                    UpdateInfo info = new UpdateInfo(new Gson().toJson(result));
                    if (listener != null) {
                        listener.onUpdateFound(info);
                        listener.onUpdateInfo(info);
                    }
                    showUpdateDialog(result);
                }
                if (listener != null) {
                    listener.onCheckFinished(hasUpdate);
                    listener.onCheckResult(hasUpdate);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (released || listener == null) {
                    return;
                }
                listener.onCheckFinished(false);
                listener.onCheckResult(false);
            }
        });
    }

    private void showUpdateDialog(final CheckNewUpdate update) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final boolean force = update.isForce == 1;
        final CustomDialog dialog = new CustomDialog(context, !force);
        dialog.setTitleAndContent(context.getString(R.string.update_found, update.versionName), update.content);
        dialog.setCancelable(!force);
        dialog.setOkButton(context.getString(R.string.update_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                download(update.url);
                // A forced update keeps the dialog up: the old version is not used meanwhile.
                if (!force) {
                    dialog.cancel();
                }
            }
        });
        dialog.setCancelButton(context.getString(R.string.update_later), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /** Starts UpdateService on the package and saves where it will be stored ("download_file_path"). */
    private void download(String url) {
        String appName = context.getString(R.string.app_name);
        File file = new File(new File(Environment.getExternalStorageDirectory(), appName + "/download"),
                url.substring(url.lastIndexOf("/") + 1));
        AppUpdatePreferences.getInstance(context).putString("download_file_path", file.getAbsolutePath());
        context.startService(new Intent(context, UpdateService.class).putExtra("url", url));
    }

    /**
     * The host is going away: later results are dropped.
     */
    public void release(Context context) {
        released = true;
        listener = null;
    }
}
