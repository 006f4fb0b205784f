/*
 * Shows the business application form, passing a list of LocalInfoBean entries and the ba_id and
 * su_id values as extras. A BusinessApplyViewModel takes the binding through bindViews and is then
 * set on it.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.bean.LocalInfoBean;
import com.velroza.kkmy.merchants.viewModel.BusinessApplyViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.EnterpriseEditBinding;
import com.sollavex.myclinic.framework.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class ApplyInfoActivity extends BaseActivity {

    /**
     * ba_id and su_id are stored as int extras, so readers must use the int getters with the same
     * keys.
     */
    public static void start(Context context, List<LocalInfoBean> localInfos, int baId, int suId) {
        Intent intent = new Intent(context, ApplyInfoActivity.class);
        // The cast requires the list implementation to be Serializable; a list that is not
        // Serializable throws ClassCastException here.
        intent.putExtra("localInfo", (Serializable) localInfos);
        intent.putExtra("ba_id", baId);
        intent.putExtra("su_id", suId);
        context.startActivity(intent);
    }

    private BusinessApplyViewModel viewModel;
    private EnterpriseEditBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_info);
        viewModel = new BusinessApplyViewModel(this);
        viewModel.bindViews(binding);
        binding.setViewModel(viewModel);
    }
}
