/*
 * Renders each Banner as a single image row. The row's ImageView is loaded from a URL scaled to
 * that view's layout width and height, using one ImageLoaderHelper created along with the adapter.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Banner;
import com.sollavex.myclinic.qiniu.QiniuUploader;

import java.util.List;

public class BannerAdapter extends BaseListAdapter<Banner> {
    private ImageLoaderHelper imageLoader;

    public BannerAdapter(Context context, List<Banner> items) {
        super(context, items);
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取ViewHolder对象
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext()
                , R.layout.vip_hot_list_item);

        // 找到关心的控件
        ImageView ivAdvertisement = (ImageView) holder.findView(R.id.iv_advertisement);

        // 获取数据
        Banner banner = getItem(position);

        // 填充数据
        ViewGroup.LayoutParams layoutParams = ivAdvertisement.getLayoutParams();
        // The requested size comes from the ImageView's layout params, not its measured size, so
        // changing the row layout's dimensions changes the URL that is fetched; the drawable
        // resource is passed alongside the URL and the target view.
        imageLoader.displayImage(
                QiniuUploader.buildFitScaledUrl(
                        banner.imageUrl
                        , layoutParams.width
                        , layoutParams.height)
                , ivAdvertisement
                , R.drawable.icon_clinic_coop_rect);

        return holder.getConvertView();
    }
}
