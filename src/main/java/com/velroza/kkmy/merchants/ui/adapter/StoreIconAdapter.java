/*
 * Binds a held list of dashboard icons into item_icon_grid cells and overlays a count badge. The
 * two counts are plain fields set from outside. getView picks one of them by the icon's page code,
 * writes it into the badge and shows the badge only for positive values.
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
import com.velroza.kkmy.merchants.response.result.StoreDetailsResult;
import com.velroza.kkmy.merchants.util.ImageLoader;

import java.util.List;

/**
 * The store dashboard's function icons (StoreFragment): each cell the icon picture and title. The
 * order icon (page code 1024) carries the unhandled order count and the message icon (page code
 * 1027) the unread message count, each shown only when above 0.
 */
public class StoreIconAdapter extends BaseAdapter {

    private static final int ORDER_PAGE_CODE = 1024;
    private static final int MESSAGE_PAGE_CODE = 1027;

    private Context context;
    private List<StoreDetailsResult.IconsList> icons;
    private ImageLoader imageLoader;
    /**
     * Both counts start at 0, so the badges stay hidden until they are set.
     */
    private int orderCount;
    private int unreadCount;

    public StoreIconAdapter(Context context, List<StoreDetailsResult.IconsList> icons) {
        this.context = context;
        this.icons = icons;
        this.imageLoader = new ImageLoader(context);
    }

    /**
     * Only stores the value, and the badge changes after the caller invokes notifyDataSetChanged
     * and the cells rebind.
     */
    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public int getCount() {
        return icons != null ? icons.size() : 0;
    }

    @Override
    public StoreDetailsResult.IconsList getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_icon_grid);
        StoreDetailsResult.IconsList icon = icons.get(position);
        ((TextView) holder.getView(R.id.tv_icon_title)).setText(icon.getTitle());
        imageLoader.displayImage(icon.getPic(), (ImageView) holder.getView(R.id.iv_icon), 0);
        // Icons with any other page code keep 0 and so never show a badge.
        int count = 0;
        if (icon.getAdPgCode() == ORDER_PAGE_CODE) {
            count = orderCount;
        } else if (icon.getAdPgCode() == MESSAGE_PAGE_CODE) {
            count = unreadCount;
        }
        TextView badge = (TextView) holder.getView(R.id.tv_icon_badge);
        badge.setText(String.valueOf(count));
        // Visibility is set both ways so a reused cell drops a badge left from an earlier icon.
        // For example, orderCount 5 on the 1024 icon shows 5, while 0 or a negative value hides
        // the badge.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        return holder.getConvertView();
    }
}
