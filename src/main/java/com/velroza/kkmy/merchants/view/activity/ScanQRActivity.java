/*
 * QR scanning screen with two launch modes set by the "type" extra: 1 from start(), which also
 * carries an order id, pay type and account type, and 2 from startForResult(). The capture base
 * class does the decoding and calls handleDecode, and non-empty text is parsed by
 * CommonUtils.parseScanCode. The parsed result is dispatched on viewModel.scanType. In case 1,
 * code type 105 is sent to openLoginPc, and in case 2, code type 103 is sent to
 * requestMerchantInfo. Any other combination shows that case's message instead.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.Result;
import com.velroza.kkmy.merchants.bean.ScanCodeBean;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.ui.base.CaptureBaseActivity;
import com.velroza.kkmy.merchants.viewModel.MerchantScanViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ScanCaptureBinding;

/**
 * 扫描二维码界面
 */
public class ScanQRActivity extends CaptureBaseActivity {


    /**
     * Mode 1 launch always sets type 1 and uses plain startActivity, so no result comes back to
     * the caller.
     */
    public static void start(Activity activity, String oId, int payActType,int accountType) {
        Intent intent = new Intent(activity, ScanQRActivity.class);
        intent.putExtra("oId", oId);
        intent.putExtra("payActType", payActType);
        intent.putExtra("accountType",accountType);
        intent.putExtra("type", 1);  // 扫描登录网页版
        activity.startActivity(intent);
    }

    /**
     * Mode 2 launch carries only type 2 and returns to the caller under requestCode.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScanQRActivity.class);
        intent.putExtra("type", 2);
        activity.startActivityForResult(intent, requestCode);
    }

    private MerchantScanViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model exists before setContentView, and adjustLayout then gets the finished
        // binding.
        viewModel = new MerchantScanViewModel(this);
        ScanCaptureBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_scan_qr);
        binding.setViewModel(viewModel);
        viewModel.adjustLayout(binding);
        // Fills the inherited viewfinderView field from this binding, so the capture base class
        // works with the view inflated here.
        viewfinderView = binding.viewfinderView;
    }


    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // The base class handles the decode first, before the text is checked.
        super.handleDecode(rawResult, barcode);

        // An empty getText() gets a generic message and never reaches handleResult.
        if(TextUtils.isEmpty(rawResult.getText())){
            showMessage(R.string.scan_default);
        }else {
            handleResult(rawResult);
        }
    }

    public void handleResult(Result rawResult) {

        ScanCodeBean scanInfo = CommonUtils.parseScanCode(rawResult.getText());
        // Only a result whose getBarcodeFormat() name is "QR_CODE", that parses to a bean and has a non-empty
        // code is acted on; anything else shows the mode's error message.
        if("QR_CODE".equals(rawResult.getBarcodeFormat().name()) && scanInfo != null && !TextUtils.isEmpty(scanInfo.getCode())){
            switch (viewModel.scanType){
                case 1:
                    // Example: in case 1 a QR with code type 103 is still rejected with the case 1
                    // message and is never routed to the merchant lookup.
                    if(scanInfo.getCodeType() == 105)
                        viewModel.openLoginPc((scanInfo.getCode()));
                    else
                        showMessage(R.string.scan_mph_code_string);
                    break;
                case 2:
                    if(scanInfo.getCodeType() == 103)
                        viewModel.requestMerchantInfo(scanInfo.getCode());
                    else
                        showMessage(R.string.scan_merchant_code_string);
                    break;
            }
        }else {
            // A scanType other than 1 or 2 matches neither switch, so nothing is shown.
            switch (viewModel.scanType){
                case 1:
                    showMessage(R.string.scan_mph_code_string);
                    break;
                case 2:
                    showMessage(R.string.scan_merchant_code_string);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK closes the scanner. Any other result leaves it open.
        if(requestCode == 1 && resultCode == RESULT_OK) finish();
    }
}
