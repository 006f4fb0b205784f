/*
 * Generic ListView adapter that inflates one data-binding layout per row and puts each row's item
 * into a single binding variable. getView reuses a recycled row by reading back the binding it
 * stored in the row's tag. Subclasses call super.getView to get a bound row and then set their own
 * variables on it.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class BindingListAdapter<T> extends BaseAdapter {

    private LayoutInflater inflater;
    public android.content.Context context;
    /**
     * Holds only the binding of the row bound most recently, because each getView call overwrites
     * it.
     */
    private ViewDataBinding dataBinding;

    private int layoutId;
    private int variableId;
    private List<T> items;

    public BindingListAdapter(android.content.Context context, int id, List<T> items, int variableId) {
        this.context = context;
        this.layoutId = id;
        this.variableId = variableId;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * This does not notify the list, so call notifyDataSetChanged afterwards for the rows to
     * redraw.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            dataBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            view = dataBinding.getRoot();
            view.setTag(dataBinding);
        } else {
            dataBinding = (ViewDataBinding) view.getTag();
        }
        dataBinding.setVariable(variableId, items.get(position));
        // bound now, not on the next frame, so a list measuring its rows (MyListView) measures their texts
        dataBinding.executePendingBindings();
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
