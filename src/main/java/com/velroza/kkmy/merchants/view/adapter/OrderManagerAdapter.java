/*
 * Binds order rows whose content comes from OrderItemViewModel, then shows or hides each row's
 * action areas. getView lets the item bind itself to the row's binding, hides the top line on the
 * first row, and calls setStatusVisibility. That method picks layouts and buttons from the order
 * status and send type. It then applies two overrides: the chain flag from MerchantInfoStore, and
 * send type 3, which hides getLayout.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.viewModel.OrderItemViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderDetailBinding4;

/**
 * 订单管理适配器
 */
public class OrderManagerAdapter extends BindingListAdapter<OrderItemViewModel> {

    /**
     * Queried for the chain flag each time a row's status views are set.
     */
    private MerchantInfoStore settings;

    public OrderManagerAdapter(Context context, android.databinding.ObservableList<OrderItemViewModel> orders) {
        super(context, R.layout.items_order_manager, orders, 57);
        settings = new MerchantInfoStore(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        OrderDetailBinding4 binding = (OrderDetailBinding4) android.databinding.DataBindingUtil.getBinding(view);
        OrderItemViewModel item = getItem(position);
        // The item fills the binding itself before the visibility rules below adjust it.
        item.bindView(binding);

        // Only the first row hides its top line; every other row shows it again, because views are
        // recycled.
        if (position == 0) {
            binding.firstLineView.setVisibility(View.GONE);
        } else {
            binding.firstLineView.setVisibility(View.VISIBLE);
        }

        setStatusVisibility(binding, item.getSendType(), item.getStatus());

        return view;
    }

    // 按订单状态和配送方式显示对应的布局和按钮
    private void setStatusVisibility(OrderDetailBinding4 binding, int sendType, int status) {
        // For example, status 1 with sendType 1 shows the handler area with cancel and confirm.
        // sendType 3 shows it without cancel, and any other type shows only the delivery layout.
        // Status 2 or 3 shows delivery only for sendType 5, status 0 shows the wait layout, and
        // status 4 hides all five views.
        switch (status) {
            case 0:
                binding.waitLayout.setVisibility(View.VISIBLE);
                binding.handlerLayout.setVisibility(View.GONE);
                binding.deliveryLayout.setVisibility(View.GONE);
                binding.cancelButton.setVisibility(View.GONE);
                binding.confirmButton.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                binding.waitLayout.setVisibility(View.GONE);
                binding.handlerLayout.setVisibility(View.GONE);
                binding.cancelButton.setVisibility(View.GONE);
                binding.confirmButton.setVisibility(View.GONE);

                if (sendType == 5) {
                    binding.deliveryLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.deliveryLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
            case 5:
                binding.waitLayout.setVisibility(View.GONE);
                if (sendType == 3) {
                    binding.handlerLayout.setVisibility(View.VISIBLE);
                    binding.deliveryLayout.setVisibility(View.GONE);
                    binding.cancelButton.setVisibility(View.GONE);
                    binding.confirmButton.setVisibility(View.VISIBLE);
                } else if (sendType == 1) {
                    binding.handlerLayout.setVisibility(View.VISIBLE);
                    binding.deliveryLayout.setVisibility(View.GONE);
                    binding.cancelButton.setVisibility(View.VISIBLE);
                    binding.confirmButton.setVisibility(View.VISIBLE);
                } else {
                    binding.handlerLayout.setVisibility(View.GONE);
                    binding.deliveryLayout.setVisibility(View.VISIBLE);
                    binding.cancelButton.setVisibility(View.GONE);
                    binding.confirmButton.setVisibility(View.GONE);
                }
                break;
            case 4:
                binding.waitLayout.setVisibility(View.GONE);
                binding.handlerLayout.setVisibility(View.GONE);
                binding.deliveryLayout.setVisibility(View.GONE);
                binding.cancelButton.setVisibility(View.GONE);
                binding.confirmButton.setVisibility(View.GONE);
                break;
        }
        // Runs after the switch, so a chain flag of 1 hides the handler area even where a case
        // above made it visible.
        if(settings.getIschain()==1){
            binding.handlerLayout.setVisibility(View.GONE);
        }

        // Depends only on the send type, whatever the status.
        if (sendType == 3){
            binding.getLayout.setVisibility(View.GONE);
        }else {
            binding.getLayout.setVisibility(View.VISIBLE);
        }
    }
}
