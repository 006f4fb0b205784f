/*
 * Holds one logistics tracking entry as two bindable strings, its content text and its time,
 * copied once from the detail record in the constructor.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;

import com.velroza.kkmy.merchants.response.result.DeliveryInfoResult;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class LogisticsDetailViewModel extends ViewModel {

    public ObservableField<String> content = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();

    private DeliveryInfoResult.LogisticsDetial logisticsDetail;

    public LogisticsDetailViewModel(BaseActivity baseActivity, DeliveryInfoResult.LogisticsDetial logisticsDetail) {
        super(baseActivity);
        this.logisticsDetail = logisticsDetail;
        bindDetail();
    }

    private void bindDetail() {
        content.set(logisticsDetail.getMolContent());
        // The time string is bound exactly as received, with no reformatting.
        time.set(logisticsDetail.getMolTime());
    }
}
