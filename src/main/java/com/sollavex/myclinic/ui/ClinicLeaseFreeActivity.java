/*
 * Shows the free trial form for a leased device: onCreate binds the layout to a
 * ClinicLeaseFreeViewModel, which receives the binding in its constructor, and sets a fixed title.
 * start is the entry point that puts the device id and the device bean into the launching intent.
 */
package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.LeaseFreeBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.model.LeaseListBean;
import com.sollavex.myclinic.mvvm.viewmodel.ClinicLeaseFreeViewModel;

/**
 * 在线租赁器械-免费试用
 */
public class ClinicLeaseFreeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        LeaseFreeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_clinicleasefree);
        // The binding is passed to the view model before the view model is attached to the
        // binding.
        ClinicLeaseFreeViewModel viewModel = new ClinicLeaseFreeViewModel(this, binding);
        binding.setViewModel(viewModel);
        setupTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupTitle() {
        setTitle("填写信息");
    }

    public static void start(Context context, int id, LeaseListBean leaseListBean) {
        Intent intent = new Intent(context, ClinicLeaseFreeActivity.class);
        // leaseId goes in as an int here, while the detail screen's start sends it as a string, so
        // readers of this intent must use the int getter.
        intent.putExtra("leaseId", id);
        // putExtra accepts the bean only because LeaseListBean fits one of Intent's object
        // overloads, Parcelable or Serializable.
        intent.putExtra("deviceBean", leaseListBean);
        context.startActivity(intent);
    }
}
