/*
 * Hosts the order confirmation and payment screen, driven by a ConfirmOrderViewModel. The view
 * model gets the binding plus the message dot, the pay list and the address view. A keyboard
 * listener scrolls the payment-account container so the password field clears the keyboard line,
 * and scrolls it back when the keyboard hides. Back shows the view model's cancel dialog, results
 * go to the view model, and releaseLocation runs before teardown.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ConfirmOrderViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderPayBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.widget.KeyboardVisibilityHelper;

public class ConfirmOrderActivity extends BaseActivity {

    private ConfirmOrderViewModel viewModel;

    public static void start(Context context) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the stack is brought forward with
        // everything above it cleared, and is reused instead of recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final OrderPayBinding binding = (OrderPayBinding) DataBindingUtil.setContentView(this, R.layout.activity_confirm_order);
        viewModel = new ConfirmOrderViewModel(this, binding);
        binding.setViewModel(viewModel);
        viewModel.bindViews(binding.ivMessagePoint,binding.lvPayList,binding.tvAddressInfo);

        // 确保密码输入框可见
        KeyboardVisibilityHelper.setListener(ConfirmOrderActivity.this, new KeyboardVisibilityHelper.VisibilityListener() {
            @Override
            public void onVisibilityChanged(Rect visibleBounds, boolean visible) {
                if (visible) {
                    int[] coord = new int[2];
                    binding.etInputPassword.getLocationInWindow(coord);
                    // This is the bottom of the password field plus a 10 px margin. For example, a
                    // field top at y=800 with height 100 gives 910; with visibleBounds.top at 700,
                    // the container scrolls by 210.
                    int pos = coord[1] + binding.etInputPassword.getHeight() + 10;
                    int diff = pos - visibleBounds.top;
                    binding.llOrderPayAccount.scrollTo(0, diff);
                } else {
                    // Resets the scroll to the origin when the keyboard hides.
                    binding.llOrderPayAccount.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back only opens the cancel dialog.
        viewModel.showCancelDialog();
    }

    @Override
    protected void onDestroy() {
        // Location is released before the base class teardown.
        viewModel.releaseLocation();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        viewModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
