/*
 * Opens a chain-head selection screen. ChainHeadSelectViewModel is bound to a dropdown-field
 * layout and receives the binding. The caller gets the outcome back under its own request code.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ChainHeadSelectViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DropdownFieldBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 企业资格认证（连锁总店）
 */
public class EnterpriseChainHeadActivity  extends BaseActivity{
    private ChainHeadSelectViewModel viewModel;

    public static void startForResult(Context context,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, EnterpriseChainHeadActivity.class);
        // context must be an Activity. SINGLE_TOP stops a second copy from stacking when this
        // screen is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DropdownFieldBinding binding=(DropdownFieldBinding)DataBindingUtil.setContentView(this, R.layout.activity_enterprice_qualification_select_chian_head);
        viewModel=new ChainHeadSelectViewModel(this,binding);
        binding.setViewModel(viewModel);
    }
}
