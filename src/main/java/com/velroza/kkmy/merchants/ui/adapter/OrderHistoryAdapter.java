package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.response.result.OrderHistoryResult.OrderHistoryInfo;

import java.util.List;

/**
 * The store's past orders (OrderHistoryPager): the order id and its delivery kind. handler is the
 * pager's, which refreshes the list on message what=1.
 */
public class OrderHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<OrderHistoryInfo> dataList;
    private Handler handler;

    public OrderHistoryAdapter(Context context, List<OrderHistoryInfo> dataList, Handler handler) {
        this.context = context;
        this.dataList = dataList;
        this.handler = handler;
    }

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
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_c4_text_row);
        OrderHistoryInfo info = dataList.get(position);
        holder.setText(R.id.c4_row_title, String.valueOf(info.getOrderId()));
        holder.setText(R.id.c4_row_detail, "");
        holder.setText(R.id.c4_row_value, String.valueOf(info.getSendType()));
        return holder.getConvertView();
    }
}
