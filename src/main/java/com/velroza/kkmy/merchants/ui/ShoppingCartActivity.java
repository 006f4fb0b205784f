/*
 * Hosts the shopping cart fragment declared in the layout. Leaving by the back button or back key
 * returns RESULT_OK, while a purchase reported by the fragment finishes without one.
 * startAndRefresh reuses an existing instance and sets a refresh flag. refreshIfRequested checks
 * that flag both at startup and on each new intent, then asks the fragment to reload.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.fragment.ShoppingCartFragment;

/**
 * 购物车的Activity
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener, ShoppingCartFragment.CartActionListener {

    /** 返回button */
    private Button backButton;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_shopping_cart);

        backButton = (Button) findViewById(R.id.shopping_cart_back);

    }

    @Override
    protected void initListeners() {

        // Handles the launching intent; intents that arrive later are checked in onNewIntent.
        refreshIfRequested(); // 判断是否刷新购物车
        backButton.setOnClickListener(this);
    }

    /**
     * Called by the cart fragment after a purchase; this path finishes without setting RESULT_OK.
     */
    @Override
    public void onPurchase() {
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_cart_back:
                finishWithResult();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishWithResult();
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(intent);
    }

    public static void startAndRefresh(Context context) {
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        // REORDER_TO_FRONT brings an existing cart instance forward instead of creating another,
        // so the refresh extra then arrives through onNewIntent rather than initListeners.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("refleshShopCart", true);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is required because refreshIfRequested reads getIntent; without it, the old
        // launch intent's extra would be checked.
        setIntent(intent);
        refreshIfRequested();
        super.onNewIntent(intent);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    private void refreshIfRequested() {
        Intent intent = getIntent();
        if (intent != null) {
            // The key must match the one written in startAndRefresh, spelling included; an absent
            // extra means no refresh.
            boolean refresh = intent.getBooleanExtra("refleshShopCart", false);
            if (refresh) {
                refreshCartFragment();
            }
        }
    }

    private void refreshCartFragment() {
        // Looked up by its layout id; if the fragment is not found, nothing is refreshed.
        ShoppingCartFragment cartFragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentById(R.id.shopping_car_fragment);
        if (cartFragment != null) {
            cartFragment.refreshData();
        }
    }

}
