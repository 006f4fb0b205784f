/*
 * Shows each string as a read-only CheckBox label with the normal item background and gray text.
 * convert hands every row to bindLabel.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.myclinic.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CooperativeMerchantLabelsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static final AtomicInteger idCounter = new AtomicInteger(1);
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindLabel(helper, item);
    }

    public CooperativeMerchantLabelsAdapter(Context context, List<String> data) {
        super(R.layout.item_cooperative_merchant_labels, data);
        this.context = context;
    }

    protected void bindLabel(BaseViewHolder helper, String item) {
        CheckBox text = (CheckBox) helper.getView(R.id.tag_layout);

        text.setText(item);
        // Turning off clicks stops the CheckBox from toggling when tapped. Background and text
        // color are set on every bind, so every label looks the same whatever state a recycled
        // view held.
        text.setClickable(false);
        text.setBackgroundResource(R.drawable.shape_clinic_selectitem_normal);
        text.setTextColor(context.getResources().getColor(R.color.textColorGray));

    }

}
