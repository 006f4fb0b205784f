/*
 * Shows a list of key/value text rows from StringInfoBean items, with colors chosen by a style
 * value fixed at construction. Style 1 gives the row whose key equals one fixed label its own key
 * and value colors and dims every other row. Any other style paints all rows in one color. Rows
 * reuse their views through a holder kept in the view tag.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.StringInfoBean;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;

import java.util.List;

public class StringInfoAdapter extends BaseAdapter {

    private Context context;
    private List<StringInfoBean> items;
    private int style;
    private MoneyFormatter priceFormatter;

    public StringInfoAdapter(Context context, List<StringInfoBean> items, int style) {
        this.context = context;
        this.items = items;
        this.style = style;
        priceFormatter = MoneyFormatter.create(1);
    }

    @Override
    public int getCount() {
        // Calls size directly, so the list passed to the constructor must not be null.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyValueHolder holder;
        View v = convertView;
        if (v == null) {
            // Inflating with a null root means the parent does not apply the layout_ attributes of
            // the item's root view.
            v = LayoutInflater.from(this.context).inflate(R.layout.items_order_string, null);
            holder = new KeyValueHolder(v);
            v.setTag(holder);
        } else {
            holder = (KeyValueHolder) v.getTag();
        }
        holder.keyView.setText(items.get(position).getKey());
        holder.valueView.setText(items.get(position).getValue());
        // Both views get a color on every branch, because a reused row would otherwise keep the
        // color of the row it last showed.
        if (style == 1) {
            if ("应退款".equals(items.get(position).getKey())) {
                holder.keyView.setTextColor(context.getResources().getColor(R.color.color_2));
                holder.valueView.setTextColor(context.getResources().getColor(R.color.text_orange3));
            } else {
                holder.keyView.setTextColor(context.getResources().getColor(R.color.color_5));
                holder.valueView.setTextColor(context.getResources().getColor(R.color.color_5));
            }
        } else {
            holder.keyView.setTextColor(context.getResources().getColor(R.color.color_3));
            holder.valueView.setTextColor(context.getResources().getColor(R.color.color_3));
        }
        return v;
    }

    /**
     * Holds the two text views found once per inflated row.
     */
    class KeyValueHolder {
        private TextView keyView;
        private TextView valueView;

        public KeyValueHolder(View v) {
            keyView = (TextView) v.findViewById(R.id.key_tv);
            valueView = (TextView) v.findViewById(R.id.value_tv);
        }
    }

}
