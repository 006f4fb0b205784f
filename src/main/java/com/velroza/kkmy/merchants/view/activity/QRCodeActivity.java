/*
 * Shows a QR code screen bound to QrCodeViewModel; this class only creates the binding and the
 * view model.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.QrCodeViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProductHeaderBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class QRCodeActivity extends BaseActivity {

    private ProductHeaderBinding binding;
    private QrCodeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_code);
        viewModel = new QrCodeViewModel(this);
        binding.setViewModel(viewModel);
    }
}
