/*
 * Shows a replaceable list of past orders in the shared text-row layout. getView formats each
 * order's creation time with one date formatter kept per adapter, appends the amount to two
 * decimals, and picks the delivery-type label from the send type.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.response.result.OrderHistoryResult.OrderHistoryInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The store's past orders (OrderHistoryPager): the order number, its time and amount, and 店送 or 自提. handler is the
 * pager's, which refreshes the list on message what=1.
 */
public class OrderHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<OrderHistoryInfo> dataList;
    private Handler handler;
    /**
     * Created once and reused for every row rather than per bind, and the pattern gives
     * year-month-day hour:minute text.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public OrderHistoryAdapter(Context context, List<OrderHistoryInfo> dataList, Handler handler) {
        this.context = context;
        this.dataList = dataList;
        this.handler = handler;
    }

    /**
     * Only swaps the reference, so rows redraw after the caller invokes notifyDataSetChanged, and
     * a null list shows no rows.
     */
    public void setDataList(List<OrderHistoryInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public OrderHistoryInfo getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_text_row);
        OrderHistoryInfo info = dataList.get(position);
        holder.setText(R.id.text_row_title, info.getOrderno());
        // Date reads the creation date as epoch milliseconds, and the amount is formatted to two
        // decimals, so a final price of 12.5 shows as ¥12.50 after two spaces.
        holder.setText(R.id.text_row_detail, dateFormat.format(new Date(info.getCreatedate()))
                + "  ¥" + String.format(Locale.CHINA, "%.2f", info.getFinalPrice()));
        // Send type 3 selects the delievery_type_ziti string, and every other value, including 0,
        // falls to older_send_type_store.
        holder.setText(R.id.text_row_value, context.getString(info.getSendType() == 3
                ? R.string.delievery_type_ziti : R.string.older_send_type_store));
        return holder.getConvertView();
    }
}
