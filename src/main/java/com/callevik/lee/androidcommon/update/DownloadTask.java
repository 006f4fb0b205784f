/*
 * Downloads a file from a URL into a folder on external storage named after the app, and reports
 * back through a Handler. Each result is a message whose what is DOWNLOADING, DOWNLOADED or
 * DOWNLOAD_FAILED. The AsyncTask's doInBackground passes its arguments to fetch, which calls
 * download. That loop streams the response into the file in 8 KB chunks and sends a progress
 * message each time the percentage rises by at least five points. When the cancelled flag is set,
 * the loop stops, the partial file is deleted, and no completion message is sent.
 */
package com.callevik.lee.androidcommon.update;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask extends AsyncTask<String, Integer, Void> {

    private static final String TAG = "a";
    /**
     * These are the message codes sent as Message.what to the handler; UpdateService switches on
     * them.
     */
    public static final int DOWNLOADING = 0;
    public static final int DOWNLOADED = 1;
    public static final int DOWNLOAD_FAILED = 2;

    //下载状态
    private boolean cancelled;
    /**
     * This handler receives every message; sendMessage hands it to the handler's own looper
     * thread, not the background thread.
     */
    private Handler handler;

    public DownloadTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(String... params) {
        return fetch(params);
    }

    protected Void fetch(String... params) {
        // Only an empty array is screened; callers must pass the URL first and the app name
        // second, because params[1] is read directly.
        if (params.length == 0) {
            return null;
        }

        download(params[0], params[1]);
        return null;
    }

    private void download(String url, String appName) {
        //下载文件名
        String fileName = getFileName(url);
        File file = null;
        HttpURLConnection connection = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            // The files land in external storage under "<appName>/download", and the folder is
            // created if needed.
            File downloadDir = getDownloadDir(appName + "/download");
            file = new File(downloadDir, fileName);
            //如果文件存在删除该文件
            if (file.exists()) {
                file.delete();
            }
            //下载文件
            URL downloadUrl = new URL(url);
            connection = (HttpURLConnection)downloadUrl.openConnection();
            //true允许接收输入流
            connection.setDoInput(true);
            //设置连接超时
            connection.setConnectTimeout(10000);
            //设置读取超时
            connection.setReadTimeout(10000);
            //开始连接
            connection.connect();
            //文件总大小
            int fileLength = connection.getContentLength();
            //获取远程输入流
            bis = new BufferedInputStream(connection.getInputStream());

            bos = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[8 * 1024];
            int len = 0;
            int progress = 0;
            int total = 0;
            int increase = 5;
            while ((len = bis.read(buffer)) != -1) {
                if (cancelled) {
                    break;
                }
                //写文件
                bos.write(buffer, 0, len);
                total += len;

                //计算进度
                int percent = (int) (total * 100L / fileLength);
                // A message is sent only after a five-point rise from the last reported value.
                // Starting from 0, percent 5 sends, 7 does not, and 10 sends again.
                if (percent - progress >= increase) {
                    progress = percent;
                    Message msg = handler.obtainMessage(DOWNLOADING, progress);
                    handler.sendMessage(msg);
                }
            }
            // Flushing before reporting makes sure all buffered bytes are in the file before the
            // receiver gets it.
            bos.flush();
            if (!cancelled) {
                //下载成功
                Message msg = handler.obtainMessage(DOWNLOADED, file);
                handler.sendMessage(msg);
            } else {
                //已取消，删除文件
                deleteFile(file);
            }
        } catch (MalformedURLException exception) {
            // Both failure paths discard any partial file and send DOWNLOAD_FAILED with no obj
            // attached.
            Log.e(TAG, "url地址错误：" + exception.getMessage());
            deleteFile(file);
            Message msg = handler.obtainMessage(DOWNLOAD_FAILED);
            handler.sendMessage(msg);
        } catch (IOException ioException) {
            Log.e(TAG, "下载文件异常：" + ioException.getMessage());
            deleteFile(file);
            Message msg = handler.obtainMessage(DOWNLOAD_FAILED);
            handler.sendMessage(msg);
        } finally {
            // Closing happens on every path. An exception while closing deletes the file, and no
            // message is sent from here.
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException ioException) {
                Log.e(TAG, "关闭流异常：" + ioException.getMessage());
                deleteFile(file);
            }
        }

    }

    public String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 初始化下载文件路径
     * @return 下载目录
     */
    private File getDownloadDir(String storePath) {
        File downloadDir = new File(Environment.getExternalStorageDirectory(), storePath);
        //如果目录不存在则创建文件夹
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        return downloadDir;
    }

    /**
     * 删除文件
     * @param file 要删除的文件
     * @return 文件存在并已删除时返回true
     */
    private boolean deleteFile(File file) {
        boolean delete = false;
        if (file != null && file.exists()) {
            file.delete();
            delete = true;
        }
        return delete;
    }
}
