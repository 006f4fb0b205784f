/*
 * Uploads one local file to Qiniu storage in two asynchronous steps, and offers static helpers
 * that append Qiniu image-processing parameters to URLs. upload stores the path, type and callback
 * in fields and asks the backend for an upload token. On success it hands the file to the SDK's
 * UploadManager under the returned key and token, and the callback then gets either the backend's
 * file id or a failure. The pending path, callback and file id live in instance fields, so a
 * second upload on the same instance before the first finishes replaces them. The URL helpers
 * return a URL unchanged unless it contains the fixed image host and both sizes are positive.
 */
package com.sollavex.myclinic.qiniu;

import android.content.Context;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class QiniuUploader {
    private static boolean isQiniuUrl(String url) {
        // A URL counts as hosted there when it contains this host text anywhere; null never
        // matches.
        return url != null && url.contains("img.clinicapp.example");
    }

    public interface UploadCallback {
        void onUploadSucceeded(String fileId);

        void onUploadFailed();
    }

    private Context context;
    private UploadManager uploadManager;
    private String uploadType;
    private String filePath;
    private UploadCallback callback;
    private String fileId;

    public QiniuUploader(Context context) {
        this.context = context;
        // Every upload from this instance goes through the SDK pinned to FixedZone.zone2.
        Configuration.Builder builder = new Configuration.Builder().zone(FixedZone.zone2);
        uploadManager = new UploadManager(builder.build());
    }

    private String generateFileName() {
        // Millisecond timestamp name sent with the token request, so two requests in the same
        // millisecond send the same name.
        return System.currentTimeMillis() + ".jpg";
    }

    public void upload(String filePath, String uploadType, UploadCallback callback) {
        this.filePath = filePath;
        this.uploadType = uploadType;
        this.callback = callback;
        requestUploadToken();
    }

    private void requestUploadToken() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", uploadType);
        params.put("filename", generateFileName());
        HttpCall.getApiService(context).getQiniuUploadToken(params).enqueue(new HttpCallBack2<QiniuTokenEntity>(context) {
            @Override
            public void onSuccess(QiniuTokenEntity entity) {
                onTokenReceived(entity);
            }

            public void onTokenReceived(QiniuTokenEntity entity) {
                uploadWithToken(entity);
            }

            @Override
            public void onFailure(int code, String message) {
                // The base failure handling runs first, and the caller's callback hears of the
                // failure afterwards.
                super.onFailure(code, message);
                callback.onUploadFailed();
            }
        });
    }

    private void uploadWithToken(final QiniuTokenEntity entity) {
        // Kept as a string for onUploadSucceeded, while the file key and token from the same
        // entity drive the SDK put call.
        fileId = entity.getFileId() + "";
        uploadManager.put(filePath, entity.getFileKey(),
                entity.getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                        // Only info.isOK() decides the result; the key and the JSON response are
                        // ignored.
                        if (info.isOK()) {
                            callback.onUploadSucceeded(fileId);
                        } else {
                            callback.onUploadFailed();
                        }
                    }
                }, null);
    }

    public static String buildScaledUrl(String url, int width, int height) {
        if (url == null) {
            return "";
        }
        if (isQiniuUrl(url) && width > 0 && height > 0) {
            // For example, width 200 and height 300 append ?imageView2/2/w/200/h/300; the fixed
            // locale keeps the %d output independent of the device locale.
            String urlParams = String.format(Locale.CHINA, "?imageView2/2/w/%d/h/%d", width, height);
            Logger.debug("QINIU::::::", url + urlParams);
            return url + urlParams;
        } else {
            // Also reached for a non-matching URL; the warning fires only when a size is zero or
            // negative, and the URL is returned as given.
            if (width <= 0 || height <= 0) {
                Logger.warn("parameter illegal", "-------------------------");
            }
            Logger.debug("QINIU::::::NONONO", url);
            return url;
        }

    }

    public static String buildFitScaledUrl(String url, int width, int height) {
        if (url == null) {
            return "";
        }
        if (isQiniuUrl(url) && width > 0 && height > 0) {
            // Identical to buildScaledUrl except for the mode digit after imageView2: 1 here, 2
            // there.
            String urlParams = String.format(Locale.CHINA, "?imageView2/1/w/%d/h/%d", width, height);
            Logger.debug("QINIU::::::", url + urlParams);
            return url + urlParams;
        } else {
            if (width <= 0 || height <= 0) {
                Logger.warn("parameter illegal", "-------------------------");
            }
            Logger.debug("QINIU::::::NONONO", url);
            return url;
        }
    }

    public static String buildThumbnailUrl(String url, int width, int height) {
        if (url == null) {
            return "";
        }
        if (isQiniuUrl(url) && width > 0 && height > 0) {
            // The crop height is height * 360 / 420 in integer arithmetic, with the full width and
            // South gravity; for example, 300x420 gives thumbnail/300x420 then crop/300x360, and
            // height 100 gives a crop height of 85.
            String urlParams = String.format(Locale.CHINA, "?imageMogr2/thumbnail/%dx%d/gravity/South/crop/%dx%d", width, height, width, (height * 360) / 420);
            Logger.debug("QINIU::::::", url + urlParams);
            return url + urlParams;
        } else {
            if (width <= 0 || height <= 0) {
                Logger.warn("parameter illegal", "-------------------------");
            }
            Logger.debug("QINIU::::::NONONO", url);
            return url;
        }
    }
}
