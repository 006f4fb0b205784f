/*
 * Draws logistics entries from an observable list as a vertical timeline using a data-bound row
 * layout. Each row's position picks the circle icon, which connecting lines show, and the title
 * color: the first entry is highlighted in orange with the prominent circle. After styling, it
 * applies the binding immediately and passes the row back through super.getView.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.LogisticsDetailViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DeliveryProgressBinding;

public class DeliveryInfoAdapter extends BindingListAdapter<LogisticsDetailViewModel> {

    private android.databinding.ObservableList<LogisticsDetailViewModel> items;
    public DeliveryInfoAdapter(Context context, android.databinding.ObservableList<LogisticsDetailViewModel> items) {
        super(context, R.layout.items_delivery_infos, items, 56);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        DeliveryProgressBinding binding = DataBindingUtil.getBinding(view);
        // Four cases are checked in order. A single entry hides all lines. Position 0 hides only
        // the horizontal line. The last position hides the top and bottom lines. Any row in
        // between shows all lines. For example, with three entries, row 0 is highlighted, row 1 is
        // a middle row, and row 2 ends the line.
        if (items.size() == 1) {
            binding.lineHorizontalView.setVisibility(View.INVISIBLE);
            binding.topCircleView.setImageResource(R.drawable.ic_prominent_circle);
            binding.lineTopView.setVisibility(View.INVISIBLE);
            binding.lineBottomView.setVisibility(View.INVISIBLE);
            binding.titleView.setTextColor(context.getResources().getColor(R.color.orange));
        } else if (position == 0) {
            binding.lineHorizontalView.setVisibility(View.INVISIBLE);
            binding.topCircleView.setImageResource(R.drawable.ic_prominent_circle);
            binding.lineTopView.setVisibility(View.VISIBLE);
            binding.lineBottomView.setVisibility(View.VISIBLE);
            binding.titleView.setTextColor(context.getResources().getColor(R.color.orange));
        } else if (position == items.size() - 1) {
            binding.lineHorizontalView.setVisibility(View.VISIBLE);
            binding.topCircleView.setImageResource(R.drawable.icon_normal_circle);
            binding.lineTopView.setVisibility(View.INVISIBLE);
            binding.lineBottomView.setVisibility(View.INVISIBLE);
            binding.titleView.setTextColor(context.getResources().getColor(R.color.color_2));
        } else {
            binding.lineHorizontalView.setVisibility(View.VISIBLE);
            binding.topCircleView.setImageResource(R.drawable.icon_normal_circle);
            binding.lineTopView.setVisibility(View.VISIBLE);
            binding.lineBottomView.setVisibility(View.VISIBLE);
            binding.titleView.setTextColor(context.getResources().getColor(R.color.color_2));
        }
        // Flushes the binding so the row's bound values are written to its views now, before it is
        // returned.
        binding.executePendingBindings();
        // The styled view is given back to super.getView as the convert view, and its result is
        // returned.
        return super.getView(position, view, parent);
    }
}
