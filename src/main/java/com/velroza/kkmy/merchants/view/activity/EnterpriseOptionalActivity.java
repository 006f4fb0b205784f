/*
 * Hosts the optional upload step of enterprise qualification in a transparent window, with an
 * EnterpriseDetailViewModel doing the work. The view model is built from the activity alone and is
 * set on the binding right after inflation. The static starter opens the screen for a result and
 * passes three extras.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.EnterpriseDetailViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.TitleBarBinding2;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 企业资格认证（可选上传资料）
 */
public class EnterpriseOptionalActivity extends BaseActivity {
    private TitleBarBinding2 binding;
    private EnterpriseDetailViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = (TitleBarBinding2) DataBindingUtil.setContentView(this, R.layout.activity_enterprice_qualification_upload);
        viewModel = new EnterpriseDetailViewModel(this);
        binding.setViewModel(viewModel);
    }

    /**
     * Context must be a BaseActivity, and the request code is always 1. eType travels under eType
     * and id under detail.
     */
    public static void start(Context activity , int eType, String id, int status){
        Intent intent = new Intent();
        intent.setClass(activity, EnterpriseOptionalActivity.class);
        intent.putExtra("eType", eType);
        intent.putExtra("detail", id);
        // status travels under the key of the same name, beside eType and detail.
        intent.putExtra("status", status);
        ((BaseActivity) activity).startActivityForResult(intent, 1);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates to the base class and adds no behaviour.
        super.onConfigurationChanged(newConfig);
    }
}
