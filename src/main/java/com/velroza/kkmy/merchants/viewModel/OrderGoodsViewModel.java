/*
 * Exposes the default picture of one centralized-order goods line for binding, set once when the
 * view model is built.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;

import com.velroza.kkmy.merchants.response.result.JiCaiOrderResult;
import com.sollavex.myclinic.framework.BaseActivity;

public class OrderGoodsViewModel extends BaseViewModel {

    public final ObservableField<String> goodsPic = new ObservableField<>();

    private JiCaiOrderResult.CentralizedOrderDetailVO goodsInfo;

    public OrderGoodsViewModel(BaseActivity baseActivity, JiCaiOrderResult.CentralizedOrderDetailVO goodsInfo) {
        super(baseActivity);
        this.goodsInfo = goodsInfo;
        bindPicture();
    }

    private void bindPicture() {
        // Changes to the record after construction are not reflected in the bound picture.
        goodsPic.set(goodsInfo.getGoodsDefaultPic());
    }
}
