package com.velroza.kkmy.merchants.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velroza.kkmy.merchants.preferences.UserInfoPreferences;

/**
 * Wraps the Universal Image Loader singleton, which must be initialised before either method is
 * used.
 */
public class ImageLoader {

    private UserInfoPreferences userInfoPrefs;

    public ImageLoader(Context context) {
        userInfoPrefs = new UserInfoPreferences(context);
    }

    public void prefetchImage(String imageUrl) {
        // Null or empty URLs are ignored. With no listener, the load only warms the loader's
        // cache.
        if ((TextUtils.isEmpty(imageUrl))) return;

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(imageUrl, null);
    }

    public interface ImageLoadListener {
        void onImageLoaded(String imageUrl, Bitmap bitmap);
    }

    /**
     * The listener fires only on completion; failure or cancellation produce no callback at all.
     * The listener must be non-null, and it receives the requested URL rather than the loader's
     * own.
     */
    public static void loadImage(final String imageUrl, final ImageLoadListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                listener.onImageLoaded(imageUrl, bitmap);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Options of the older screens: the given drawable shows while loading, for an empty URL and on
     * failure; images are kept in memory and, when cacheOnDisk is set, on disk.
     */
    public static DisplayImageOptions getOptions(boolean cacheOnDisk, int defaultResId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(cacheOnDisk)
                .build();
    }

    /** Shows imageUrl in imageView, with defaultResId in its place until it loads or when it fails. */
    public void displayImage(String imageUrl, ImageView imageView, int defaultResId) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, imageView, getOptions(true, defaultResId));
    }

    /** Same as displayImage; the older screens use both names. */
    public void loadImage(String imageUrl, ImageView imageView, int defaultResId) {
        displayImage(imageUrl, imageView, defaultResId);
    }

}
