/*
 * Shows the details of a purchase order whose id is in the oId extra. OrderDetailViewModel2 owns
 * the work, and this activity forwards lifecycle events to it: a refresh on each resume, key
 * handling, activity results and destroy at teardown.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.viewModel.OrderDetailViewModel2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderDetailBinding3;
import com.sollavex.myclinic.framework.BaseActivity;

public class PurchaseOrderDetailsActivity extends BaseActivity {
    private OrderDetailBinding3 binding;
    private OrderDetailViewModel2 viewModel;


    /**
     * Started for a result so that the caller can react when the detail screen closes.
     */
    public static void startWithOrderId(Activity activity, int orderId, int requestCode) {
        Intent intent = new Intent(activity, PurchaseOrderDetailsActivity.class);
        intent.putExtra("oId", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_order_details);
        viewModel = new OrderDetailViewModel2(this, binding);
        binding.setViewModel(viewModel);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model is released after the activity's own teardown.
        viewModel.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the view model consumes the key, default handling such as closing on back is
        // skipped.
        if (viewModel.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The view model sees each result before the superclass does.
        viewModel.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        // Refresh runs before super.onResume, both on the first resume and on every return to the
        // screen.
        viewModel.refresh();
        super.onResume();
    }
}
