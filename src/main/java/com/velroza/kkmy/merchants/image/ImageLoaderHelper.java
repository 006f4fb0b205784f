/*
 * Sets up the shared Universal Image Loader singleton once, then shows images in ImageView
 * instances through it. initImageLoader must run before any display call, and isLoaderReady tells
 * whether it has. The static builders make DisplayImageOptions that set placeholders, caching and
 * decode settings. Every instance displayImage overload ends in loadImageIfChanged, which keeps
 * the last requested uri in the view's tag and skips repeat requests. The overload that takes
 * options and a listener wraps the listener in an ImageLoadTask, so a cached file can be shown as
 * an animated GIF.
 */
package com.velroza.kkmy.merchants.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velroza.kkmy.merchants.listener.ImageLoadTask;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.sollavex.myclinic.R;

import java.io.File;
import java.io.IOException;

/**
 * ImageLoader工具类
 */
public class ImageLoaderHelper {

    private Context context;
    /**
     * Taken from the singleton at construction; display calls through it need initImageLoader to
     * have run first.
     */
    private ImageLoader imageLoader;

    public ImageLoaderHelper(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * True once init has been called on the shared loader, so callers can run initImageLoader only
     * when this is false.
     */
    public static boolean isLoaderReady() {
        return ImageLoader.getInstance().isInited();
    }

    public static void initImageLoader(Context context) {
        File cacheDir = new File(FileUtils.getImageCacheDir());
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // Four download threads. LIFO order makes the most recently requested images load first,
        // such as rows just scrolled into view.
        builder.threadPoolSize(4);
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        // The memory cache holds 2 * 1024 * 1024 = 2,097,152 bytes of decoded bitmaps, and the
        // next call keeps only one decoded size per uri.
        builder.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024));
        builder.threadPriority(3);
        builder.denyCacheImageMultipleSizesInMemory();

        try {
            // The disk cache holds 50 * 1024 * 1024 = 52,428,800 bytes, with file names hashed
            // from the uri. If creating it throws IOException, the trace is printed and this cache
            // is not set.
            builder.diskCache(new LruDiskCache(cacheDir, new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator(), 50 * 1024 * 1024));
        } catch (IOException e) {
            e.printStackTrace();
        }
        builder.imageDownloader(new BaseImageDownloader(context, 8 * 1000, 30 * 1000)); // connectTimeout
                                                                          // (8 s),readTimeout
                                                                          // (30 s))
        builder.defaultDisplayImageOptions(createDisplayOptions(true, R.drawable.ic_loading_default));
        // Call this once at startup, before any displayImage.
        ImageLoader.getInstance().init(builder.build());
    }

    /**
     * 图片加载配置
     * 
     * @param isOnLoading
     *            是否设置占位图片
     * @param resId
     *            占位图片资源
     * @return 显示配置
     */
    public static DisplayImageOptions createDisplayOptions(boolean isOnLoading, int resId) {

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        // EXACTLY scales to the target view size. RGB_565 uses 2 bytes per pixel instead of 4 and
        // drops alpha. EXIF orientation is applied.
        builder.imageScaleType(ImageScaleType.EXACTLY);
        // One resource serves as the loading, empty-uri and failure image; with isOnLoading false,
        // none is set.
        if (isOnLoading) {
            builder.showImageOnLoading(resId);
            builder.showImageForEmptyUri(resId);
            builder.showImageOnFail(resId);
        }
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        
        return builder.build();
    }

    /**
     * 图片加载配置
     * 
     * @param isOnLoading
     *            是否设置占位图片
     * @param drawable
     *            占位图片
     * @return 显示配置
     */
    public static DisplayImageOptions createDisplayOptionsFromDrawable(boolean isOnLoading, Drawable drawable) {

        // Same settings as createDisplayOptions, except the placeholder is a Drawable instance
        // rather than a resource id.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        builder.imageScaleType(ImageScaleType.EXACTLY);
        if (isOnLoading) {
            builder.showImageOnLoading(drawable);
            builder.showImageForEmptyUri(drawable);
            builder.showImageOnFail(drawable);
        }
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        return builder.build();
    }

    /**
     * 图片加载配置
     * 
     * @param resId
     *            占位图片资源
     * @return 显示配置
     */
    public static DisplayImageOptions createBitmapOptions(int resId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Unlike the other builders, this one keeps full ARGB_8888 colour with alpha, subsamples
        // by whole-number factors and always sets placeholders.
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);

        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        builder.showImageOnLoading(resId);
        builder.showImageForEmptyUri(resId);
        builder.showImageOnFail(resId);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        return builder.build();
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        loadImageIfChanged(uri, imageView, options, null);
    }

    public void displayImage(String uri, ImageView imageView, int resId) {
        loadImageIfChanged(uri, imageView, createDisplayOptions(true, resId), null);
    }

    public void displayImage(String uri, ImageView imageView) {
        // Null options leave it to the loader to use the defaults set in initImageLoader.
        loadImageIfChanged(uri, imageView, null, null);
    }

    public void displayImage(String uri, ImageView imageView, boolean isOnLoading) {
        // Placeholder resource id 0 is passed whatever isOnLoading is.
        loadImageIfChanged(uri, imageView, createDisplayOptions(isOnLoading, 0), null);
    }

    public void displayImage(String uri, ImageView imageView, int resId, ImageLoadingListener listener) {
        loadImageIfChanged(uri, imageView, createDisplayOptions(true, resId), listener);
    }
    
    public void displayImageOrGif(String uri, ImageView imageView, DisplayImageOptions options) {
        // Goes through the listener overload, so an ImageLoadTask still wraps the load and can
        // show GIFs.
        displayImage(uri, imageView, options, null);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        // A fresh task is made on each call, because an AsyncTask can execute only once.
        ImageLoadTask gifLoadTask = new ImageLoadTask(imageView, listener);
        loadImageIfChanged(uri, imageView, options, gifLoadTask);
    }

    public void loadImageIfChanged(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {

        // The view's tag holds the last uri requested for it, so the tag must be null or a String.
        String previousUri = (String) imageView.getTag();
        // Null and empty uris both become "", so a repeated empty request is skipped too.
        if (TextUtils.isEmpty(uri)) {
            uri = "";
        }
        
        // Only a new uri starts a load. Binding "a.png" twice to the same recycled view loads it
        // once, and a uri whose load failed is not retried while the tag still holds it.
        if (!uri.equals(previousUri)) {
            imageLoader.displayImage(uri, imageView, options, listener);
            imageView.setTag(uri);
        }

    }
}
