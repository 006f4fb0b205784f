/*
 * Shows an invitation detail screen whose logic lives in MerchantInviteViewModel. The activity
 * creates and binds the view model, cancels its pending requests on destroy, and routes the back
 * key to it.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.viewModel.MerchantInviteViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.MerchantDetailBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class InvitationDetailActivity extends BaseActivity {

    private MerchantInviteViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new MerchantInviteViewModel(this);
        MerchantDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.invitation_detail);
        binding.setViewModel(viewModel);
    }

    /**
     * super.onDestroy runs first, then the view model is told to cancel whatever requests it still
     * has pending.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.cancelPendingRequests();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key press is taken (repeat count 0). Returning true consumes it, so
        // the default finish does not run and closing is left to closePage. Repeats and other keys
        // fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            viewModel.closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
