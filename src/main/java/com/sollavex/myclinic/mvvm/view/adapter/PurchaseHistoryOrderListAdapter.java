/*
 * Binds purchase-history order rows. After the base adapter produces each bound row, getView hands
 * that row's binding to its view model. It also routes taps on the row's show-more view to the
 * view model's OnClick.
 */
package com.sollavex.myclinic.mvvm.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.HistoryDrugsBinding;
import com.sollavex.myclinic.mvvm.viewmodel.ItemsPurchaseHistoryOrderViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PurchaseHistoryOrderListAdapter extends BindingListAdapter<ItemsPurchaseHistoryOrderViewModel> {
    /**
     * Overwritten on every getView call, so it holds only the binding of the last row bound.
     */
    private HistoryDrugsBinding binding;
    private List<ItemsPurchaseHistoryOrderViewModel> items;

    public PurchaseHistoryOrderListAdapter(Context context, List<ItemsPurchaseHistoryOrderViewModel> listArray) {
        super(context, R.layout.items_historyorderlist, listArray, 58);
        items = listArray;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        binding = (HistoryDrugsBinding) DataBindingUtil.getBinding(view);
        // A recycled view may have shown another position, so the binding is handed to this
        // position's view model on every call.
        items.get(position).setBinding(binding);
        // A new listener is made on each call and captures position, so a tap reaches the item the
        // row shows now.
        binding.showMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                items.get(position).OnClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

}
