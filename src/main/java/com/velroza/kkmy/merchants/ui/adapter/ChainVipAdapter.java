/*
 * Feeds a list view from a list of chain store entries that the adapter holds by reference.
 * getCount sizes that list, and getView fills the shared text-row layout with each entry's
 * merchant name and VIP count.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.response.result.ChainVipResult;

import java.util.List;

/** The stores of a chain, each with its number of VIP members (ChainVipManagerActivity). */
public class ChainVipAdapter extends BaseAdapter {

    private Context context;
    private List<ChainVipResult.ChainVipInfo> list;

    public ChainVipAdapter(Context context, List<ChainVipResult.ChainVipInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and never reaches getItem
        // or getView, which both index the list directly.
        return list != null ? list.size() : 0;
    }

    @Override
    public ChainVipResult.ChainVipInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_text_row);
        ChainVipResult.ChainVipInfo info = list.get(position);
        holder.setText(R.id.text_row_title, info.getMerchantName());
        // The detail slot is cleared so each row shows only the store name and, on the right, its
        // count.
        holder.setText(R.id.text_row_detail, "");
        holder.setText(R.id.text_row_value, String.valueOf(info.getVipCount()));
        return holder.getConvertView();
    }
}
