package com.sollavex.kkmy.floattool;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the debug float on screen while it runs: FloatTool.attach starts it (again on each
 * attach) and it shows the float window; when it stops, the window is hidden.
 */
public class RgecService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FloatTool.getInstance().showFloatWindow();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        FloatTool.getInstance().hideFloatWindow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
