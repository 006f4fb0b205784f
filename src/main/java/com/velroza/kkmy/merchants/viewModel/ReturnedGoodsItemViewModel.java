/*
 * Holds the display fields for one returned-goods row. The constructor stores the BackGoodsInfo
 * and creates a money formatter, then calls bindFields once to copy every value into observable
 * strings. Later changes to goodsInfo are not shown, because bindFields is private and only the
 * constructor calls it.
 */
package com.velroza.kkmy.merchants.viewModel;

import com.velroza.kkmy.merchants.response.result.OrderBackResult;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class ReturnedGoodsItemViewModel extends ViewModel {

    public android.databinding.ObservableField<String> pic = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> goodsName = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> sendInfo = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> manufacture = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> specifications = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> price = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> backNumber = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> totalMoney = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> buyNumber = new android.databinding.ObservableField<>();
    private MoneyFormatter priceFormatter;

    private OrderBackResult.BackGoodsInfo goodsInfo;

    public ReturnedGoodsItemViewModel(BaseActivity activity, OrderBackResult.BackGoodsInfo goodsInfo) {
        super(activity);

        this.goodsInfo = goodsInfo;
        priceFormatter = MoneyFormatter.create(1);

        bindFields();
    }

    public OrderBackResult.BackGoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    private void bindFields() {
        pic.set(goodsInfo.gPic);
        goodsName.set(goodsInfo.goodsName);
        // Numeric counts become strings by concatenation, so 0 is shown as "0".
        buyNumber.set(goodsInfo.buynumber + "");
        // A positive shipped count is shown as a number; a count of zero or less shows a fixed
        // not-shipped label instead.
        if (goodsInfo.sendNumber > 0) {
            sendInfo.set(goodsInfo.sendNumber + "");
        } else {
            sendInfo.set("发货数量：未发货");
        }
        backNumber.set(goodsInfo.backNumber + "");
        manufacture.set(goodsInfo.manufacture);
        specifications.set(goodsInfo.specifications);

        // The formatter only formats these values: totalMoney is shown as received and is not
        // worked out from price and quantity.
        price.set(priceFormatter.format(goodsInfo.price));
        totalMoney.set(priceFormatter.format(goodsInfo.totalMoney));

    }
}
