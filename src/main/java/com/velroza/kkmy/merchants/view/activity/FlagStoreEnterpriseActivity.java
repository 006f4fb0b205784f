/*
 * Shows a store's about page: start passes the domain prefix as an intent extra, and onCreate
 * binds the layout to a new FlagShipStoreAboutViewModel.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.FlagShipStoreAboutViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityFlagStoreEnterpriseBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class FlagStoreEnterpriseActivity extends BaseActivity {

    private ActivityFlagStoreEnterpriseBinding binding;
    private FlagShipStoreAboutViewModel viewModel;

    public static void start(Context context, String suDomainPrefix) {
        Intent intent = new Intent(context, FlagStoreEnterpriseActivity.class);
        // Only the domain prefix is passed; this screen's launcher sends no store id.
        intent.putExtra("suDomainPrefix", suDomainPrefix);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_flag_store_enterprise);
        viewModel = new FlagShipStoreAboutViewModel(this);

        // The view model is created before it is bound, so the layout reads from a complete
        // instance.
        binding.setViewModel(viewModel);
    }
}
