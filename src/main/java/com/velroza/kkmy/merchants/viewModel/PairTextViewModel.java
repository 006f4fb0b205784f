/*
 * Exposes two strings as observable fields for data binding, set once from the constructor
 * arguments; later changes made through set reach any bound views.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;

import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

/**
 * 显示两段文本的ViewModel
 */
public class PairTextViewModel extends ViewModel {
    public ObservableField<String> primaryText = new ObservableField<>();
    public ObservableField<String> secondaryText = new ObservableField<>();

    public PairTextViewModel(BaseActivity activity,String primary,String secondary) {
        super(activity);
        primaryText.set(primary);
        secondaryText.set(secondary);
    }
}
