/*
 * Draws one voucher card per FlagShipVoucherBean, styled by its getMvaCate value and showing its
 * value, rule, type badge and remaining stock. The constructor loads the typed arrays of colors
 * and backgrounds once, and getView indexes them with that category value. getView gets its views
 * through ItemViewHolder with the ContextUtil context rather than through the base class's
 * binding. When a voucher can be received, tapping its button passes the bean's getCraId and
 * getMvaCode values to the listener set by setListener.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.FlagShipVoucherBean;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.ContextUtil;

import java.text.DecimalFormat;
import java.util.List;

public class FlagShipVoucherAdapter extends BindingListAdapter<FlagShipVoucherBean>{

    private Context context;
    private List<FlagShipVoucherBean> items;
    /**
     * The #.## pattern prints at most two decimal places and drops trailing zeros, so 8.5 shows as
     * 8.5 and 9.0 as 9.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#.##");
    private TypedArray valueColors;
    private TypedArray contentColors;
    private TypedArray buttonColors;
    private TypedArray topBackgrounds;
    private TypedArray bottomBackgrounds;
    private TypedArray lineBackgrounds;
    public VoucherActionListener listener;

    public FlagShipVoucherAdapter(Context context, List<FlagShipVoucherBean> items) {
        super(context, R.layout.items_flagship_voucher_list, items,101);
        this.items = items;
        this.context = context;
        loadTypedArrays(context);
    }

    public void setListener(VoucherActionListener listener) {
        this.listener = listener;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context appContext = ContextUtil.getContext();
        final FlagShipVoucherBean bean = getItem(position);
        ItemViewHolder holder = ItemViewHolder.get(convertView, appContext, R.layout.items_flagship_voucher_list);
        RelativeLayout rlTop = holder.findViewById(R.id.rl_top);
        RelativeLayout rlcenter = holder.findViewById(R.id.rl_center);
        RelativeLayout rlBottom = holder.findViewById(R.id.rl_bottom);
        TextView itemTime = holder.findViewById(R.id.item_time);
        TextView itemViewDetail = holder.findViewById(R.id.item_view_detail);
        TextView itemVoucherType = holder.findViewById(R.id.item_voucher_type);
        ImageView itemLineVoucher = holder.findViewById(R.id.item_line_voucher);
        TextView itemVoucherRule = holder.findViewById(R.id.item_voucher_rule);
        TextView tongZhiPercent = holder.findViewById(R.id.tv_left);

        TextView tvvalueName = holder.findViewById(R.id.item_voucher_name);
        TextView tvvalueValue = holder.findViewById(R.id.item_voucher_value);
        TextView tvMvaValue = holder.findViewById(R.id.item_voucher_value_unit);
        TextView tvZekou = holder.findViewById(R.id.item_voucher_zhe_unit);

        // Rule 1 shows the value unit and rule 2 the discount unit, each with its own fixed label
        // in item_time; any other rule shows the value unit and does not set item_time.
        switch (bean.getMvaRule()){
            case 1:
                tvZekou.setVisibility(View.GONE);
                tvMvaValue.setVisibility(View.VISIBLE);
                itemTime.setText("满减优惠券");
                break;
            case 2:
                tvZekou.setVisibility(View.VISIBLE);
                tvMvaValue.setVisibility(View.GONE);
                itemTime.setText("折扣优惠券");
                break;
            default:
                tvZekou.setVisibility(View.GONE);
                tvMvaValue.setVisibility(View.VISIBLE);
                break;
        }


        int voucherCategory = bean.getMvaCate();

        // The category indexes each styling array directly, and 1 is what getResourceId returns
        // when that slot holds no resource.
        tvvalueValue.setTextColor(ContextUtil.getContext().getResources().getColor(valueColors.getResourceId(voucherCategory , 1)));
        tvMvaValue.setTextColor(ContextUtil.getContext().getResources().getColor(valueColors.getResourceId(voucherCategory , 1)));
        tvZekou.setTextColor(ContextUtil.getContext().getResources().getColor(valueColors.getResourceId(voucherCategory , 1)));
        rlTop.setBackgroundResource(topBackgrounds.getResourceId(voucherCategory , 1));

        rlcenter.setBackgroundColor(ContextUtil.getContext().getResources().getColor(contentColors.getResourceId(voucherCategory , 1)));

        rlBottom.setBackgroundResource(bottomBackgrounds.getResourceId(voucherCategory , 1));
        itemViewDetail.setText(bean.getReceiveButtonText());
        itemViewDetail.setClickable(bean.isReceiveButtonEnable());

        // Only a receivable voucher gets a click listener; both branches color tv_left by
        // category, and a non-receivable one gets the gray button background.
        if (bean.isReceiveButtonEnable()){
            // voucherCategory 1 is the ordinary voucher. Every other value is styled as the super voucher.
            if (voucherCategory == 1){//普通券
                itemViewDetail.setBackgroundResource(R.drawable.bg_red_red_kuang);
                tongZhiPercent.setTextColor(context.getResources()
                        .getColor(R.color.color_voucher_content_ordinary));
            }else{//超级券
                itemViewDetail.setBackgroundResource(R.drawable.btn_blue_kuang_normal);
                tongZhiPercent.setTextColor(context.getResources()
                        .getColor(R.color.color_voucher_content_chaoji));
            }
            itemViewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(listener != null){
                        listener.onVoucherReceive(bean.getCraId(),bean.getMvaCode());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else{
            if (voucherCategory == 1){//普通券
                tongZhiPercent.setTextColor(context.getResources()
                        .getColor(R.color.color_voucher_content_ordinary));

            }else{//超级券
                tongZhiPercent.setTextColor(context.getResources()
                        .getColor(R.color.color_voucher_content_chaoji));
            }
            itemViewDetail.setBackgroundResource(com.sollavex.kkmy.R.drawable.bg_gray_kuang);
        }

        // setPadding and setMargins take raw pixels, so the button spacing is 8 and 15 pixels at
        // any screen density.
        itemViewDetail.setPadding(8,8,8,8);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemViewDetail.getLayoutParams();
        lp.setMargins(15,15,15,15);
        itemViewDetail.setLayoutParams(lp);
        itemLineVoucher.setBackgroundResource(lineBackgrounds.getResourceId(voucherCategory ,1));
        // Rule 2 values go through priceFormat; values under other rules print as their plain
        // string form.
        if (bean.getMvaRule() == 2){
            tvvalueValue.setText(priceFormat.format((float) bean.getMvaValue()/100*100));
        }else{
            if (bean.getMvaValue() - bean.getMvaValue() == 0){
                tvvalueValue.setText(""+bean.getMvaValue());
            }else{
                tvvalueValue.setText(""+bean.getMvaValue());
            }
        }
        tvvalueName.setText(bean.getMvaName());
        // Only category 2 shows the extra type badge; other categories hide it.
        if (bean.getMvaCate() == 2){
            itemVoucherType.setVisibility(View.VISIBLE);
            itemVoucherType.setText("超级券");
        }else{
            itemVoucherType.setVisibility(View.GONE);
        }
        itemVoucherRule.setText(bean.getMvaUseConditionDesc());
        // The remaining share is remain over total times 100, cast to int: with 3 of 8 left it is
        // 37.5 and shows as 37%. A total of 0 shows 0% instead of dividing by zero.
        if (bean.getCraNum() !=0){
            tongZhiPercent.setText("剩余"+(int) (((float)bean.getCraRemainNum()/bean.getCraNum())*100)+"%");
        }else{
            tongZhiPercent.setText("剩余"+0+"%");
        }
        // Returns the holder's root view; convertView is only handed to ItemViewHolder.get.
        return holder.getRootView();
    }

    /**
     * getView reads these arrays at the bean's category index, so they need an entry at every
     * category value the beans can carry.
     */
    private void loadTypedArrays(Context context) {
        valueColors = context.getResources().obtainTypedArray(R.array.colors_voucher_value);
        contentColors = context.getResources().obtainTypedArray(R.array.colors_voucher_content);
        buttonColors = context.getResources().obtainTypedArray(R.array.colors_voucher_btn);
        topBackgrounds = context.getResources().obtainTypedArray(R.array.bgs_voucher_top);
        bottomBackgrounds = context.getResources().obtainTypedArray(R.array.bgs_voucher_bottom);
        lineBackgrounds = context.getResources().obtainTypedArray(R.array.bgs_voucher_line);
    }

    /**
     * Callback for the receive button, given the bean's getCraId and getMvaCode values.
     */
    public interface VoucherActionListener {
        void onVoucherReceive(int craid,String mvaCode);
    }
}
