/*
 * Turns one balance record into display-ready strings and a colour for data binding. All values
 * are copied once in the constructor, so later changes to the record do not reach the view.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;

import com.velroza.kkmy.merchants.response.result.BalanceResult;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class BalanceDetailViewModel extends ViewModel {

    public ObservableField<String> typeDesc = new ObservableField<>();
    public ObservableField<String> remark = new ObservableField<>();
    public ObservableField<String> createTime = new ObservableField<>();
    public ObservableField<String> amount = new ObservableField<>();
    public ObservableField<Integer> amountColor = new ObservableField<>();

    public BalanceDetailViewModel(BaseActivity baseActivity, BalanceResult.BanlanceInfo info) {
        super(baseActivity);
        bindInfo(info);
    }

    private void bindInfo(BalanceResult.BanlanceInfo info) {
        typeDesc.set(info.getTypeDesc());
        remark.set(info.getRemark());
        // The creation time is formatted with the yyyy.MM.dd pattern, so the view shows dots
        // between year, month and day.
        String time = CommonUtils.formatDate(info.getCreateTime(), "yyyy.MM.dd");
        createTime.set(time);
        String money = MoneyFormatter.create(1).format(info.getAmount());
        // The display type picks the sign and colour. A value of 2 prefixes a minus and uses
        // green, 1 prefixes a plus and uses orange, and any other value shows the bare amount in
        // orange.
        int type = info.getAppDisplayType();
        if (type == 2) {
            amount.set("-" + money);
            // The colour is resolved through the context's resources at bind time, so the field
            // holds a colour value rather than a resource id.
            amountColor.set(mContext.getResources().getColor(R.color.tab_green_color2));
        } else if (type == 1) {
            amount.set("+" + money);
            amountColor.set(mContext.getResources().getColor(R.color.text_orange3));
        } else {
            amount.set(money);
            amountColor.set(mContext.getResources().getColor(R.color.text_orange3));
        }
    }
}
