/*
 * Binds store coupons into item_header_coupon rows. For each coupon it shows either the amount
 * unit or the discount unit according to the rule, formats the value, and styles the take-coupon
 * button as enabled or disabled. Clicks on that button open FlagShipVoucherListActivity for the
 * flagId set through setFlagId.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velroza.kkmy.merchants.model.FlagStoreCouponInfo;
import com.velroza.kkmy.merchants.view.activity.FlagShipVoucherListActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.List;

public class FlagCouponAdapter extends BaseQuickAdapter<FlagStoreCouponInfo, BaseViewHolder> {

    /**
     * Used only for discount values: at most one decimal, e.g. 8.5 shows as "8.5" and a whole 8 as
     * "8".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#.#");
    /**
     * Null until setFlagId is called; it is read when the button is clicked, not when the row is
     * bound.
     */
    private String flagId;

    /**
     * mContext is set here because bindCoupon reads resources and starts the activity through it.
     */
    public FlagCouponAdapter(Context mContext, List<FlagStoreCouponInfo> data) {
        super(R.layout.item_header_coupon, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, FlagStoreCouponInfo item) {
        bindCoupon(baseViewHolder, item);
    }

    protected void bindCoupon(BaseViewHolder holder, FlagStoreCouponInfo coupon) {
        TextView vRule = holder.getView(R.id.item_voucher_rule);
        TextView vName = holder.getView(R.id.item_voucher_name);
        TextView vValue = holder.getView(R.id.item_voucher_value);
        TextView vValueUnit = holder.getView(R.id.item_voucher_value_unit);
        TextView vZheUnit = holder.getView(R.id.item_voucher_zhe_unit);


        // Rule 1 and any unknown rule show the amount unit; rule 2 shows the discount unit
        // instead.
        switch (coupon.getMvaRule()) {
            case 1://面额
                vZheUnit.setVisibility(View.GONE);
                vValueUnit.setVisibility(View.VISIBLE);
                break;
            case 2://折扣
                vZheUnit.setVisibility(View.VISIBLE);
                vValueUnit.setVisibility(View.GONE);
                break;
            default:
                vZheUnit.setVisibility(View.GONE);
                vValueUnit.setVisibility(View.VISIBLE);
                break;
        }

        // Amounts are shown by string concatenation, discounts through priceFormat.
        if (coupon.getMvaRule() == 2) {
            vValue.setText(priceFormat.format(coupon.getMvaValue()));
        } else {
            vValue.setText("" + coupon.getMvaValue());
        }


        vName.setText("优惠券");
        vRule.setText(coupon.getMvaUseConditionDesc());

        TextView tvTakeCoupon = holder.getView(R.id.tv_take_coupon);
        tvTakeCoupon.setText(coupon.getReceiveButtonText());
        if (coupon.isReceiveButtonEnable()) {
            tvTakeCoupon.setEnabled(true);
            tvTakeCoupon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_orange_arc));
            // Padding is set after the background because setBackgroundDrawable can replace
            // padding with the drawable's own; both states use 6dp on the sides and 1dp top and
            // bottom.
            tvTakeCoupon.setPadding(DensityUtils.dpToPx(mContext, 6), DensityUtils.dpToPx(mContext, 1),
                    DensityUtils.dpToPx(mContext, 6), DensityUtils.dpToPx(mContext,1));
            tvTakeCoupon.setTextColor(mContext.getResources().getColor(R.color.text_orange_1));
        } else {
            tvTakeCoupon.setEnabled(false);
            tvTakeCoupon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_grey_round));
            tvTakeCoupon.setPadding(DensityUtils.dpToPx(mContext, 6), DensityUtils.dpToPx(mContext, 1),
                    DensityUtils.dpToPx(mContext, 6), DensityUtils.dpToPx(mContext, 1));
            tvTakeCoupon.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // A fresh listener is set on every bind because rows are recycled. All rows open the same
        // list for flagId, and a disabled button receives no clicks.
        tvTakeCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                FlagShipVoucherListActivity.start(mContext, flagId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * Can be called after rows are bound, since the click listener reads the field at click time.
     */
    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }
}
