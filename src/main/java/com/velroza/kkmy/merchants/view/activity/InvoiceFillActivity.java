/*
 * Presents an invoice entry form and returns its outcome to the caller. start packs the position,
 * suId and type extras and launches for a result; onCreate sets the keyboard mode and then binds
 * InvoiceEditViewModel to the layout.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.WindowManager;

import com.velroza.kkmy.merchants.viewModel.InvoiceEditViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.PrescriptionFormBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class InvoiceFillActivity extends BaseActivity {

    private PrescriptionFormBinding binding;
    private InvoiceEditViewModel viewModel;

    /**
     * context is cast to Activity, so any other Context throws ClassCastException. The argument
     * named resultCode is passed as the request code, so the caller's onActivityResult receives it
     * as requestCode.
     */
    public static void start(Context context, int position, int suId, int type, int resultCode) {

        Intent intent = new Intent(context, InvoiceFillActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("suId", suId);
        intent.putExtra("type",type);
        ((Activity)context).startActivityForResult(intent,resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window so the focused field stays above the soft keyboard instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invoice_fill);
        viewModel = new InvoiceEditViewModel(this);
        binding.setViewModel(viewModel);
    }
}
