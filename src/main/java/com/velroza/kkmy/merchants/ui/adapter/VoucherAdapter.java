/*
 * Renders selectable vouchers whose colors, backgrounds and arrow icon are picked by a style index
 * from seven typed arrays loaded once in the constructor. The index is the voucher's mvaCate when
 * voucherMode is 0, and 0 otherwise. The displayed value depends on mvaRule: a discount rule
 * scales the stored value into a one-digit figure, and other rules show the amount. Tapping a
 * row's bottom strip opens VoucherDetailActivity with the voucher id and the adapter's
 * voucherMode.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.SelectVoucherResult;
import com.velroza.kkmy.merchants.view.activity.VoucherDetailActivity;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.List;

public class VoucherAdapter extends BaseListAdapter<SelectVoucherResult.VoucherInfo> {

    //可用优惠券列表，分类显示
    private TypedArray textColors, contentColors, bottomBackgrounds, buttonColors, topBackgrounds, arrowIcons, lineBackgrounds;

    /**
     * The "#.##" pattern prints at most two decimals and drops trailing zeros.
     */
    private DecimalFormat priceFormat;

    //为0时按优惠券分类取样式
    private int voucherMode;

    /**
     * Stores voucherMode for both styling and the detail screen, and resolves all typed arrays
     * once so getView only indexes them.
     */
    public VoucherAdapter(Context context, List<SelectVoucherResult.VoucherInfo> dataSet, int voucherMode) {
        super(context, dataSet);

        priceFormat = new DecimalFormat("#.##");

        this.voucherMode = voucherMode;

        loadResources(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SelectVoucherResult.VoucherInfo info = getItem(position);
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_select_voucher);

        RelativeLayout rlTopView = (RelativeLayout) holder.getView(R.id.rl_top);
        RelativeLayout rlCenter = (RelativeLayout) holder.getView(R.id.rl_center);
        RelativeLayout rlBottom = (RelativeLayout) holder.getView(R.id.rl_bottom);
        ImageView ivSelector = (ImageView) holder.getView(R.id.item_select);
        TextView tvTime = (TextView) holder.getView(R.id.item_time);
        TextView tvDetail = (TextView) holder.getView(R.id.item_view_detail);
        TextView tvVoucherType = (TextView) holder.getView(R.id.item_voucher_type);
        ImageView ivLine = (ImageView) holder.getView(R.id.item_line_voucher);
        TextView tvRule = (TextView) holder.getView(R.id.item_voucher_rule);
        TextView tvVoucherName = (TextView) holder.getView(R.id.item_voucher_name);
        TextView tvVoucherValue = (TextView) holder.getView(R.id.item_voucher_value);
        TextView tvVoucherValueUnit = (TextView) holder.getView(R.id.item_voucher_value_unit);
        TextView tvVoucherZheUnit = (TextView) holder.getView(R.id.item_voucher_zhe_unit);

        // Indexes every typed array below. Example: voucherMode 0 with mvaCate 2 uses entry 2,
        // while any nonzero voucherMode uses entry 0 for every row.
        int mode = 0;
        if (voucherMode == 0) {
            mode = info.getMvaCate();
        }

        //设置优惠券的类型，折扣还是金额
        switch (info.getMvaRule()) {
            // Shows the amount unit and hides the discount unit.
            case 1://金额
                tvVoucherZheUnit.setVisibility(View.GONE);
                tvVoucherValueUnit.setVisibility(View.VISIBLE);
                break;
            case 2://折扣
                tvVoucherZheUnit.setVisibility(View.VISIBLE);
                tvVoucherValueUnit.setVisibility(View.GONE);
                break;
            // Any rule other than 1 or 2 is shown like an amount.
            default:
                tvVoucherZheUnit.setVisibility(View.GONE);
                tvVoucherValueUnit.setVisibility(View.VISIBLE);
                break;
        }

        //设置字体样式
        tvVoucherValue.setTextColor(getContext().getResources().getColor(textColors.getResourceId(mode, 0)));
        // The value and both unit labels share one text color from textColors.
        tvVoucherValueUnit.setTextColor(getContext().getResources().getColor(textColors.getResourceId(mode, 0)));
        tvVoucherZheUnit.setTextColor(getContext().getResources().getColor(textColors.getResourceId(mode, 0)));

        //设置背景
        rlTopView.setBackgroundResource(topBackgrounds.getResourceId(mode, 0));
        // The center takes a color from contentColors, while the top and bottom take drawables.
        rlCenter.setBackgroundColor(getContext().getResources().getColor(contentColors.getResourceId(mode, 0)));
        rlBottom.setBackgroundResource(bottomBackgrounds.getResourceId(mode, 0));

        //设置查看详情按钮
        tvDetail.setTextColor(getContext().getResources().getColor(buttonColors.getResourceId(mode, 0)));
        // The arrow icon is placed as the right-hand compound drawable of the detail text.
        tvDetail.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getContext().getResources().getDrawable(arrowIcons.getResourceId(mode, 0)), null);

        // The divider line background comes from the same style index.
        ivLine.setBackgroundResource(lineBackgrounds.getResourceId(mode, 0));

        // An isChecked value of 1 shows the selector. INVISIBLE rather than GONE keeps its space,
        // so the layout does not shift.
        if (info.getIsChecked() == 1) {
            ivSelector.setVisibility(View.VISIBLE);
        } else {
            ivSelector.setVisibility(View.INVISIBLE);
        }

        // Discount: value / 100 * 10. Example: 85 gives 8.5, shown as "8.5", and 90 gives 9, shown
        // as "9".
        if (info.getMvaRule() == 2) {
            float value = (info.getMvaValue() / 100.0F) * 10.0F;
            tvVoucherValue.setText(priceFormat.format(value) + "");
        } else {
            // Amount: a whole number drops its decimal part, so 20.0 shows "20", while 12.5 shows
            // "12.5" through plain string concatenation.
            if (info.getMvaValue() - (int) info.getMvaValue() == 0) {
                tvVoucherValue.setText((int) info.getMvaValue() + "");
            } else {
                tvVoucherValue.setText(info.getMvaValue() + "");
            }
        }

        tvVoucherName.setText(info.getMvaName());
        tvTime.setText(info.getMvaAppVouchersTime());

        // The "超级券" label depends only on mvaCate being 2, whatever the voucherMode.
        if (info.getMvaCate() == 2) {
            tvVoucherType.setVisibility(View.VISIBLE);
            tvVoucherType.setText("超级券");
        } else {
            tvVoucherType.setVisibility(View.GONE);
        }

        tvRule.setText(info.getMvNotice());

        // The bottom strip opens the detail screen with the voucher's mvId and the adapter's
        // voucherMode.
        rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                //跳转到详情页
                VoucherDetailActivity.start(VoucherAdapter.this.getContext(), info.getMvId(), voucherMode);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        return holder.getConvertView();
    }

    //设置优惠券各种状态的颜色
    private void loadResources(Context context) {
        // Each array is indexed by the style index in getView, so every array is expected to hold
        // an entry at each index that mvaCate can produce.
        textColors = context.getResources().obtainTypedArray(R.array.colors_voucher_value);
        contentColors = context.getResources().obtainTypedArray(R.array.colors_voucher_content);

        buttonColors = context.getResources().obtainTypedArray(R.array.colors_voucher_btn);
        topBackgrounds = context.getResources().obtainTypedArray(R.array.bgs_voucher_top);
        bottomBackgrounds = context.getResources().obtainTypedArray(R.array.bgs_voucher_bottom);
        arrowIcons = context.getResources().obtainTypedArray(R.array.arrow_detail_btn);
        lineBackgrounds = context.getResources().obtainTypedArray(R.array.bgs_voucher_line);
    }
}
