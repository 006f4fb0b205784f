/*
 * Binds home-screen menu entries to icon cells with a GIF-capable main icon, an optional second
 * icon, a name and a name color read from the entry's JSON parameters. The constructor loads the
 * home_icons typed array and the str_home_icons names into static fields shared by all instances.
 * A new adapter therefore replaces the arrays that earlier instances see. When a second icon
 * finishes loading, a local "HOME_ICON_COMPLETE" broadcast is sent so receivers registered with
 * LocalBroadcastManager can react.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Menu;
import com.sollavex.myclinic.util.MenuLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.droidsonroids.gif.GifImageView;

public class HomeIconsInfoAdapter extends BaseQuickAdapter<Menu, BaseViewHolder> {
    private static String[] iconNames;
    private static TypedArray iconResources;
    private static int iconTypeStartCode = 13005;
    private static int iconTypeEndCode = 13006;
    public List<View> animatedViews = new ArrayList<>();
    private Context context;
    private ImageLoaderHelper imageLoader;

    @Override
    protected void convert(BaseViewHolder helper, Menu item) {
        bindMenu(helper, item);
    }

    public HomeIconsInfoAdapter(Context context, List<Menu> data) {
        super(R.layout.item_home_icons_new, data);
        this.context = context;
        imageLoader = new ImageLoaderHelper(context);
        // A TypedArray should be recycled when no longer needed. The one left by an earlier
        // instance is released before the static field is pointed at a new one.
        if (iconResources != null) {
            iconResources.recycle();
        }
        iconResources = this.context.getResources().obtainTypedArray(R.array.home_icons);
        iconNames = this.context.getResources().getStringArray(R.array.str_home_icons);


    }

    @Override
    public List<Menu> getData() {
        return super.getData();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    protected void bindMenu(BaseViewHolder helper, Menu item) {
        helper.getView(R.id.animate_layout);
        GifImageView iconImage = (GifImageView) helper.getView(R.id.image_icon_url);
        GifImageView secondIconImage = (GifImageView) helper.getView(R.id.image_icon_url_second);

        TextView iconName = (TextView) helper.getView(R.id.text_icon_name);
        ImageView ctrl = (ImageView) helper.getView(R.id.image_message);

        // getImageUrl must be non-null because isEmpty is called on it directly. Only URLs
        // containing "http" are loaded, and any other value shows the default icon.
        if (!item.getImageUrl().isEmpty()
                && (item.getImageUrl().contains("http") || item.getImageUrl().contains("https"))) {
            imageLoader.displayImage(item.getImageUrl(), iconImage, ImageLoaderHelper.createBitmapOptions(R.drawable.clinic_home_icon_default));
        } else {
            iconImage.setImageResource(R.drawable.clinic_home_icon_default);
        }
        // The second icon appears only when its URL is non-null and non-empty and contains "http",
        // which also covers https URLs. Any other value hides it, so a recycled cell does not keep
        // an old second icon.
        if (item.getSecondImageUrl() != null && !item.getSecondImageUrl().equals("")) {

            secondIconImage.setVisibility(View.VISIBLE);


            // This only sets the duration on the view's property animator and starts no animation.
            secondIconImage.animate().setDuration(500);
            if (item.getSecondImageUrl().contains("http") || item.getSecondImageUrl().contains("https")) {
                imageLoader.displayImage(item.getSecondImageUrl(), secondIconImage, ImageLoaderHelper.createBitmapOptions(R.drawable.clinic_home_icon_default), new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The broadcast fires on every successful load, so each rebind of a row
                        // with a second icon sends it again.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("HOME_ICON_COMPLETE"));
                    }
                });
            } else {
                secondIconImage.setVisibility(View.GONE);
            }
        } else {
            secondIconImage.setVisibility(View.GONE);
        }
        // An empty name is cleared explicitly so a recycled cell does not keep the previous
        // entry's label.
        if (!TextUtils.isEmpty(item.getName()))
            iconName.setText(item.getName());
        else
            iconName.setText("");
        // Entries without parameters get the default gray. If the parsed set is null or empty, no
        // color is set at all, and the cell keeps whatever color it had before.
        if (item.getParameters() == null || item.getParameters().isEmpty()) {
            iconName.setTextColor(Color.parseColor("#666666"));
        } else {
            // Each entry is checked in turn, and the last one processed decides the color. A
            // textColor value like "FF0000" is turned into "#FF0000", while a value that already
            // contains '#' is parsed as is. When parseColor throws on a bad value, the error is
            // printed and the previous color stays. Any other key, or a textColor key with an
            // empty value, resets the color to #666666.
            Set<Map.Entry<String, Object>> entries = MenuLoader.parseJsonEntries(item.getParameters());
            if (entries != null && entries.size() > 0) {
                for (Map.Entry<String, Object> entry : entries) {
                    String key = entry.getKey();
                    // Every parameter value must be non-null, because toString is called on it
                    // directly.
                    String value = entry.getValue().toString();
                    if (key.equals("textColor") && !TextUtils.isEmpty(value)) {
                        if (value.contains("#")) {
                            try {
                                iconName.setTextColor(Color.parseColor(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            continue;
                        } else {
                            value = "#" + value;
                            try {
                                iconName.setTextColor(Color.parseColor(value));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    } else {
                        iconName.setTextColor(Color.parseColor("#666666"));
                    }
                }
            }
        }


    }


}
