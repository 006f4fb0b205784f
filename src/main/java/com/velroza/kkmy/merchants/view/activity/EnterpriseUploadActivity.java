/*
 * Hosts the enterprise upload screen in a transparent window, driven by an
 * EnterpriseQualificationViewModel that also receives the binding. Callers pass an EnterpriseInfo
 * under info and a from code. The type argument becomes the request code, so the caller's
 * onActivityResult must match on that value. Results returned here go to the view model after the
 * base class.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.bean.EnterpriseInfo;
import com.velroza.kkmy.merchants.viewModel.EnterpriseQualificationViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ListPanelBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class EnterpriseUploadActivity extends BaseActivity {
    private ListPanelBinding binding;
    private EnterpriseQualificationViewModel viewModel;

    /**
     * activity must be a BaseActivity, or the cast fails. info can travel as an extra only because
     * EnterpriseInfo fits a putExtra overload.
     */
    public static void startForResult(Context activity, EnterpriseInfo info, int type, int from) {
        Intent intent = new Intent(activity, EnterpriseUploadActivity.class);
        intent.putExtra("info",info);
        intent.putExtra("from", from);
        ((BaseActivity) activity).startActivityForResult(intent, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = (ListPanelBinding) DataBindingUtil.setContentView(this, R.layout.activity_enterprice_upload);
        viewModel = new EnterpriseQualificationViewModel(this,binding);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates to the base class and adds no behaviour.
        super.onConfigurationChanged(newConfig);
    }
}
