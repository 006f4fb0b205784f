/*
 * Binds purchase order rows through the base binding adapter, then hands each row's binding to its
 * PurchaseOrderViewModel so the view model fills that row.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.PurchaseOrderViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderListBinding4;

import java.util.List;

public class PurchaseOrderListAdapter extends BindingListAdapter<PurchaseOrderViewModel> {
    private List<PurchaseOrderViewModel> items;
    /**
     * Overwritten on every getView, so it holds only the binding of the row bound last.
     */
    private OrderListBinding4 binding;

    public PurchaseOrderListAdapter(Context context, List<PurchaseOrderViewModel> items) {
        super(context, R.layout.items_purchaseorderlist, items, 58);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        binding = (OrderListBinding4) android.databinding.DataBindingUtil.getBinding(view);
        // The same list given to super, so position indexes it exactly as the base adapter does.
        items.get(position).attachBinding(binding);
        return view;
    }
}
