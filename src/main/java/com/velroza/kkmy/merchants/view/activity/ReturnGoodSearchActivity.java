/*
 * Merchant returns search screen. onCreate asks for the soft keyboard to be shown, binds the
 * layout and creates ReturnGoodSearchViewModel with both the activity and the binding. Key presses
 * go to the view model before normal handling.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.velroza.kkmy.merchants.viewModel.ReturnGoodSearchViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityGoodRerurnSearchBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 商家退货搜索
 */
public class ReturnGoodSearchActivity extends BaseActivity {

    /**
     * Kept in a field because onKeyDown needs it after onCreate.
     */
    private ReturnGoodSearchViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ActivityGoodRerurnSearchBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_good_rerurn_search);
        viewModel = new ReturnGoodSearchViewModel(this, binding);
        binding.setViewModel(viewModel);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Whatever the view model does with the key, super still runs afterwards, so default
        // handling such as back still applies.
        viewModel.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }
}
