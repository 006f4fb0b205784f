package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;

import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class ItemViewModel extends ViewModel {

    public ObservableField<String> title;

    public ObservableField<String> subtitle;

    public ObservableField<Integer> titleColor;

    /**
     * Built with no activity. title, subtitle and titleColor stay null until assigned.
     */
    protected ItemViewModel() {
        super((BaseActivity)null);
    }
}
