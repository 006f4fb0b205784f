/*
 * Single-choice list of enterprise types, where each row is a CheckedTextView showing the type's
 * text and checked only at selectedPosition. The selection is read and written through the
 * accessors. setSelectedPosition only stores the index, so the caller has to call
 * notifyDataSetChanged before the check marks move.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.velroza.kkmy.merchants.bean.EnterpriseTypeInfo;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业类型适配器
 */
@SuppressWarnings("unused")
public class EnterpriseTypeAdapter extends BaseAdapter {

    /**
     * The constructor replaces this list with its argument, which may be null.
     */
    private List<EnterpriseTypeInfo> list = new ArrayList<EnterpriseTypeInfo>();
    private Context context;
    private int selectedPosition = 0;

    public EnterpriseTypeAdapter(Context context, List<EnterpriseTypeInfo> list, int selectedPosition) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.list = list;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a row.
        Logger.log("test", "" + (list != null ? list.size() : 0));
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.enterprise_type_item);
        CheckedTextView ctv = holder.getView(R.id.ctv_enterprise_type);
        ctv.setText(list.get(position).getEnterpriseStrings());
        // Exactly one row is checked when selectedPosition is inside the list; an index outside it
        // leaves every row unchecked.
        if (selectedPosition == position) {
            ctv.setChecked(true);
        } else {
            ctv.setChecked(false);
        }
        return holder.getConvertView();
    }

}
