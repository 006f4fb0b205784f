/*
 * Renders PublicDetailInfo name and value pairs as rows, with a bullet before each name.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.SelectVoucherResult;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;

import java.util.List;

public class VoucherDetailAdapter extends BaseListAdapter<SelectVoucherResult.PublicDetailInfo>{
    public VoucherDetailAdapter(Context context, List<SelectVoucherResult.PublicDetailInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectVoucherResult.PublicDetailInfo detail = getItem(position);
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_voucher_detail);
        // The name is appended to "&bull; " and passed through Html.fromHtml, so the entity
        // renders as a bullet and any HTML markup in the name is read as markup rather than shown
        // literally.
        holder.getViewAs(R.id.item_name, TextView.class).setText(Html.fromHtml("&bull; " + detail.getName()));
        // The value is set as plain text, without HTML parsing.
        holder.getViewAs(R.id.item_value, TextView.class).setText(detail.getValue());
        return holder.getConvertView();
    }

}
