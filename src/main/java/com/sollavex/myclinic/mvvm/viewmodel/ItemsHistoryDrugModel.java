/*
 * Exposes the name and specification of one purchase-order drug entry as bindable text for a
 * single row of a history list.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.databinding.ObservableField;

import com.velroza.kkmy.merchants.response.result.PurchaseOrderResult;
import com.sollavex.myclinic.framework.BaseActivity;

public class ItemsHistoryDrugModel extends ViewModel {

    public final ObservableField<String> drugName = new ObservableField<>();
    public final ObservableField<String> drugOdSpecifications = new ObservableField<>();

    private PurchaseOrderResult.DrugListInfo info;

    public ItemsHistoryDrugModel(BaseActivity context,PurchaseOrderResult.DrugListInfo info) {
        super(context);
        this.info=info;
        init();
    }

    /**
     * The values are copied once at construction, so later changes to info are not reflected in
     * the fields.
     */
    private void init() {

        drugName.set(info.getOdName());
        drugOdSpecifications.set(info.getOdSpecifications());


    }



}
