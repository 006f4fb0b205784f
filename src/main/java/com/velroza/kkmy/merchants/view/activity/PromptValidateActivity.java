/*
 * Shows a validation prompt over a transparent window, driven by PayPasswordViewModel2. The
 * launcher passes a from value and a request code, and each activity result that comes back is
 * routed to the view model.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.PayPasswordViewModel2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ButtonTitleBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class PromptValidateActivity extends BaseActivity {
    private ButtonTitleBinding binding;
    private PayPasswordViewModel2 viewModel;

    /**
     * The context is cast to Activity to start for a result, so it must be one.
     */
    public static void startForResultWithFrom(Context context, int from, int requestCode) {
        Intent intent = new Intent(context, PromptValidateActivity.class);
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background is made transparent before the content is set, so the screen
        // behind shows around the prompt.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_prompt_validate);
        viewModel = new PayPasswordViewModel2(this);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the view model handles results here; the superclass handler is not called.
        viewModel.handleActivityResult(requestCode, resultCode, data);
    }
}
