/*
 * Shows a held list of tags in the shared text-row layout and turns each whole row into a remove
 * button. getView binds the tag name and a × mark, then attaches a click listener that passes the
 * row's position to the listener given at construction.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.CategoryInfo;
import com.velroza.kkmy.merchants.listener.TagRemoveListener;

import java.util.List;

/**
 * The tags chosen on the VIP label screen; a tap on a tag asks the TagRemoveListener to remove
 * it at its position.
 */
public class SelectedTagAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryInfo> tags;
    private TagRemoveListener listener;

    public SelectedTagAdapter(Context context, List<CategoryInfo> tags, TagRemoveListener listener) {
        this.context = context;
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public CategoryInfo getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final because the click listener captures it, and it is the index at bind time,
     * so after the list changes the rows need rebinding before later taps report current indices.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_text_row);
        holder.setText(R.id.text_row_title, tags.get(position).getGcName());
        holder.setText(R.id.text_row_detail, "");
        holder.setText(R.id.text_row_value, "×");
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps on a tag do nothing.
                if (listener != null) {
                    listener.onTagRemoved(position);
                }
            }
        });
        return holder.getConvertView();
    }
}
