package com.sollavex.myclinic.update;

import android.content.Context;

import com.google.gson.Gson;
import com.sollavex.myclinic.entity.CheckNewUpdate;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.update.listener.UpdateListener;
import com.sollavex.myclinic.update.model.UpdateInfo;

/**
 * Asks the clinic server whether a newer version exists (v2/app/app_versions/findByHasNewVersion:
 * a result means there is one) and reports the steps to the listener. A check can be switched
 * off, and the result is dropped once the checker is released.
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
                if (released || listener == null) {
                    return;
                }
                boolean hasUpdate = result != null;
                if (hasUpdate) {
                    UpdateInfo info = new UpdateInfo(new Gson().toJson(result));
                    listener.onUpdateFound(info);
                    listener.onUpdateInfo(info);
                }
                listener.onCheckFinished(hasUpdate);
                listener.onCheckResult(hasUpdate);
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

    /**
     * The host is going away: later results are dropped.
     */
    public void release(Context context) {
        released = true;
        listener = null;
    }
}
