/*
 * Runs a camera scan screen that routes each decoded code by its format and by how the screen was
 * opened. A QR code is parsed by NetworkUtils.parseScanCode, and its code type decides the action:
 * complete an order, look up a merchant by recommend code, or open LoginPcActivity. An EAN-13 or
 * other product barcode opens a product search instead. The launch extras fromTag, orderNo and
 * pickGoodNo are read in initData and steer both this routing and the texts and margins set in
 * setupViews. Network calls are signed by RequestSigner and sent through executeRequest, and
 * results from child screens are passed back up with setResult.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.ScanCodeBean;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.MerchantScanResponse;
import com.velroza.kkmy.merchants.ui.base.CaptureBaseActivity;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.zxing.camera.CameraController;
import com.velroza.kkmy.merchants.zxing.view.ViewfinderView;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.callevik.lee.androidcommon.http.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class OrderQcodeActivity extends CaptureBaseActivity implements View.OnClickListener {

    private Button bt_back;
    private Button bt_handscan;
    private Button bt_onoffscan;
    private TextView tv_title;
    private TextView tv_tip;
    private TextView tv_bottom_hint;
    /**
     * Order number passed by startWithOrder; when set, it changes the tip text and is handed to
     * the hand-entry screen as a fixed value.
     */
    private String orderNo;
    /**
     * Expected pick code for order scanning; when non-empty, only a QR of code type 104 whose code
     * equals it is accepted. readIntentExtras overwrites the empty default, possibly with null,
     * which TextUtils.isEmpty also treats as empty.
     */
    private String pickGoodNo = "";
    /**
     * Launch mode, 0 when the extra is missing: 2 skips QR parsing, shows the PC texts and hides
     * hand entry; 1 hides hand entry with its own tip and offset; 3 only swaps the bottom hint.
     */
    private int fromTag = 0;
    private MerchantInfoStore staffSession;

    public static void start(Activity activity, int fromTag) {
        Intent intent = new Intent(activity, OrderQcodeActivity.class);
        intent.putExtra("fromTag", fromTag);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, int fromTag, int requestCode) {
        Intent intent = new Intent(activity, OrderQcodeActivity.class);
        intent.putExtra("fromTag", fromTag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the scanner for one known order; fromTag is not set, so it stays 0, and the pick code
     * limits which QR code is accepted.
     */
    public static void startWithOrder(Activity activity, String orderNo, String pickGoodNo, int requestCode) {
        Intent intent = new Intent(activity, OrderQcodeActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("pickGoodNo", pickGoodNo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        super.initData();
        // Extras are read here so that fromTag, orderNo and pickGoodNo hold their values before
        // setupViews and handleScanResult use them.
        readIntentExtras();
        staffSession = new MerchantInfoStore(this);
    }

    @Override
    public void onScanResult(Result result, Bitmap barcode) {
        super.onScanResult(result, barcode);
        // An empty decode is reported as a barcode failure and never reaches the routing.
        if (TextUtils.isEmpty(result.getText())) {
            onScanFailed(R.string.tip_bardcode_failed);
        } else {
            handleScanResult(result);
        }
    }

    /**
     * EAN-13 is accepted by format alone; any other format counts only if NetworkUtils.isBarcode
     * accepts its text.
     */
    private boolean isProductCode(Result result) {
        return BarcodeFormat.EAN_13 == result.getBarcodeFormat() || NetworkUtils.isBarcode(result.getText());
    }

    public void handleScanResult(Result result) {
        // QR codes are parsed for a code type unless fromTag is 2; in that mode a QR code falls
        // through to the product check below.
        if (BarcodeFormat.QR_CODE == result.getBarcodeFormat() && fromTag != 2) {
            ScanCodeBean scanCodeBean = NetworkUtils.parseScanCode(result.getText());
            if (scanCodeBean != null && !TextUtils.isEmpty(scanCodeBean.getCode())) {
                String code = scanCodeBean.getCode();
                if (!TextUtils.isEmpty(pickGoodNo)) { // 用于订单扫一扫
                    // With a pick code expected, a match needs both code type 104 and the exact
                    // code, so a valid code for another order is rejected here before any request
                    // is sent.
                    if (scanCodeBean.getCodeType() == 104 && code.equals(pickGoodNo)) {
                        completeOrder(code);
                    } else {
                        onScanFailed(R.string.tip_order_barcode_failed);
                    }
                } else { // 用于二维码调阅
                    // Without an expected pick code, the code type alone picks the action; any
                    // type other than 104, 103 or 105 reports a QR failure.
                    switch (scanCodeBean.getCodeType()) {
                        case 104:
                            completeOrder(code);
                            break;
                        case 103:
                            queryMerchantInfo(code);
                            break;
                        case 105:
                            LoginPcActivity.start(OrderQcodeActivity.this, 1, 0, code, null, 0, 0);
                            break;
                        default:
                            onScanFailed(R.string.tip_qrcode_failed);
                            break;
                    }
                }
            } else {
                onScanFailed(fromTag == 2 ? R.string.tip_pc_qrcode_failed : R.string.tip_qrcode_failed);
            }
        } else if (isProductCode(result)) {
            // A product code leaves this screen for a search; RESULT_OK is set before finish so a
            // caller that used startForResult sees a success.
            SearchResultActivity.startBySearch(this, "", result.getText(), 4);
            setResult(RESULT_OK);
            finish();
        } else {
            onScanFailed(fromTag == 2 ? R.string.tip_pc_qrcode_failed : R.string.tip_qrcode_failed);
        }
    }

    /**
     * Marks the order with this pick code complete on the server, together with the staff id from
     * MerchantInfoStore. Without a network, a toast is the only effect and no request is made.
     */
    private void completeOrder(String code) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.err_network_disable, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("merchantStaffId", staffSession.getMerchantStaffId());
            params.put("pickGoodNo", code);
            // The signed map is what the request sends; params itself is only reused to build the
            // debug URL.
            Map<String, String> staffParams = RequestSigner.sign(OrderQcodeActivity.this, params);
            String requestUrl = UrlBuilder.buildUrl(OrderQcodeActivity.this, "/merchantOrder/updateOrderStatusToComplete.do");
            Logger.debug("com.velroza.kkmy", "订单扫一扫params：" + params.toString());
            Logger.debug("com.velroza.kkmy", "订单扫一扫：" + UrlBuilder.buildUrl(OrderQcodeActivity.this, "/merchantOrder/updateOrderStatusToComplete.do", params));
            RequestCallback<DefaultResponse> callback = new RequestCallback<DefaultResponse>(this) {
                public void handleResponse(DefaultResponse resp) {
                    // Success only shows the dialog; the screen closes when its button is pressed.
                    showResultDialog();
                }

                @Override
                public void onSuccess(DefaultResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onError(String code, String msg) {
                    // A server error shows its message and closes the scanner, so the user has to
                    // reopen it to try again.
                    dismissProgress();
                    Toast.makeText(OrderQcodeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                }
            };
            ApiRequest<DefaultResponse> httpRequest = new ApiRequest<DefaultResponse>(1, requestUrl, DefaultResponse.class, callback, callback);
            httpRequest.setParams(staffParams);
            executeRequest(httpRequest);
        }
    }

    /**
     * Looks up a merchant by the scanned code, sent as recommendCode, and hands the reply to
     * handleMerchantInfo.
     */
    private void queryMerchantInfo(String code) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.err_network_disable, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("recommendCode", code);
            Map<String, String> staffParams = RequestSigner.sign(OrderQcodeActivity.this, params);
            String requestUrl = UrlBuilder.buildUrl(OrderQcodeActivity.this, "/merchant/getMerchantInfoByRCode.do");
            Logger.debug("com.velroza.kkmy", "药店扫一扫params：" + params.toString());
            Logger.debug("com.velroza.kkmy", "药店扫一扫：" + UrlBuilder.buildUrl(OrderQcodeActivity.this, "/merchant/getMerchantInfoByRCode.do", params));
            RequestCallback<MerchantScanResponse> callback = new RequestCallback<MerchantScanResponse>(this) {
                public void handleResponse(MerchantScanResponse resp) {
                    handleMerchantInfo(resp);
                }

                @Override
                public void onSuccess(MerchantScanResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onError(String code, String msg) {
                    dismissProgress();
                    // Any error shows the generic invalid-code text, not the server message, and
                    // closes the screen.
                    Toast.makeText(OrderQcodeActivity.this, R.string.tips_code_invalid, Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                }
            };
            ApiRequest<MerchantScanResponse> httpRequest = new ApiRequest<MerchantScanResponse>(1, requestUrl, MerchantScanResponse.class, callback, callback);
            httpRequest.setParams(staffParams);
            executeRequest(httpRequest);
        }
    }

    /**
     * A missing response, body or result shows the body's message, or the invalid-code text when
     * there is none. Otherwise the merchant id, name and region codes from the result are passed
     * to PerfectInformActivity. The screen finishes in both cases.
     */
    private void handleMerchantInfo(MerchantScanResponse response) {
        if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
            String msg = (response != null && response.getBody() != null) ? response.getBody().getMessage() : null;
            Toast.makeText(this, TextUtils.isEmpty(msg) ? getResources().getString(R.string.tips_code_invalid) : msg, Toast.LENGTH_SHORT).show();
        } else {
            PerfectInformActivity.start(this, 1, staffSession.getMerchantStaffId(), response.getBody().getResult().getMerchantId() + "",
                    response.getBody().getResult().getMerchantName(), response.getBody().getResult().getProvinceCode(),
                    response.getBody().getResult().getCityCode(), response.getBody().getResult().getRegionCode(), false);
        }
        finish();
    }

    @Override
    protected void initViews() {
        // The layout must contain every id looked up below; viewfinderView is not declared in this
        // class, so it is inherited.
        setContentView(R.layout.ac_capture_limit);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        bt_back = (Button) findViewById(R.id.bt_left_back);
        bt_onoffscan = (Button) findViewById(R.id.bt_onoffscan);
        tv_title = (TextView) findViewById(R.id.tv_left_title);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_bottom_hint = (TextView) findViewById(R.id.bottom_text_view);
        bt_handscan = (Button) findViewById(R.id.bt_handscan);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
            pickGoodNo = intent.getStringExtra("pickGoodNo");
            fromTag = intent.getIntExtra("fromTag", 0);
        }
    }

    @Override
    protected void setupViews() {
        tv_title.setText(R.string.title_orderqcode_activity);
        bt_back.setOnClickListener(this);
        bt_onoffscan.setOnClickListener(this);
        bt_handscan.setOnClickListener(this);
        // 设置bottom的位置
        // 按屏幕高度减去标题栏(48dp)和扫描框(宽度的3/4)后的剩余高度计算位置
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) tv_bottom_hint.getLayoutParams();
        // The free height is the screen height minus 48dp and a frame three quarters of the screen
        // width tall; the hint sits 3/5 of it up, less 25dp. On a 1080x1920 screen where dip2px
        // scales by 3: 1920 - 144 - 810 = 966, then 966 * 3/5 = 579.6, minus 75 gives 504.6, cast
        // to 504 px.
        bottomParams.bottomMargin = (int) ((DensityUtils.getScreenHeight(this) - DensityUtils.dip2px(this, 48.0F)
                - DensityUtils.getScreenWidth(this) * 3.0F / 4.0F) * 3.0F / 5.0F - DensityUtils.dip2px(this, 25.0F));
        // Subtracted from the tip's top margin, so the 60dp used for fromTag 1 places the tip
        // higher than the 25dp used elsewhere.
        int tipOffsetDp;
        if (fromTag == 2) {
            tv_tip.setText(R.string.tips_pc_qrcode_order_title);
            tv_bottom_hint.setText(R.string.barcode_scan_prompt);
            bt_handscan.setVisibility(View.GONE);
            tipOffsetDp = 25;
        } else if (TextUtils.isEmpty(orderNo)) {
            if (fromTag == 1) {
                tv_tip.setText(R.string.tips_qrcode_order_title);
                tv_bottom_hint.setText(R.string.barcode_scan_des);
                bt_handscan.setVisibility(View.GONE);
                tipOffsetDp = 60;
            } else {
                tv_tip.setText(R.string.tips_scan_order_title);
                tipOffsetDp = 25;
            }
        } else {
            tv_tip.setText(R.string.tips_barcode_order_title);
            tipOffsetDp = 25;
        }
        // Checked after the branches, so fromTag 3 keeps whichever tip was chosen above and only
        // swaps the bottom hint.
        if (3 == fromTag) {
            tv_bottom_hint.setText(R.string.barcode_scan_des);
        }
        RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) tv_tip.getLayoutParams();
        // The tip takes 2/5 of the same free height: with the numbers above, 966 * 2/5 = 386.4,
        // minus 75 px for 25dp gives 311, or minus 180 px for 60dp gives 206.
        tipParams.topMargin = (int) ((DensityUtils.getScreenHeight(this) - DensityUtils.dip2px(this, 48.0F)
                - DensityUtils.getScreenWidth(this) * 3.0F / 4.0F) * 2.0F / 5.0F - DensityUtils.dip2px(this, tipOffsetDp));
    }

    // 完成订单后的提示对话框
    private CustomDialog confirmDialog;

    private void showResultDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog(OrderQcodeActivity.this, false);
            confirmDialog.setDialogCancelable(false);
            confirmDialog.setTitleAndMessage(getResources().getString(R.string.title_dialog_tips), getResources().getString(R.string.tips_success));
            confirmDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmDialog.dismissDialog();
                    // RESULT_OK tells the caller the order was completed before this screen
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
        confirmDialog.showDialog();
    }

    /**
     * Hand entry is started with request code 0, whose RESULT_OK is handled in onActivityResult;
     * with orderNo set, the entry screen gets it as a fixed number.
     */
    private void openHandScan() {
        if (TextUtils.isEmpty(orderNo)) {
            OrderScanByHandActivity.start(OrderQcodeActivity.this, 0);
        } else {
            OrderScanByHandActivity.startWithOrderNo(OrderQcodeActivity.this, orderNo, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 0 is the hand-entry screen: its success closes this screen too, and
            // RESULT_OK is forwarded to this screen's caller.
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            // For request 1, success only closes this screen, without setting a result.
            case 1:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left_back:
                finish();
                break;
            case R.id.bt_onoffscan:
                // The button's text holds the flash state: when it shows the close label, the
                // flash is taken as on and is turned off.
                if (getString(R.string.lightscan_close).equals(bt_onoffscan.getText())) {
                    CameraController.get().turnOffFlashLight();// 关闭闪光灯
                    bt_onoffscan.setText(R.string.btn_scan);
                } else {
                    CameraController.get().turnOnFlashLight();// 打开闪光灯
                    bt_onoffscan.setText(R.string.lightscan_close);
                }
                break;
            case R.id.bt_handscan:
                openHandScan();
                break;
            default:
                break;
        }
    }

}
