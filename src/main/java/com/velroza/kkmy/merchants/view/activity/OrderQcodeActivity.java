/*
 * Runs a camera scan screen built on CaptureBaseActivity. Each decoded result arrives in
 * handleDecode, which rejects empty text and passes the rest to handleScanResult. QR codes are
 * parsed into a code and a numeric code type, then routed to the view model's pick-goods submit or
 * merchant lookup, or to LoginPcActivity. EAN-13 and numeric codes open a barcode search instead.
 * When the view model holds a pickGoodNo, only a matching code of type 104 is accepted, and
 * onActivityResult decides per request code whether to finish, return RESULT_OK or resume the
 * preview.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velroza.kkmy.merchants.bean.ScanCodeBean;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.ui.base.CaptureBaseActivity;
import com.velroza.kkmy.merchants.view.fragment.OrderManagerFragment;
import com.velroza.kkmy.merchants.viewModel.ScanOrderViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ScanBinding;

public class OrderQcodeActivity extends CaptureBaseActivity {
    /**
     * Created in onCreate and read on every scan for its fromTag and pickGoodNo values.
     */
    private ScanOrderViewModel scanViewModel;
    /**
     * Stays -1 unless the launching intent carries an areaType extra, which only startWithAreaType
     * supplies; the value is forwarded unchanged to the barcode search.
     */
    private int areaType = -1;

    /**
     * Starts without asking for a result, and sets no areaType or pickGoodNo extra.
     */
    public static void startFromTag(Activity activity, int fromTag) {
        Intent intent = new Intent(activity, OrderQcodeActivity.class);
        intent.putExtra("fromTag", fromTag);
        activity.startActivity(intent);
    }

    public static void startWithAreaType(Activity activity, int areaType, int fromTag, int requestCode) {
        Intent intent = new Intent(activity, OrderQcodeActivity.class);
        intent.putExtra("fromTag", fromTag);
        intent.putExtra("areaType", areaType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launches with a pickGoodNo, which limits QR scanning to that one code in handleScanResult;
     * the caller's requestCode receives the result.
     */
    public static void startWithPickGoodNo(Activity activity, String pickGoodNo, int sendType, int requestCode) {
        Intent intent = new Intent(activity, OrderQcodeActivity.class);
        intent.putExtra("pickGoodNo", pickGoodNo);
        intent.putExtra("sendType", sendType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as startWithPickGoodNo, but started from the fragment so that the fragment's own
     * onActivityResult receives the result.
     */
    public static void startFromFragment(OrderManagerFragment fragment, String pickGoodNo, int sendType, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), OrderQcodeActivity.class);
        intent.putExtra("pickGoodNo", pickGoodNo);
        intent.putExtra("sendType", sendType);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            areaType = getIntent().getIntExtra("areaType", -1);
        }
        scanViewModel = new ScanOrderViewModel(this);
        ScanBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_order_qcode);
        binding.setViewModel(scanViewModel);
        scanViewModel.adjustMargins(binding);
        // Hands the bound viewfinder to the capture base class, which declares the field; it can
        // only be taken after the layout is bound above.
        viewfinderView = binding.viewfinderView;
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // Base handling runs first; empty text then shows the default scan message and leaves the
        // activity open for another scan.
        super.handleDecode(rawResult, barcode);
        String text = rawResult.getText();
        if (TextUtils.isEmpty(text)) {
            showMessage(R.string.scan_default);
        } else {
            handleScanResult(rawResult);
        }
    }

    public void handleScanResult(Result rawResult) {
        // A QR code is parsed here only when fromTag is not 2; with fromTag 2, a QR code falls
        // through to the barcode check below and, unless its text is numeric, shows the
        // search-specific error.
        if (BarcodeFormat.QR_CODE == rawResult.getBarcodeFormat() && scanViewModel.fromTag != 2) {
            //处理二维码扫描
            ScanCodeBean scanCodeBean = CommonUtils.parseScanCode(rawResult.getText());
            // A null parse result and an empty code are both treated as unreadable text.
            if (scanCodeBean == null || TextUtils.isEmpty(scanCodeBean.getCode())) {
                showMessage(R.string.error_scan_string);
                return;
            }

            String code = scanCodeBean.getCode();
            // With a pickGoodNo set, the type switch is skipped. For example, with pickGoodNo
            // "A1", only a type-104 code "A1" is submitted, while a type-103 code or a type-104
            // code "A2" shows the mismatch message.
            if (!TextUtils.isEmpty(scanViewModel.pickGoodNo)) {
                if (scanCodeBean.getCodeType() == 104 && code.equals(scanViewModel.pickGoodNo)) {
                    scanViewModel.submitPickGood(code);
                } else {
                    showMessage(R.string.pickGoodNo_error_string);
                }
                return;
            }
            switch (scanCodeBean.getCodeType()) {
                case 103:
                    scanViewModel.queryMerchantByCode(code);
                    break;
                case 104:
                    //待拣货码
                    scanViewModel.submitPickGood(code);
                    break;
                case 105:
                    //PC登录
                    LoginPcActivity.start(this, 1, 0, code, null, 0, 0);
                    break;
                // Type 106 is accepted with no action and no message.
                case 106:
                    break;
                default:
                    showMessage(R.string.error_scan_string);
                    break;
            }
        } else if (canSearchByCode(rawResult)) {
            // Right after launching the search, this activity sets RESULT_OK and closes, so the
            // caller is told the scan succeeded.
            SearchResultActivity.startWithBarCode(this, "", rawResult.getText(), areaType, 4);
            setResult(RESULT_OK);
            finish();
        } else {
            showMessage(scanViewModel.fromTag == 2 ? R.string.error_search_scan_string : R.string.error_scan_string);
        }
    }

    /**
     * True for any EAN-13 barcode, and for any other format whose text CommonUtils.isNumericCode
     * accepts.
     */
    private boolean canSearchByCode(Result rawResult) {
        if (BarcodeFormat.EAN_13 == rawResult.getBarcodeFormat()) {
            return true;
        }
        boolean isNumeric = CommonUtils.isNumericCode(rawResult.getText());
        if (isNumeric) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes not listed here are ignored.
        switch (requestCode) {
            case 0:
                // Request 0 closes only on success and passes RESULT_OK up to the caller; any
                // other result keeps this screen open without restarting the preview.
                if (resultCode != RESULT_OK) {
                    return;
                }
                setResult(RESULT_OK);
                finish();
                break;
            case 1:
                // Request 1 closes on success without setting a result of its own.
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case 2:
                // Request 2 closes on success; otherwise restartPreview resumes the camera so the
                // user can scan again.
                if (resultCode == RESULT_OK) {
                    finish();
                } else {
                    restartPreview();
                }
                break;
        }
    }
}
