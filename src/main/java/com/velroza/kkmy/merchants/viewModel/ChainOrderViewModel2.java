/*
 * Copies one chain-store order summary, the store name and three counts, into bindable strings
 * once from the constructor.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;

import com.velroza.kkmy.merchants.response.result.ChainOrderResult;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class ChainOrderViewModel2 extends ViewModel {

    public ObservableField<String> storeName = new ObservableField<>();
    public ObservableField<String> allCount = new ObservableField<>();
    public ObservableField<String> newOrderCount = new ObservableField<>();
    public ObservableField<String> preparingCount = new ObservableField<>();

    private ChainOrderResult.ChainOrderInfo orderInfo;

    public ChainOrderViewModel2(BaseActivity baseActivity, ChainOrderResult.ChainOrderInfo orderInfo) {
        super(baseActivity);
        this.orderInfo = orderInfo;
        bindOrder();
    }

    private void bindOrder() {
        storeName.set(orderInfo.getStoreName());
        // Concatenating with an empty string turns each count into its text, so a count of 3 binds
        // as "3".
        allCount.set("" + orderInfo.getAllCount());
        newOrderCount.set("" + orderInfo.getNewOrderCount());
        // The preparing count comes from getPreparationOfGoods, whose name differs from the field
        // it fills.
        preparingCount.set("" + orderInfo.getPreparationOfGoods());
    }
}
