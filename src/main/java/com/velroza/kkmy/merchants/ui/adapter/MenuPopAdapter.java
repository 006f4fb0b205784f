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

    private ImageLoaderHelper imageLoader;

    public MenuPopAdapter(Context context, ArrayList<RefleshNvHeaderBean.BtnInfo> buttons) {
        this.context = context;
        this.buttons = buttons;
        this.imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    public int getCount() {
        // A null button list shows no rows.
        return buttons == null ? 0 : buttons.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null. Callers use the buttons list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // This fresh holder is only used when a view is inflated. A reused view replaces it with
        // its tagged holder.
        MenuViewHolder holder = new MenuViewHolder();
        if (view == null) {
            // Inflating with a null parent drops the root layout's own layout parameters.
            view = LayoutInflater.from(context).inflate(R.layout.item_menu_pop, null);
            holder.icon = (ImageView) view.findViewById(R.id.img_icon);
            holder.name = (TextView) view.findViewById(R.id.txt_name);
            view.setTag(holder);
        } else {
            holder = (MenuViewHolder) view.getTag();
        }

        // An empty or null image URL hides the icon with GONE, so the name moves into its space.
        if (TextUtils.isEmpty(buttons.get(pos).getBtnImgUrl())) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            imageLoader.displayImage(buttons.get(pos).getBtnImgUrl(), holder.icon, ImageLoaderHelper.createDisplayOptions(false, 0));
        }
        holder.name.setText(buttons.get(pos).getBtnName());

        return view;
    }

    private static class MenuViewHolder {
        private ImageView icon;
        private TextView name;
    }
}
