/*
 * Hosts the screen for entering the enterprise account, with an EnterpriseAccountViewModel that
 * receives the binding. start always opens the screen for a result. info carries the
 * EnterpriseInfo, from carries the caller's code, and type is used as the request code.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.bean.EnterpriseInfo;
import com.velroza.kkmy.merchants.viewModel.EnterpriseAccountViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.EnterpriseAccountBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class EnterpriseWriteAccountActivity extends BaseActivity {
    private EnterpriseAccountBinding binding;
    private EnterpriseAccountViewModel viewModel;

    /**
     * Despite its name, start needs a BaseActivity context, and it returns an outcome to the
     * caller under type.
     */
    public static void start(Context activity, EnterpriseInfo info, int type, int from) {
        Intent intent = new Intent(activity, EnterpriseWriteAccountActivity.class);
        intent.putExtra("info",info);
        intent.putExtra("from",from);
        ((BaseActivity) activity).startActivityForResult(intent, type);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (EnterpriseAccountBinding) DataBindingUtil.setContentView(this, R.layout.activity_enterprice_qualification_account);
        viewModel = new EnterpriseAccountViewModel(this,binding);
        binding.setViewModel(viewModel);
    }
}
