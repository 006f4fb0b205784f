package com.sollavex.myclinic.mvvm.view.bindadapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.myclinic.R;

/**
 * Loads images into an ImageView through the Universal Image Loader singleton, with display
 * options built from a placeholder drawable.
 */
public final class ImageBindingAdapter {
    public static void loadImage(ImageView view, String imageUrl, boolean isDefaultBitmap, Drawable defaultBitmap) {
        // Falls back to ic_loading_default when no placeholder is given; isDefaultBitmap is passed
        // to ImageLoaderHelper inverted.
        Drawable placeholder = defaultBitmap == null
                ? view.getResources().getDrawable(R.drawable.ic_loading_default) : defaultBitmap;
        ImageLoader.getInstance().displayImage(imageUrl, view, ImageLoaderHelper.
                createDisplayOptionsFromDrawable(!isDefaultBitmap, placeholder));
    }

    /**
     * Works like the overload above, except that a non-null bitmap is shown directly and the
     * loader is not called.
     */
    public static void loadImage(ImageView view, String imageUrl, boolean isDefaultBitmap, Drawable defaultBitmap, Bitmap bitmap) {

        if (defaultBitmap == null) {
            defaultBitmap = view.getResources().getDrawable(R.drawable.ic_loading_default);
        }
        if(bitmap != null){
            view.setImageBitmap(bitmap);
        }else {
            ImageLoader.getInstance().displayImage(imageUrl, view, ImageLoaderHelper.
                    createDisplayOptionsFromDrawable(!isDefaultBitmap, defaultBitmap));
        }
    }
}
