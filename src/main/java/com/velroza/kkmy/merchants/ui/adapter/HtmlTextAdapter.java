/*
 * Lists strings as rows of the item_textview layout, rendering each string as HTML markup in its
 * tv_content text view.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;

import java.util.List;

public class HtmlTextAdapter extends BaseListAdapter<String> {

    private List<String> texts;

    public HtmlTextAdapter(Context context, List<String> list) {
        super(context, list);
        this.texts = list;
    }

    @Override
    public int getCount() {
        // Counts its own reference to the list passed to the superclass, giving zero for a null
        // list.
        return texts == null ? 0 : texts.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder = ItemViewHolder.obtain(convertView, parent.getContext(), R.layout.item_textview);
        TextView textview = (TextView) itemViewHolder.findView(R.id.tv_content);
        // Concatenating with an empty string turns a null entry into the text null instead of
        // throwing.
        textview.setText(Html.fromHtml("" + texts.get(position)));

        return itemViewHolder.getConvertView();
    }
}
