/*
 * Shows suppliers as a list where at most one row is selected. The selection is stored as an
 * index, -1 means none, and setting it redraws every row so the highlight moves.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SupplierItemBinding;

import java.util.List;

/**
 * 功能描述: 快速采购里的负责商筛选列表
 */
public class SupplierFilterAdapter extends BindingListAdapter<GoodsWrapper.Supplier> {
    /**
     * Starts at -1 so no row matches until a selection is set.
     */
    private int selectedPosition = -1;

    public SupplierFilterAdapter(Context context, List<GoodsWrapper.Supplier> suppliers) {
        super(context, R.layout.quick_purchase_filter_item, suppliers, 93);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row so the previously selected one loses its highlight.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        SupplierItemBinding binding = DataBindingUtil.getBinding(convertView);
        // Sets the flag explicitly in both branches because recycled views would otherwise keep
        // the old selection.
        if (selectedPosition == position) {
            binding.setSelected(true);
        } else {
            binding.setSelected(false);
        }
        return convertView;
    }
}
