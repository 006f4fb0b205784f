/*
 * Generic list adapter that inflates one data-binding layout per row and sets each item as the
 * given binding variable. A new row stores its binding in the view tag. A recycled row reads the
 * binding back from the tag instead of inflating again.
 */
package com.sollavex.myclinic.mvvm.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class SimpleListAdapter<T> extends BaseAdapter {

    private Context context;

    private int layoutId;

    private int variableId;

    /**
     * Reassigned on each getView, so it holds only the binding of the last row handled.
     */
    private ViewDataBinding mDataBinding;


    private List<T> items;


    private LayoutInflater inflater;

    public SimpleListAdapter(Context context, int layoutId, List<T> items, int variableId) {
        this.context = context;
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks getItem and getView for no rows.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the position, not the item, so ids change when items move.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mDataBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            convertView = mDataBinding.getRoot();
            convertView.setTag(mDataBinding);
        } else {
            mDataBinding = (ViewDataBinding) convertView.getTag();
        }
        mDataBinding.setVariable(variableId, items.get(position));
        return convertView;
    }
}
