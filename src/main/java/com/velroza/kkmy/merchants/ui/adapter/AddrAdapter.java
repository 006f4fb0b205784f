/*
 * Binds AddrItem entries into the area_list_items layout as a single-choice list. setSelectedIndex
 * stores the chosen position and refreshes the list. getView then compares each row's position
 * with that index to show the check icon and set the text colour. Row views are recycled, with
 * their holder kept in the view tag.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavex.kkmy.model.AddrItem;
import com.sollavex.myclinic.R;

import java.util.ArrayList;

/**
 * @类名: AddrAdapter
 * @功能: 地址选择器适配器
 */
public class AddrAdapter extends BaseAdapter {
    private ArrayList<AddrItem> addrs;
    private Context context = null;
    /**
     * -1 matches no position, so no row is marked until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public AddrAdapter(Context context, ArrayList<AddrItem> addrs) {
        super();
        this.context = context;
        this.addrs = addrs;
    }

    public void setSelectedIndex(int sindex) {
        this.selectedIndex = sindex;
        // Rebinding the visible rows clears the old check mark and draws the new one in one pass.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return addrs == null ? 0 : addrs.size();
    }

    @Override
    public Object getItem(int position) {
        return addrs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        AddrViewHolder holder;
        // A layout is inflated only when no view can be reused, so findViewById runs once per row
        // view and not once per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.area_list_items, null);
            holder = new AddrViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (AddrViewHolder) convertView.getTag();
        }
        holder.nameView.setText(addrs.get(pos).getAddrName());

        // Both branches set visibility and colour, because a recycled view still shows the state
        // of the row it last held.
        if (selectedIndex == pos) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_floor1));
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_5));
        }
        return convertView;
    }

    class AddrViewHolder {
        private TextView nameView;
        private ImageView checkView;

        AddrViewHolder(View base) {
            nameView = (TextView) base.findViewById(R.id.name_tv);
            checkView = (ImageView) base.findViewById(R.id.choose_iv);
        }
    }
}
