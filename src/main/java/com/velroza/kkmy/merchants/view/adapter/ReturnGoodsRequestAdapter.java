/*
 * Lists an order's goods for a return request, building a new ReturnItemData for each row with the
 * price, a struck-through original price when it is higher, and the buy, received, returned and
 * send counts. Each row's ChangeCountLayout runs from 0 to the item's max count and starts at its
 * remaining back number. Clicking the row opens CountInputDialog, whose confirmed count goes back
 * into the layout through DrugCountCallback. A text watcher copies the layout's count into the
 * item's remaining back number. resetReturnCounts seeds the remaining back number and max count
 * that getView reads.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.response.result.ConfirmReceiveOrderInfoResult;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountLayout;
import com.velroza.kkmy.merchants.ui.widget.CountInputDialog;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ReturnGoodsItemBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 回货请求 列表Adapter
 */
public class ReturnGoodsRequestAdapter extends BindingListAdapter<ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo> {

    /**
     * Set at construction; only resetReturnCounts reads it.
     */
    private boolean editable;
    private MoneyFormatter priceFormatter;

    /**
     * Values the row layout reads through the binding. By default the return area and divider are
     * GONE and the original price is INVISIBLE.
     */
    public static final class ReturnItemData {
        public String priceText;
        public Spanned originalPriceText;
        public String buyNumberText;
        public String sendNumberText;
        public String receivedText;
        public String returnedText;
        public String returnText;
        public ReturnCountClickListener clickListener;
        public int returnVisibility = View.GONE;
        public int originalPriceVisibility = View.INVISIBLE;
        public int dividerVisibility = View.GONE;
    }

    public ReturnGoodsRequestAdapter(Context context, List<ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo> items, boolean editable) {
        super(context, R.layout.activity_return_goods_request_list_item, items, 21);
        this.editable = editable;
        priceFormatter = MoneyFormatter.create(1);
    }

    /**
     * Editable: remaining takes the back number and max takes the edit number, e.g. back 2 and
     * edit 5 give remaining 2, max 5. Otherwise both take the edit number, e.g. edit 3 gives 3 and
     * 3.
     */
    public void resetReturnCounts(List<ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo> orderGoods) {
        if (editable) {
            for (ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo item : orderGoods) {
                item.setRemainingBackNumber(item.getBackNumber());
                item.setMaxCount(item.getEditNumber());
            }
        } else {
            for (ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo item : orderGoods) {
                int count = item.getEditNumber();
                item.setRemainingBackNumber(count);
                item.setMaxCount(count);
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        final ReturnGoodsItemBinding binding = (ReturnGoodsItemBinding) android.databinding.DataBindingUtil.getBinding(view);
        // A new view model per bind, so no values carry over from the row this view showed before.
        ReturnItemData viewModel = new ReturnItemData();
        binding.setItemViewModel(viewModel);
        final ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo data = getItem(position);
        viewModel.priceText = priceFormatter.format(data.getPrice());
        // The original price is shown only when it is higher than the current price, and the
        // strikethrough span covers the whole formatted string.
        if (data.getOriginalPrice() > data.getPrice()) {
            String priceText = priceFormatter.format(data.getOriginalPrice());
            SpannableString originalText = new SpannableString(priceText);
            originalText.setSpan(new StrikethroughSpan(), 0, originalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewModel.originalPriceText = originalText;
            viewModel.originalPriceVisibility = View.VISIBLE;
        } else {
            viewModel.originalPriceVisibility = View.INVISIBLE;
        }

        viewModel.buyNumberText = "x" + data.getBuyNumber();
        viewModel.receivedText = String.format(context.getString(R.string.lb_had_received_number), data.getAcceptNumber());
        viewModel.returnedText = String.format(context.getString(R.string.lb_had_return_number), data.getBackNumber());
        viewModel.sendNumberText = String.format(context.getString(R.string.lb_send_number), String.valueOf(data.getSendNumber()));

        // Editable items show the return area and leave the number in the label blank. Others hide
        // the area and put the remaining back number into the label.
        if (data.isEdit()) {
            viewModel.returnVisibility = View.VISIBLE;
            viewModel.returnText = String.format(context.getString(R.string.lb_return_number), "");
        } else {
            viewModel.returnVisibility = View.GONE;
            viewModel.returnText = String.format(context.getString(R.string.lb_return_number), String.valueOf(data.getRemainingBackNumber()));
        }

        binding.countLayout.setEdit(false);
        binding.countLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.setRemainingBackNumber(binding.countLayout.getDrugCount());
            }
        });
        int maxCount = data.getMaxCount(); // 当前最大可退数量
        // Limits the count to 0 through maxCount and starts it at the item's remaining back
        // number.
        binding.countLayout.setChangeInfo(0, maxCount, data.getRemainingBackNumber(), 1);

        // The dialog's confirmed count returns through a callback tied to this row's count layout.
        viewModel.clickListener = new ReturnCountClickListener(context, binding.countLayout, maxCount, position, new DrugCountCallback(binding.countLayout));
        // The last row hides its divider; every other row shows it.
        if (position == getCount() - 1) {
            viewModel.dividerVisibility = View.GONE;
        } else {
            viewModel.dividerVisibility = View.VISIBLE;
        }
        return view;
    }

    public static class ReturnCountClickListener implements View.OnClickListener {

        private Context context;
        private ChangeCountLayout countLayout;
        private int maxCount;
        private int position;
        private CountInputDialog.CountConfirmListener listener;

        ReturnCountClickListener(Context context, ChangeCountLayout countLayout, int maxCount, int position, CountInputDialog.CountConfirmListener listener) {
            this.context = context;
            this.countLayout = countLayout;
            this.maxCount = maxCount;
            this.position = position;
            this.listener = listener;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            // The dialog opens at the layout's current count, capped by the maxCount captured when
            // the row was bound.
            CountInputDialog dialog = new CountInputDialog(context, countLayout.getDrugCount(), maxCount, position);
            dialog.setTitleText(context.getString(R.string.dlg_title_return_goods_request));
            dialog.setCountListener(listener);
            dialog.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private static class DrugCountCallback implements CountInputDialog.CountConfirmListener {

        private ChangeCountLayout countLayout;

        DrugCountCallback(ChangeCountLayout countLayout) {
            this.countLayout = countLayout;
        }

        @Override
        public void onConfirm(int count, int position) {
            // The position argument is ignored, because this callback is already tied to one row's
            // layout.
            countLayout.setDrugCount(count);
        }
    }
}
