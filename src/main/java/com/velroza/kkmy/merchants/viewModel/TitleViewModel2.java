/*
 * Holds bindable title and subtitle fields for a view model created with no activity; both stay
 * null until a caller assigns them.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;

import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class TitleViewModel2 extends ViewModel {
    public ObservableField<String> title;
    public ObservableField<String> subtitle;

    protected TitleViewModel2() {
        super((BaseActivity)null);
    }
}
