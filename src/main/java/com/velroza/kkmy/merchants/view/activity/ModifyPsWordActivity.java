/*
 * Hosts a password change screen on a transparent window. start launches it without expecting a
 * result, onCreate binds ChangePasswordViewModel with the activity and binding, and onDestroy lets
 * the view model release what it holds.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ChangePasswordViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ChangePasswordBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class ModifyPsWordActivity extends BaseActivity {

    private ChangePasswordViewModel viewModel;

    private ChangePasswordBinding binding;

    public static void start(Activity activity){
        Intent intent= new Intent(activity, ModifyPsWordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_psword);
        viewModel = new ChangePasswordViewModel(this, binding);
        binding.setViewModel(viewModel);
    }

    /**
     * destroy runs after super.onDestroy on every destruction, including when a configuration
     * change recreates the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.destroy();
    }

}
