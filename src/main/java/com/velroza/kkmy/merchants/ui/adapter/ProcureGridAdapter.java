/*
 * Relies on BaseListAdapter for the list, count and items and only draws each cell. getView looks
 * up the cell's image view and loads the ad's image path into it through one ImageLoaderHelper
 * built with the adapter.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.response.result.ProcureHomelResult.ProcureHomeAd;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;

import java.util.List;

/**
 * 采购首页广告格子: one image per ad of the home page's ad grid; the fragment handles the clicks.
 */
public class ProcureGridAdapter extends BaseListAdapter<ProcureHomeAd> {
    private ImageLoaderHelper imageHelper;

    public ProcureGridAdapter(Context context, List<ProcureHomeAd> list) {
        super(context, list);
        // Built once after the list is stored, so every cell shares one helper instead of making a
        // new one on each bind.
        imageHelper = new ImageLoaderHelper(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_procure_grid_ad);
        ImageView image = holder.getView(R.id.item_procure_ad_image);
        imageHelper.displayImage(getItem(position).getaImgPath(), image);
        return holder.getConvertView();
    }
}
