/*
 * Reads the "desc" string from the fragment's arguments into webView_url for a bound web view;
 * without arguments the url stays null.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.sollavex.myclinic.framework.BaseFragment;

/**
 *
 * 介绍Fragment
 */
public class LeaseDescFragmentViewModel extends ViewModel {

    public final ObservableField<String> webView_url = new ObservableField<>();

    public LeaseDescFragmentViewModel(BaseFragment fragment) {
        super(fragment);
        Bundle bundle = mFragment.getArguments();
        if(bundle!=null){
            webView_url.set(bundle.getString("desc"));
        }

    }
}
