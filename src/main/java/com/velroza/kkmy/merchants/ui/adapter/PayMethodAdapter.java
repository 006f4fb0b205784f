/*
 * Shows PayMethodType entries as item_pay_method rows with a name, an icon loaded by URL and a
 * selection image. The row whose method code equals selectedMethod gets the selected image.
 * setSelectedMethod only stores the new code, so callers must call notifyDataSetChanged to redraw.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.PayMethodType;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;

import java.util.List;

public class PayMethodAdapter extends BaseListAdapter<PayMethodType> {
    private boolean showPreSaleTip;
    private ImageLoaderHelper imageLoader;
    private int selectedMethod;

    public PayMethodAdapter(Context context, List<PayMethodType> list, int selectedMethod, boolean showPreSaleTip) {
        super(context, list);
        this.selectedMethod = selectedMethod;
        this.showPreSaleTip = showPreSaleTip;
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayMethodType payMethod = getItem(position);

        ItemViewHolder holder = ItemViewHolder.obtain(convertView, getContext(), R.layout.item_pay_method);

        TextView payNameTv = (TextView) holder.findView(R.id.item_pay_name);
        ImageView selectIcon = (ImageView) holder.findView(R.id.img_select);
        ImageView payIcon = (ImageView) holder.findView(R.id.item_pay_icon);
        TextView tvPreSaleTip = (TextView) holder.findView(R.id.tv_pre_sale_tip);


        payNameTv.setText(payMethod.getName());
        // The pre-sale tip appears only when the flag is set and the list holds exactly one
        // method.
        if (getCount() == 1 && showPreSaleTip) {
            tvPreSaleTip.setVisibility(View.VISIBLE);
        } else {
            tvPreSaleTip.setVisibility(View.GONE);
        }

        //选中状态
        if (selectedMethod == payMethod.getMethod()) {
            selectIcon.setImageResource(R.drawable.ic_pay_method_selected);
        } else {
            selectIcon.setImageResource(R.drawable.ic_pay_method_normal);
        }
        imageLoader.displayImage(payMethod.getIcon(), payIcon, false);

        // Alpha is reset on each bind because a recycled row may have been dimmed for a disabled
        // entry.
        payIcon.setAlpha(1f);
        // An entry with method code 7 and isEnable 0 gets the icon_paymethod_enable image, which
        // overrides the selection image set above. That entry also gets an unclickable selection
        // image and a 0.2 icon alpha.
        if (payMethod.getMethod() == 7) {
            if (payMethod.getIsEnable() == 0) {
                selectIcon.setImageResource(R.drawable.icon_paymethod_enable);
                selectIcon.setClickable(false);
                payIcon.setAlpha(0.2f);
            }
        }

        return holder.getConvertView();
    }

    public void setSelectedMethod(int selectedMethod) {
        this.selectedMethod = selectedMethod;
    }
}
