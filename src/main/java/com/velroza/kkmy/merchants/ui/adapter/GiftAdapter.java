/*
 * Shows each gift of a shopping-cart entry as one row holding only the gift name. BaseListAdapter
 * supplies the list access and ItemViewHolder handles view reuse.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;

import java.util.List;

public class GiftAdapter extends BaseListAdapter<ShopCartInfo.GiftInfo> {

    public GiftAdapter(Context context, List<ShopCartInfo.GiftInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem from BaseListAdapter returns the typed GiftInfo, so no cast is needed.
        ShopCartInfo.GiftInfo item = getItem(position);

        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_good_gift);
        TextView textGift = holder.getView(R.id.item_gift_name);
        // Each bind sets the name, so a recycled row never keeps an earlier gift's text.
        textGift.setText(item.getGift_name());
        return holder.getConvertView();
    }
}
