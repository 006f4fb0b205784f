/*
 * Binds chain-store order summaries to list rows. Each row shows the store name and three counts:
 * goods being prepared, orders awaiting self pickup and orders awaiting delivery, each inserted
 * into a string resource template.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.ChainOrderResult;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;

import java.util.List;

/**
 * 连锁订单列表适配器
 */
public class ChainOrderAdapter extends BaseListAdapter<ChainOrderResult.ChainOrderInfo> {
    /**
     * 构造方法
     *
     * @param context 上下文
     * @param list    订单列表
     */
    public ChainOrderAdapter(Context context, List<ChainOrderResult.ChainOrderInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChainOrderResult.ChainOrderInfo bean = getItem(position);
        ItemViewHolder viewHolder = ItemViewHolder.get(convertView, getContext(), R.layout.item_chain_order);

        viewHolder.getView(R.id.txt_merchant_name, TextView.class).setText(bean.getStoreName());
        // Only the stock-up count goes through Html.fromHtml, so markup in that template is
        // rendered. The pickup and delivery texts are plain String.format output; for example, a
        // count of 3 fills the template's placeholder as text.
        viewHolder.getView(R.id.txt_stock_up, TextView.class).setText(Html.fromHtml(String.format(getContext().getResources().getString(R.string.string_count_stockup), bean.getPreparationOfGoods())));
        viewHolder.getView(R.id.txt_ziti, TextView.class).setText(String.format(getContext().getResources().getString(R.string.string_count_ziti), bean.getWaitSelfMentioned()));
        viewHolder.getView(R.id.txt_wait_send, TextView.class).setText(String.format(getContext().getResources().getString(R.string.string_count_send), bean.getWaitDistribution()));
        return viewHolder.getConvertView();
    }
}
