/*
 * Hosts the enterprise information form in a transparent window, driven by an
 * EnterpriseInfoViewModel that receives the binding. Five static starters open it from a plain
 * context, from an activity waiting for a result, or from a fragment. When a new intent reaches
 * the running instance, it replaces the stored intent and the view model reloads through initData.
 * Returned results go to the view model before the base class.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velroza.kkmy.merchants.viewModel.EnterpriseInfoViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.EnterpriseInfoBinding2;
import com.sollavex.myclinic.framework.BaseActivity;

public class EnterpriseWriteActivity extends BaseActivity {
    private EnterpriseInfoBinding2 binding;
    private EnterpriseInfoViewModel viewModel;

    /**
     * The entry points differ only in the from extra: it is absent here and in startForResult, 1
     * from the clinic screens (startFromClinic), 3 from the enterprise permission prompts
     * (startFromPermissionCheck), and 2 from a fragment.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EnterpriseWriteActivity.class);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, EnterpriseWriteActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startFromClinic(Context context) {
        Intent intent = new Intent();
        intent.putExtra("from", 1);
        intent.setClass(context, EnterpriseWriteActivity.class);
        context.startActivity(intent);
    }

    public static void startFromPermissionCheck(Context context) {
        Intent intent = new Intent();
        intent.putExtra("from", 3);
        intent.setClass(context, EnterpriseWriteActivity.class);
        context.startActivity(intent);
    }

    public static void startFromFragment(Context context, Fragment fragment) {
        Intent intent = new Intent();
        intent.putExtra("from", 2);
        intent.setClass(context, EnterpriseWriteActivity.class);
        // The fragment, not its host activity, receives the outcome in its own onActivityResult,
        // under the fixed request code 3.
        fragment.startActivityForResult(intent, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = (EnterpriseInfoBinding2) DataBindingUtil.setContentView(this, R.layout.activity_enterprice_qualification_info);
        viewModel = new EnterpriseInfoViewModel(this, binding);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes before initData, so getIntent() returns the new intent while the view
        // model reloads.
        setIntent(intent);
        viewModel.initData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        viewModel.onActivityResult(requestCode, resultCode, data);
        // The view model handles the result before the base class does.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
