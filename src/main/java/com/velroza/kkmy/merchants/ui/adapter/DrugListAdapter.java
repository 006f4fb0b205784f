/*
 * Binds each drug of a held list into the shared text-row layout, with getView building the detail
 * and value strings from the drug's fields by plain concatenation.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.DrugInfo;

import java.util.List;

/** The single drugs of an order (older order screens): name, specification and maker, count and price. */
public class DrugListAdapter extends BaseAdapter {

    private Context context;
    private List<DrugInfo> drugs;

    public DrugListAdapter(Context context, List<DrugInfo> drugs) {
        this.context = context;
        this.drugs = drugs;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, which keeps getItem and getView, both indexing the list
        // directly, from being called.
        return drugs != null ? drugs.size() : 0;
    }

    @Override
    public DrugInfo getItem(int position) {
        return drugs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_text_row);
        DrugInfo drug = drugs.get(position);
        holder.setText(R.id.text_row_title, drug.getNrName());
        holder.setText(R.id.text_row_detail, drug.getNrSpecifications() + "  " + drug.getNrProduceUnit());
        // The value reads as price, then count, e.g. price 12.5 and count 2 give ¥12.5 x2, and a
        // null field would concatenate as the word null.
        holder.setText(R.id.text_row_value, "¥" + drug.getPrice() + " x" + drug.getNum());
        return holder.getConvertView();
    }
}
