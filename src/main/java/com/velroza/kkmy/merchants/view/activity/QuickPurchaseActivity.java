/*
 * Shows a quick purchase screen, optionally for one supplier given by id and short name.
 * QuickPurchaseViewModel is bound in onCreate, clears its cart on every resume, handles activity
 * results before the superclass and is destroyed with the activity.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.QuickPurchaseViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityQuickPurchaseBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class QuickPurchaseActivity extends BaseActivity {
    private QuickPurchaseViewModel viewModel;

    public static void startDefault(Context context) {
        // Puts no supplier extras, so suId, sellerId and suShortName are all absent.
        context.startActivity(new Intent(context, QuickPurchaseActivity.class));
    }

    public static void startWithSupplier(Context context, String suId, String suShortName) {
        Intent intent = new Intent(context, QuickPurchaseActivity.class);
        // The same suId is stored under both the suId and sellerId keys, so a lookup by either key
        // finds it.
        intent.putExtra("suId", suId);
        intent.putExtra("sellerId", suId);
        intent.putExtra("suShortName", suShortName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityQuickPurchaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_quick_purchase);
        viewModel = new QuickPurchaseViewModel(this);
        viewModel.bind(binding);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume and whenever the user comes back, so the cart is cleared on
        // each return to this screen.
        viewModel.clearCart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        viewModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after the activity's own teardown.
        viewModel.destroy();
    }
}
