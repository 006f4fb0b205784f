/*
 * A started Service that downloads the file named by the "url" extra while showing progress in a
 * custom notification. Each start fills the one shared Notification, looks up the "update" layout
 * and the view ids by name through ResourceIds, posts it under id 0, and runs a DownloadTask. The
 * task reports through UpdateHandler. On progress it rewrites the notification's text and bar. On
 * success it removes the notification, opens the package installer on the file and stops the
 * service. On failure it shows failure text and stops the service. Every start reuses the same
 * Notification object and id 0.
 */
package com.callevik.lee.androidcommon.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.callevik.lee.androidcommon.util.ResourceIds;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * layout资源
 * id.tvProcess
 * id.tvFilename
 * id.pbDownload
 * <item name="app_name" type="string"><应用名称，获取根目录文件夹名，不用></item>
 */
public class UpdateService extends Service {
    private static final String TAG = UpdateService.class.getSimpleName();

    private NotificationManager notificationManager;
    private Notification notification;
    private UpdateHandler handler;
    private int tvProcessId;
    private int pbDownloadId;

    @Override
    public void onCreate() {
        //获取系统的通知管理器
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //创建一个Notification通知对象
        notification = new Notification();
        // onCreate runs on the main thread, so the no-argument Handler binds to the main looper.
        // The task's messages are therefore handled there, where the notification can be updated.
        handler = new UpdateHandler(this);
        // These ids are resolved once and cached for handleMessage; tvFilename is looked up again
        // at each start.
        tvProcessId = ResourceIds.getId(this, "tvProcess");
        pbDownloadId = ResourceIds.getId(this, "pbDownload");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the service. With nothing to download, it
        // stops that start and asks not to be restarted.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        //下载任务
        startDownload(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(Intent intent) {
        //下载任务
        DownloadTask task = new DownloadTask(handler);
        //下载url
        String url = intent.getStringExtra("url");
        //下载文件名
        String fileName = task.getFileName(url);
        //根据应用名称获取文件目录
        String appName = getString(ResourceIds.getStringId(this, "app_name"));
        Log.d(TAG, appName);
        //设置显示小图标
        notification.icon = android.R.drawable.stat_sys_download;
        //设置在状态栏显示的通知提示信息
        notification.tickerText = "正在下载" + fileName;
        //设置通知时间
        notification.when = System.currentTimeMillis();
        //设置点击之后自动删除
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        //设置声音
        notification.defaults = Notification.DEFAULT_SOUND;

        int update_id = ResourceIds.getLayoutId(this, "update");
        //创建RemoteViews对象，加载Notification视图
        RemoteViews remoteViews = new RemoteViews(getPackageName(), update_id);
        //设置文件名
        remoteViews.setTextViewText(ResourceIds.getId(this, "tvFilename"), fileName);
        //设置在Notification视图中
        notification.contentView = remoteViews;
        //创建PendingIntent对象
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        // Id 0 is the same id the handler later updates and cancels, so all changes replace this
        // single notification.
        notificationManager.notify(0, notification);
        //启动下载任务
        task.execute(url, appName);
    }

    private void installApk(File file) {
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //从Service中启动Activity需要新的任务栈
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //通过intent传递给待安装的应用程序，需要Uri对象，所以下面这行代码
            //进行转换,获取File的URI
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through startService.
        return null;
    }

    /**
     * The class is static and holds a WeakReference, so pending messages do not keep the Service
     * reachable.
     */
    private static final class UpdateHandler extends Handler {

        private WeakReference<UpdateService> serviceRef;

        public UpdateHandler(UpdateService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdateService service = serviceRef.get();
            NotificationManager notificationManager = service.notificationManager;
            Notification notification = service.notification;
            RemoteViews views = notification.contentView;

            switch (msg.what) {
                case DownloadTask.DOWNLOADING: {
                    // obj is the Integer boxed by obtainMessage(DOWNLOADING, progress) in
                    // DownloadTask.
                    int progress = (int) msg.obj;
                    //修改当前下载进度
                    views.setTextViewText(service.tvProcessId, "已下载" + progress + "%");
                    // A maximum of 100 matches the percentage scale, and false keeps the bar
                    // determinate.
                    views.setProgressBar(service.pbDownloadId, 100, progress, false);
                    //设置通知的默认属性
                    notification.defaults = 100;
                    //用Notificationmanager的notify方法通知用户生成标题栏消息通知
                    notificationManager.notify(0, notification);
                    break;
                }
                case DownloadTask.DOWNLOADED: {
                    //移除通知
                    notificationManager.cancel(0);
                    //安装下载的apk
                    File file = (File) msg.obj;
                    // obj is the File that DownloadTask sent with DOWNLOADED. installApk does
                    // nothing if the file no longer exists.
                    service.installApk(file);
                    //停止自己
                    service.stopSelf();
                    break;
                }
                case DownloadTask.DOWNLOAD_FAILED: {
                    //下载出错
                    views.setTextViewText(service.tvProcessId, "下载失败");
                    //用Notificationmanager的notify方法通知用户生成标题栏消息通知
                    notificationManager.notify(0, notification);
                    //停止自己
                    service.stopSelf();
                    break;
                }
            }
        }
    }
}
