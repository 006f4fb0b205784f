/*
 * Shows one thumbnail per image URL string in the confirm-order goods grid. Each URL is rewritten
 * by QiniuUploader.buildScaledUrl to the confirm-order image size taken from dimension resources,
 * then loaded with a default picture as placeholder.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.qiniu.QiniuUploader;

import java.util.List;

public class GoodsImageAdapter extends BaseListAdapter<String> {
    private ImageLoaderHelper imageLoader;
    /**
     * Pixel sizes read once per adapter and applied to every scaled URL it builds.
     */
    private int imageWidth, imageHeight;

    public GoodsImageAdapter(Context context, List<String> list) {
        super(context, list);
        imageLoader = new ImageLoaderHelper(context);
        imageWidth = context.getResources().getDimensionPixelSize(R.dimen.size_confirm_order_image_width);
        imageHeight = context.getResources().getDimensionPixelSize(R.dimen.size_confirm_order_image_height);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String value = getItem(position);
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_confirm_order_good);
        ImageView imgGoods = (ImageView) holder.getView(R.id.item_good_img);
        // The size is requested in the URL, so every thumbnail in the grid asks for the same
        // dimensions.
        String imageUrl = QiniuUploader.buildScaledUrl(value, imageWidth, imageHeight);
        imageLoader.displayImage(imageUrl, imgGoods, R.drawable.mph_default_pic);
        return holder.getConvertView();
    }
}
