/*
 * Lists one block per FinallyPayInfo after an order is submitted. Each block has a title, a nested
 * list of its orders built through SubmitOrderAdapter, and an optional nested list of public
 * details built through SubmitSuccessFooterAdapter. The Handler.Callback passed in goes unchanged
 * to every nested SubmitOrderAdapter, so all order rows report to the same receiver.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;

import java.util.List;

/**
 * 订单提交成功列表适配器
 */
public class FinallyPayAdapter extends BaseListAdapter<SubmitOrderSuccessResult.FinallyPayInfo> {
    /**
     * This adapter never calls the callback itself; it only hands it on to the nested order
     * adapters.
     */
    private Handler.Callback callback;

    public FinallyPayAdapter(Context context, List<SubmitOrderSuccessResult.FinallyPayInfo> list, Handler.Callback callback) {
        super(context, list);
        this.callback = callback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubmitOrderSuccessResult.FinallyPayInfo info = getItem(position);
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_order_success);

        holder.getViewAs(R.id.txt_pay_method, TextView.class).setText(info.getOrderTitle());
        MyListView lvItem = (MyListView) holder.getView(R.id.lv_order);
        // A new nested adapter is built on every bind, so a recycled row always shows the current
        // block's orders and not the previous block's.
        SubmitOrderAdapter adapter = new SubmitOrderAdapter(getContext(), info.getOrderList(), callback);
        lvItem.setAdapter(adapter);
        MyListView lvPublic = (MyListView) holder.getView(R.id.lv_public_info);
        // The footer list is shown only when the detail list is non-null and non-empty. Otherwise
        // it is set to GONE so that it takes no space, including in recycled rows.
        if(null != info.getAppPublicDetail() && info.getAppPublicDetail().size() > 0){
            lvPublic.setVisibility(View.VISIBLE);
            SubmitSuccessFooterAdapter footerAdapter = new SubmitSuccessFooterAdapter(getContext(), info.getAppPublicDetail());
            lvPublic.setAdapter(footerAdapter);
        } else {
            lvPublic.setVisibility(View.GONE);
        }
        return holder.getConvertView();
    }
}
