/*
 * Shows one balance entry handed over by the starting activity. The constructor reads the
 * serialized entry from the intent, then fills the observable type, signed amount, amount color
 * and remark. It also builds a short list of label/value rows for the bound list adapter. The
 * entry must be read before binding; with no intent or no entry, only the title is set and every
 * other field stays empty.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.velroza.kkmy.merchants.response.result.BalanceResult;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailViewModel2 extends ViewModel {
    public ObservableField<String> typeDesc = new ObservableField<>();
    public ObservableField<String> amountText = new ObservableField<>();
    public ObservableField<String> remarkText = new ObservableField<>();
    public ObservableField<String> titleText = new ObservableField<>();
    /**
     * Backed by detailItems itself, so rows added to that list appear after notifyDataSetChanged
     * is called.
     */
    public BindingListAdapter<PairTextViewModel> detailAdapter;
    public List<PairTextViewModel> detailItems = new ArrayList<>();
    public ObservableInt amountColor = new ObservableInt();
    private final MoneyFormatter amountFormatter = MoneyFormatter.create(1);
    /**
     * Set only from the intent extra in initAdapter; it stays null when there is no intent or no
     * extra, and then bindBalanceInfo does nothing.
     */
    private BalanceResult.BanlanceInfo balanceInfo;

    public BalanceDetailViewModel2(BaseActivity context) {
        super(context);
        init();
    }

    private void init() {
        // initAdapter also loads balanceInfo, so it must run before bindBalanceInfo; swapping the
        // two would leave every field empty.
        initAdapter();
        titleText.set(mContext.getString(R.string.balance_usage_detail));
        bindBalanceInfo();
    }

    private void initAdapter() {
        detailAdapter = new BindingListAdapter<PairTextViewModel>(mContext, R.layout.item_balance_detail, detailItems, 55);
        Intent intent = mContext.getIntent();
        if(intent == null){
            return;
        }
        balanceInfo = (BalanceResult.BanlanceInfo) intent.getSerializableExtra("banlanceInfo");
    }

    private void bindBalanceInfo() {
        if(balanceInfo == null){
            return;
        }
        typeDesc.set(balanceInfo.getTypeDesc());
        // Display type picks the sign and color: 2 gives a leading minus and the green color, 1
        // gives a leading plus and the orange color, and any other value gives no sign with
        // orange. With type 2 and a formatter result of "12.50", the text reads "-12.50".
        if(balanceInfo.getAppDisplayType() == 2){
            amountText.set("-" + amountFormatter.format(balanceInfo.getAmount()));
            amountColor.set(mContext.getResources().getColor(R.color.tab_green_color2));
        } else if(balanceInfo.getAppDisplayType() == 1){
            amountText.set("+" + amountFormatter.format(balanceInfo.getAmount()));
            amountColor.set(mContext.getResources().getColor(R.color.text_orange3));
        }else{
            amountText.set(amountFormatter.format(balanceInfo.getAmount()));
            amountColor.set(mContext.getResources().getColor(R.color.text_orange3));
        }
        remarkText.set(balanceInfo.getRemark());
        buildDetailItems();
    }

    private void buildDetailItems() {
        // Cleared first so a repeated call does not duplicate rows.
        detailItems.clear();

        // The order-number row is added only when a bill number exists and the entry type is not
        // 1; the operator and time rows are always added, giving two or three rows.
        if (!TextUtils.isEmpty(balanceInfo.getBillSn()) && balanceInfo.getType() != 1) {
            detailItems.add(new PairTextViewModel(mContext, "订单号", balanceInfo.getBillSn()));
        }
        detailItems.add(new PairTextViewModel(mContext, "操作人", balanceInfo.getUserName()));

        // Creation time is shown with dots between the date parts and to the second.
        String time = CommonUtils.formatDate(balanceInfo.getCreateTime(), "yyyy.MM.dd HH:mm:ss");
        detailItems.add(new PairTextViewModel(mContext, "时间", time));

        detailAdapter.notifyDataSetChanged();
    }

    @SensorsDataInstrumented
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_btn:
                mContext.finish();
                break;
        }
        // Runs after the switch, so every click, not only the back button, is reported to the
        // analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
