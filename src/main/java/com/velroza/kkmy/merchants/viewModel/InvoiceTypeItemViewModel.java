/*
 * Wraps one InvoiceTypeModel as a row of the invoice type list, copying its name, selection and
 * type once at construction. After that the owning screen toggles selected directly; the change is
 * not written back to the model.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.velroza.kkmy.merchants.model.InvoiceTypeModel;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class InvoiceTypeItemViewModel extends ViewModel {
    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableBoolean selected = new ObservableBoolean(false);
    private InvoiceTypeModel model;
    /**
     * Cached from the model at construction; the list uses it to compare rows.
     */
    private int type;

    public InvoiceTypeItemViewModel(BaseActivity activity, InvoiceTypeModel model) {
        super(activity);
        this.model = model;
        bindData();
    }

    private void bindData() {
        nameText.set(model.getName());
        selected.set(model.isSelect());
        type = model.getType();
    }

    public int getType() {
        return type;
    }
}
