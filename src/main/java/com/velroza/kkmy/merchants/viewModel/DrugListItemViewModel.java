/*
 * Exposes the picture URL of one purchase-order drug entry for data binding, read once when the
 * view model is built.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;

import com.velroza.kkmy.merchants.response.result.PurchaseOrderResult;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class DrugListItemViewModel extends ViewModel {

    public final ObservableField<String> picUrl = new ObservableField<>();

    private PurchaseOrderResult.DrugListInfo drugInfo;

    public DrugListItemViewModel(BaseActivity baseActivity, PurchaseOrderResult.DrugListInfo drugInfo) {
        super(baseActivity);
        this.drugInfo = drugInfo;
        bindPicture();
    }

    private void bindPicture() {
        // The picture value is taken as received, with no check for an empty value.
        picUrl.set(drugInfo.getgPic());
    }
}
