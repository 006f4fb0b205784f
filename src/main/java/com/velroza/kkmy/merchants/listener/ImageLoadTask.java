/*
 * Acts as an image-loader listener that wraps an optional second listener. When a load completes,
 * it starts itself as an AsyncTask: the background step finds the uri's disk-cache file, and the
 * UI step tries to show that file as an animated GIF, otherwise the decoded bitmap. The other
 * loader callbacks just forward. Since an AsyncTask runs once, each instance serves one completed
 * load.
 */
package com.velroza.kkmy.merchants.listener;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifIOException;

public class ImageLoadTask extends AsyncTask<Object, Void, Object[]> implements ImageLoadingListener {

    /**
     * A weak reference lets the view be collected if it goes away before the task ends; showResult
     * then does nothing.
     */
    private WeakReference<ImageView> imageViewRef;
    private ImageLoadingListener listener;
    /**
     * Set in onLoadingComplete before execute and read by showResult to check that the view still
     * wants this uri.
     */
    private String imageUri;

    @Override
    protected Object[] doInBackground(Object... params) {
        return loadCachedFile(params);
    }

    @Override
    protected void onPostExecute(Object[] objects) {
        showResult(objects);
    }

    public ImageLoadTask(ImageView imageView, ImageLoadingListener listener) {
        this.imageViewRef = new WeakReference<ImageView>(imageView);
        this.listener = listener;

    }

    protected Object[] loadCachedFile(Object... params) {

        // params[0] is the uri and params[1] the loaded bitmap. The file is null when the uri is
        // not in the disk cache.
        return new Object[] { DiskCacheUtils.findInCache((String) params[0], ImageLoader.getInstance().getDiskCache()), params[1] };

    }

    protected void showResult(Object[] objects) {

        if (objects == null || objects.length == 0) {
            return;
        }
        
        ImageView imageView = imageViewRef.get();
        if (imageView == null) {
            return;
        }

        // The view may have been given another uri while the cache lookup ran.
        String loadingKey = ImageLoader.getInstance().getLoadingUriForView(imageView);
        // The loader's key for a view is the uri followed by "_" and a size, so a key such as
        // "a.gif_100x100" matches uri "a.gif". A null key lets the result through.
        if (loadingKey != null && !loadingKey.startsWith(imageUri + "_")) {
            return;
        }

        File file = (File) objects[0];
        Bitmap bitmap = (Bitmap) objects[1];

        // Without a cached file or a bitmap, whatever the loader already showed stays.
        if (file == null || bitmap == null) {
            return;
        }

        // 优先按GIF显示缓存文件，失败时显示位图
        try {
            // GifDrawable throws GifIOException for a file that is not a valid GIF, so ordinary
            // images fall back to the bitmap.
            GifDrawable gifDrawable = new GifDrawable(file);
            imageView.setImageDrawable(gifDrawable);
        } catch (GifIOException e) {
            imageView.setImageBitmap(bitmap);
        } catch (IOException | LinkageError e) {
            // LinkageError (was NoSuchMethodError, one of its kinds) also covers a host where
            // gif-drawable cannot load its native library (a JVM or Robolectric run): the bitmap shows.
            imageView.setImageBitmap(bitmap);
        }

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (listener != null) {
            listener.onLoadingStarted(imageUri, view);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (listener != null) {
            listener.onLoadingFailed(imageUri, view, failReason);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The uri is stored before execute so the background result can be matched against the
        // view's current request.
        this.imageUri = imageUri;
        execute(imageUri, loadedImage);
        if (listener != null) {
            listener.onLoadingComplete(imageUri, view, loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (listener != null) {
            listener.onLoadingCancelled(imageUri, view);
        }
    }

}
