/*
 * Binds learning entries into a cell layout chosen at construction. getView puts each entry's
 * title into tv_icon_title and loads its picture into iv_icon through an ImageLoader that the
 * adapter creates once and reuses for every cell.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.LearnDataInfo;
import com.velroza.kkmy.merchants.util.ImageLoader;

import java.util.List;

/**
 * The learn tab's grid of learning entries (LearnFragment, type 2): each cell the entry picture and title.
 */
public class LearnGridAdapter extends BaseAdapter {

    private Context context;
    private List<LearnDataInfo> items;
    private ImageLoader imageLoader;
    /**
     * Fixed per instance, and whatever layout is passed must contain both tv_icon_title and
     * iv_icon, because getView looks both up on every bind.
     */
    private final int layoutId;

    public LearnGridAdapter(Context context, List<LearnDataInfo> items) {
        this(context, items, R.layout.item_icon_grid);
    }

    /**
     * Lets a subclass swap the layout while keeping this binding, as LearnListAdapter does with
     * its list row.
     */
    protected LearnGridAdapter(Context context, List<LearnDataInfo> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.imageLoader = new ImageLoader(context);
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list yields no cells, so the direct list lookups in getItem and getView are not
        // reached.
        return items != null ? items.size() : 0;
    }

    @Override
    public LearnDataInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, layoutId);
        LearnDataInfo info = items.get(position);
        ((TextView) holder.getView(R.id.tv_icon_title)).setText(info.getTitleText());
        imageLoader.displayImage(info.getPic(), (ImageView) holder.getView(R.id.iv_icon), 0);
        return holder.getConvertView();
    }
}
