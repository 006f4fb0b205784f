/*
 * Lists the orders returned after submission as item_order_num rows with the order number, a
 * formatted total price, a pre-sale mark and an optional sale date. Tapping the rl_order area
 * forwards the order id to the Handler.Callback given at construction.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;

import java.util.List;

public class SubmitOrderAdapter extends BaseListAdapter<SubmitOrderSuccessResult.SubmitOrderInfo> {
    private Handler.Callback callback;
    protected static final Message emptyMessage = null;

    /**
     * One formatter instance is shared by every row.
     */
    private MoneyFormatter priceFormatter = MoneyFormatter.create(1);

    public SubmitOrderAdapter(Context context, List<SubmitOrderSuccessResult.SubmitOrderInfo> list, Handler.Callback callback) {
        super(context, list);
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SubmitOrderSuccessResult.SubmitOrderInfo info = getItem(position);
        ItemViewHolder holder = ItemViewHolder.obtain(convertView, getContext(), R.layout.item_order_num);
        TextView orderNumTv = (TextView) holder.findView(R.id.item_num);
        TextView totalPriceTv = (TextView) holder.findView(R.id.item_total_price);
        ImageView ivPreSale = (ImageView) holder.findView(R.id.iv_pre_sale);
        TextView txtPreDate = (TextView) holder.findView(R.id.txt_pre_date);

        orderNumTv.setText(info.getoSn());
        totalPriceTv.setText(priceFormatter.format(info.getoTotalPrice()));
        // The iv_pre_sale image shows only for order type 5.
        if (info.getOrderType() == 5) {
            ivPreSale.setVisibility(View.VISIBLE);
        } else {
            ivPreSale.setVisibility(View.GONE);
        }
        // The date line is hidden when the entry has no sale time text, and both branches set
        // visibility so recycled rows stay correct.
        if (TextUtils.isEmpty(info.getPdSaleTimeStr())) {
            txtPreDate.setVisibility(View.GONE);
        } else {
            txtPreDate.setVisibility(View.VISIBLE);
            txtPreDate.setText(info.getPdSaleTimeStr());
        }
        holder.findView(R.id.rl_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message goes straight to callback.handleMessage on the calling thread, with
                // what set to 3 and arg1 holding the order id. The final info lets the listener
                // read this row's entry.
                Message message = new Message();
                message.what = 3;
                message.arg1 = info.getoId();
                callback.handleMessage(message);
            }
        });
        return holder.getConvertView();
    }
}
