/*
 * Shows the details of one order identified by cpoId. onCreate calls init on
 * CentralizedOrderDetailViewModel before binding it and refresh after binding it. Key events go to
 * the view model before the default handling.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.viewModel.CentralizedOrderDetailViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderDetailBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class JiCaiOrderDetailsActivity extends BaseActivity {

    /**
     * cpoId travels as an int extra, and requestCode comes back in the caller's onActivityResult.
     */
    public static void start(Activity activity, int cpoId, int requestCode) {
        Intent intent = new Intent(activity, JiCaiOrderDetailsActivity.class);
        intent.putExtra("cpoId", cpoId);
        activity.startActivityForResult(intent, requestCode);
    }

    private OrderDetailBinding binding;
    private CentralizedOrderDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_jicai_details);
        viewModel = new CentralizedOrderDetailViewModel(this, binding);
        // The order matters: init runs before setViewModel, so the binding attaches an initialised
        // view model, and refresh runs last, once the view model is bound.
        viewModel.init();
        binding.setViewModel(viewModel);
        viewModel.refresh();
    }

    /**
     * The view model gets first chance at every key; the activity's default handling runs only
     * when it returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (viewModel.onKeyDown(keyCode, event))
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }


}
