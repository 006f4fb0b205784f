/*
 * Shows each OrderCancelReason as one text row of the item_single_dialog layout, with count and
 * item lookup coming from BaseListAdapter.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.OrderCancelReason;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;

import java.util.List;

/**
 *@类名: CancelReasonAdapter
 *@功能: 取消订单原因适配器
 */
public class CancelReasonAdapter extends BaseListAdapter<OrderCancelReason> {
    public CancelReasonAdapter(Context context, List<OrderCancelReason> reasons) {
        super(context, reasons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ItemViewHolder.get reuses convertView when one is given and otherwise inflates the
        // layout; only the vice status description is bound.
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_single_dialog);
        OrderCancelReason reason = getItem(position);
        holder.getViewAs(R.id.btn_text, TextView.class).setText(reason.getViceStatusDesc());
        return holder.getConvertView();
    }
}
