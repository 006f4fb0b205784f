/*
 * Binds a held list of orders into the shared text-row layout, formatting each order's creation
 * time with a single per-adapter date formatter and its final price to two decimals.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.OrderInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** A VIP member's orders (VipRecordActivity): order number, date and amount paid. */
public class OrderListAdapter extends BaseAdapter {

    private Context context;
    private List<OrderInfo> orders;
    /**
     * Reused across rows, and it turns the millisecond timestamp passed to Date into
     * year-month-day hour:minute text.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public OrderListAdapter(Context context, List<OrderInfo> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem and getView never index it.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public OrderInfo getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_text_row);
        OrderInfo order = orders.get(position);
        holder.setText(R.id.text_row_title, order.getOrderno());
        holder.setText(R.id.text_row_detail, dateFormat.format(new Date(order.getCreatedate())));
        // Two fixed decimals with no currency sign, e.g. 8 becomes 8.00 and 3.456 becomes 3.46.
        holder.setText(R.id.text_row_value, String.format(Locale.CHINA, "%.2f", order.getFinalPrice()));
        return holder.getConvertView();
    }
}
