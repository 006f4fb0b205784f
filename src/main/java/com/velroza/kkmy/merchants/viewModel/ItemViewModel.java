package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;

import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class ItemViewModel extends ViewModel {

    public ObservableField<String> title;

    public ObservableField<String> subtitle;

    public ObservableField<Integer> badgeCount;

    /**
     * Built with no activity. title, subtitle and badgeCount stay null until assigned.
     */
    protected ItemViewModel() {
        super((BaseActivity)null);
    }
}
