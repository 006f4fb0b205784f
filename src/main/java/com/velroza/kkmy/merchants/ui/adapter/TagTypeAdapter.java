/*
 * Shows each CategoryInfo as one CheckedTextView row with its gcName, checked while isSelected is
 * true. Changing the selection therefore means changing the bean and redrawing the list. A null
 * list counts as empty, but getItem and getView index the list directly.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;
import com.velroza.kkmy.merchants.bean.CategoryInfo;

import java.util.List;

/** The tag types of the VIP label screen, one name a row. */
public class TagTypeAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryInfo> tags;

    public TagTypeAdapter(Context context, List<CategoryInfo> tags) {
        this.context = context;
        this.tags = tags;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.enterprise_type_item);
        CheckedTextView name = (CheckedTextView) holder.getView(R.id.ctv_enterprise_type);
        // The divider line is hidden only under the last row. With 4 tags, row 3 has no line and
        // rows 0 to 2 keep theirs.
        holder.getView(R.id.line).setVisibility(position == tags.size() - 1 ? View.GONE : View.VISIBLE);
        CategoryInfo tag = tags.get(position);
        name.setText(tag.getGcName());
        name.setChecked(tag.isSelected());
        return holder.getConvertView();
    }
}
