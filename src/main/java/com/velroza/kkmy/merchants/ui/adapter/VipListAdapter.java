/*
 * Builds one item_text_row per VipInfo from the list given to the constructor; a null list shows
 * no rows. The type passed in is stored, but getView does not read it, so both kinds of list look
 * the same.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.response.result.VipListResult;

import java.util.List;

/**
 * A store's VIP members (VipManagerActivity): name, sex and age, phone, and the date they joined.
 * type is the list's kind as the caller passes it (0 for the store's own list).
 */
public class VipListAdapter extends BaseAdapter {

    private Context context;
    private List<VipListResult.VipInfo> list;
    private int type;

    public VipListAdapter(Context context, List<VipListResult.VipInfo> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public VipListResult.VipInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_text_row);
        VipListResult.VipInfo vip = list.get(position);
        // All three fields are written on every call, so a reused row keeps nothing from the
        // member it showed before.
        holder.setText(R.id.text_row_title, vip.getVipName());
        // Sex, age and phone are joined by two spaces each. A missing value appears as the text
        // "null", since String concatenation is used.
        holder.setText(R.id.text_row_detail, vip.getVipSexStr() + "  " + vip.getVipAgeNumber() + "  " + vip.getUserTel());
        holder.setText(R.id.text_row_value, vip.getCreateTimeStr());
        return holder.getConvertView();
    }
}
