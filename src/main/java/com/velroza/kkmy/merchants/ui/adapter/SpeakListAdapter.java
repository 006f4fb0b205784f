/*
 * Binds a held list of speech activities into the shared text-row layout, filling only the title
 * slot.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.response.SpeakListResponse;

import java.util.List;

/** The speech-reading ("mouth to say") activities of MouthToSayActivity, one title a row. */
public class SpeakListAdapter extends BaseAdapter {

    private Context context;
    private List<SpeakListResponse.Body.SpeakListResult.PageObject.SpeakList> list;

    public SpeakListAdapter(Context context, List<SpeakListResponse.Body.SpeakListResult.PageObject.SpeakList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, which keeps the direct lookups in getItem and getView from
        // running.
        return list != null ? list.size() : 0;
    }

    /**
     * Returns Object rather than the entry type, so callers must cast to SpeakList to read its
     * fields.
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_text_row);
        holder.setText(R.id.text_row_title, list.get(position).getTitle());
        // Both side slots are blanked, so a row carries nothing but the title.
        holder.setText(R.id.text_row_detail, "");
        holder.setText(R.id.text_row_value, "");
        return holder.getConvertView();
    }
}
