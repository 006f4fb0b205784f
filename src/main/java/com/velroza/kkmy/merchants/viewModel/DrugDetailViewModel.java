/*
 * Declares data-binding fields for one drug's name, code, spec, manufacturer, price, quantity,
 * status and a visibility flag; this class never assigns them, so until other code does they stay
 * null or zero.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class DrugDetailViewModel extends ViewModel {

    public ObservableField<String> nameField;
    public ObservableField<String> codeField;
    public ObservableField<String> specField;
    public ObservableField<String> manufacturerField;
    public ObservableField<String> priceField;
    public ObservableField<Integer> quantityField;
    public ObservableField<String> statusField;
    public ObservableInt visibilityField;

    /**
     * Passes a null activity to the base ViewModel, so the base gets no activity from this
     * constructor.
     */
    protected DrugDetailViewModel() {
        super((BaseActivity) null);
    }
}
