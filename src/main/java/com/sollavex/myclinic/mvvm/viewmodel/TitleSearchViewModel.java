/*
 * Holds one bindable flag, background_default, for a top search bar; the flag starts null and the
 * constructor only passes the activity up to ViewModel.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.databinding.ObservableField;

import com.sollavex.myclinic.framework.BaseActivity;

/**
 * Description 顶部搜索框
 */
public class TitleSearchViewModel extends ViewModel {
    public final ObservableField<Boolean> background_default = new ObservableField<>();

    public TitleSearchViewModel(BaseActivity baseActivity) {
        super(baseActivity);

    }

}
