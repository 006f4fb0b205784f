/*
 * Shows the activate-payment screen for one purchase relation, driven by a HypAuditViewModel bound
 * to the layout. Touches let the view model hide the keyboard. Results from started activities go
 * to the view model before the base class.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MotionEvent;

import com.velroza.kkmy.merchants.response.result.PurchaseRelationResult;
import com.velroza.kkmy.merchants.viewModel.HypAuditViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProcureSearchBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class ActivatePaymentActivity extends BaseActivity {

    private ProcureSearchBinding binding;
    private HypAuditViewModel viewModel;

    public static void start(Context context, PurchaseRelationResult.PurchaseRelation relation) {
        Intent intent = new Intent(context, ActivatePaymentActivity.class);
        // The relation is stored under the extra key relation, so any reader of this intent must
        // use the same key.
        intent.putExtra("relation", relation);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activate_payment);

        viewModel = new HypAuditViewModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Each touch that reaches the activity is offered to the view model before the default
        // touch handling.
        viewModel.hideKeyboardOnTouch(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        viewModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
