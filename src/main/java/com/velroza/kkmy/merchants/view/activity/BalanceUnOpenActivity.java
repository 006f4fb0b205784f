/*
 * Shows the pay-password setup screen, started for a result with from and type extras and run by a
 * SetPayPasswordViewModel2 that holds the binding. Touches let the view model hide the keyboard.
 * Results from started activities go to the view model after the base class has seen them. The
 * back key closes the screen with RESULT_OK.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.velroza.kkmy.merchants.viewModel.SetPayPasswordViewModel2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ChangePasswordBinding2;
import com.sollavex.myclinic.framework.BaseActivity;

public class BalanceUnOpenActivity extends BaseActivity {

    private ChangePasswordBinding2 binding;
    private SetPayPasswordViewModel2 viewModel;

    public static void start(Activity context, int from, int type, int requestCode) {
        Intent intent = new Intent(context, BalanceUnOpenActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_unopen);
        viewModel = new SetPayPasswordViewModel2(this, binding);
        viewModel.init();
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewModel.hideKeyboard(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled here; held-key repeats have a
        // repeat count above zero and fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The caller receives RESULT_OK even when this screen is left with the back key.
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
