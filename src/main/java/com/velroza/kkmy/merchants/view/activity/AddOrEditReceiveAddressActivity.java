/*
 * Adds or edits a delivery address, started for a result with the address info, a tag and the
 * current address count as extras. An AddressEditViewModel gets the binding through bindViews
 * before becoming the binding's view model. New intents and results from other screens are both
 * passed to the view model.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.bean.DeliveryAddressInfo;
import com.velroza.kkmy.merchants.viewModel.AddressEditViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ReceiverAddressEditBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class AddOrEditReceiveAddressActivity extends BaseActivity {

    private AddressEditViewModel viewModel;

    public static void start(Activity context, int requestCode,
                             DeliveryAddressInfo info,
                             int tag, int addrSum) {
        Intent intent = new Intent(context, AddOrEditReceiveAddressActivity.class);
        intent.putExtra("AddressInfo", info);
        intent.putExtra("tag", tag);
        intent.putExtra("addrSum", addrSum);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReceiverAddressEditBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_receive_address);
        viewModel = new AddressEditViewModel(this);
        viewModel.bindViews(binding);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces what getIntent returns. It runs before applyAreaFromIntent, so any
        // getIntent call made there sees the new intent rather than the one that created the
        // activity.
        setIntent(intent);
        viewModel.applyAreaFromIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.handleActivityResult(requestCode, resultCode, data);
    }
}
