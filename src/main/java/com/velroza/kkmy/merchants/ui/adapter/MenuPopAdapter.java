/*
 * Fills a popup menu with one row per BtnInfo. Each row has a name and an optional icon loaded by
 * URL through ImageLoaderHelper. getItem returns null and getItemId returns 0, so a caller
 * handling a click must look up the button in its own list by position.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.RefleshNvHeaderBean;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.myclinic.R;

import java.util.ArrayList;

public class MenuPopAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RefleshNvHeaderBean.BtnInfo> buttons;

    /**
     * One loader per adapter, built from the same context the rows are inflated with.
     */
    private ImageLoaderHelper imageLoader;

    public MenuPopAdapter(Context context, ArrayList<RefleshNvHeaderBean.BtnInfo> buttons) {
        this.context = context;
        this.buttons = buttons;
        this.imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    public int getCount() {
        return buttons == null ? 0 : buttons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder's views are looked up only when a row is inflated; for a reused row this
        // fresh holder is replaced by the one stored in the tag.
        MenuViewHolder holder = new MenuViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_pop, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        // An empty or null URL hides the icon with GONE so the name takes its space. The else
        // branch makes the icon visible again, because a recycled row may still have it hidden.
        if (TextUtils.isEmpty(buttons.get(position).getBtnImgUrl())) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            imageLoader.displayImage(buttons.get(position).getBtnImgUrl(), holder.icon, ImageLoaderHelper.createDisplayOptions(false, 0));
        }
        // The name is set on every bind, whatever happened to the icon.
        holder.name.setText(buttons.get(position).getBtnName());

        return convertView;
    }

    private static class MenuViewHolder {
        private ImageView icon;
        private TextView name;
    }
}
