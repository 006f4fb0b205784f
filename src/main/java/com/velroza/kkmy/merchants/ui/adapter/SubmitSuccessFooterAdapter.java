/*
 * Lists AppPublicInfo entries as footerview_submit_success rows, putting each entry's name in
 * item_title and its value in item_total_price.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;

import java.util.List;

public class SubmitSuccessFooterAdapter extends BaseListAdapter<SubmitOrderSuccessResult.AppPublicInfo> {


    public SubmitSuccessFooterAdapter(Context context, List<SubmitOrderSuccessResult.AppPublicInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubmitOrderSuccessResult.AppPublicInfo orderAppPublic = getItem(position);

        // Both text views are set on every bind, so a recycled row never keeps another entry's
        // name or value.
        ItemViewHolder holder = ItemViewHolder.obtain(convertView, getContext(), R.layout.footerview_submit_success);
        TextView contentTv = holder.findView(R.id.item_title, TextView.class);
        contentTv.setText(orderAppPublic.getName());
        TextView priceTv = holder.findView(R.id.item_total_price, TextView.class);
        // The value string is shown unchanged, with no price formatting applied here.
        priceTv.setText(orderAppPublic.getValue());

        return holder.getConvertView();
    }
}
