/*
 * Hosts the enterprise qualification screen in a window with a transparent background, driven by
 * EnterpriseQualificationViewModel2. start opens it without expecting a result. Results returned
 * to this activity go to the view model before the base class sees them.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.EnterpriseQualificationViewModel2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.EnterpriseInfoBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class EnterpriseActivity extends BaseActivity {
    private EnterpriseInfoBinding binding;
    private EnterpriseQualificationViewModel2 viewModel;

    public static void start(Context context) {
        // Setting the class on an empty intent has the same effect as the two-argument Intent
        // constructor.
        Intent intent = new Intent();
        intent.setClass(context, EnterpriseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = (EnterpriseInfoBinding) DataBindingUtil.setContentView(this, R.layout.activity_enterprice_qualification);
        viewModel = new EnterpriseQualificationViewModel2(this);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        viewModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
