/*
 * Shows the shopping cart as a standalone screen: the layout holds a back button and a container
 * that receives a ShoppingCartFragment. Both the back key and the back button set RESULT_OK and
 * finish. A caller started for a result therefore gets RESULT_OK whichever of the two the user
 * leaves by.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.sollavex.myclinic.R;
import com.velroza.kkmy.merchants.view.fragment.ShoppingCartFragment;
import com.sollavex.myclinic.databinding.BackButtonBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 购物车
 *
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {

    private BackButtonBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shopping_cart);
        binding.backButton.setOnClickListener(this);
        // The cart page itself is the cart tab's fragment, without its status-bar header.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.shopping_cart_fragment, new ShoppingCartFragment()).commit();
        }
    }

    public static void start(Context context) {
        // Plain startActivity, so the RESULT_OK set on exit never reaches a caller that used this
        // method.
        context.startActivity(new Intent(context, ShoppingCartActivity.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent() calls see the newest launch, not the
        // first.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here. Repeats from holding the key fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        setResult(RESULT_OK);
        finish();
        // finish only schedules closing, so this tracking call still runs and records the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
