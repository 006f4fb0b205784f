/*
 * Hosts an account change screen over a transparent window background. ChangeAccountViewModel
 * takes the activity and binding, prepares the views through bindView, and only then becomes the
 * layout's view model.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ChangeAccountViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.UserEditBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class ModifyAccountActivity extends BaseActivity {

    private ChangeAccountViewModel viewModel;

    private UserEditBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets whatever lies beneath show through wherever the
        // layout draws nothing.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_account);
        viewModel = new ChangeAccountViewModel(this, binding);
        viewModel.bindView();
        binding.setViewModel(viewModel);
    }

}
