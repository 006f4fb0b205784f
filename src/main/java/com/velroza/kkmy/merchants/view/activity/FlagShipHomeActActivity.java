/*
 * Shows a list screen for a store's activities: onCreate binds the layout to a new
 * FlagShipActivityViewModel and attaches that view model's adapter to the list.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.FlagShipActivityViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SimpleListBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class FlagShipHomeActActivity extends BaseActivity{

    private FlagShipActivityViewModel viewModel;

    /**
     * suId goes through Integer.parseInt, so a null or non-numeric id throws
     * NumberFormatException. The domain prefix is stored under the key "domainPrefix", which
     * differs from the "suDomainPrefix" key used by the other launchers in this package.
     */
    public static void start(Context context, String suId, String suDomainPrefix) {
        Intent intent = new Intent(context, FlagShipHomeActActivity.class);
        intent.putExtra("suId", Integer.parseInt(suId));
        intent.putExtra("domainPrefix", suDomainPrefix);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_flag_ship_act);
        viewModel = new FlagShipActivityViewModel(this);
        binding.setViewModel(viewModel);
        // The adapter is read from the view model after it is constructed and then set directly on
        // the list view.
        binding.listView.setAdapter(viewModel.adapter);
    }
}
