/*
 * Hosts the screen for changing the bound phone number over a transparent window. Two start
 * variants launch it for a result, one adding a "from" extra. onCreate builds
 * ModifyMobileViewModel, runs setupViews and then binds it, and returning results are passed to
 * the view model.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ModifyMobileViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.WritePhoneNumBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class ModifyBindPhoneActivity extends BaseActivity {

    private ModifyMobileViewModel viewModel;

    private WritePhoneNumBinding binding;

    /**
     * context is cast to Activity, so it must be one. No "from" extra is set here, so a reader of
     * that key gets its default value.
     */
    public  static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, ModifyBindPhoneActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Same launch as start, plus an int "from" extra that tells the screen where it was opened
     * from.
     */
    public static void startWithFrom(Context context, int requestCode, int from) {
        Intent intent = new Intent(context, ModifyBindPhoneActivity.class);
        intent.putExtra("from",from);
        ((Activity)context).startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_bindphone);
        viewModel = new ModifyMobileViewModel(this, binding);
        viewModel.setupViews();
        binding.setViewModel(viewModel);
    }

    /**
     * Every result, whatever its request code, goes to the view model's handleActivityResult; the
     * base class implementation is not called here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        viewModel.handleActivityResult( requestCode,resultCode,data );
    }
}
