/*
 * Backs the QR scan screen. The activity's intent supplies an order id, two type values and the
 * scan type; the scan type chooses the hint layout in adjustLayout, and the other values are
 * passed on when openLoginPc starts the next screen. The flash button toggles the camera light and
 * uses its own label as the record of the flash state. A scanned code goes to the merchant service
 * through requestMerchantInfo. When a merchant is found, its id, name and region codes return to
 * the calling activity as an OK result and the screen closes.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.MerchantScanResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.LoginPcActivity;
import com.velroza.kkmy.merchants.zxing.camera.CameraManager;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ScanCaptureBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 扫描添加相关药店ViewModel
 *
 */
public class MerchantScanViewModel extends ViewModel {
    // 扫描类型，取自Intent的type参数
    public int scanType;
    /**
     * Label of the flash button; its current text is the only record of whether the flash is on.
     */
    public final ObservableField<String> lightText = new ObservableField<>();
    /**
     * Read from the oId extra and used only when starting LoginPcActivity.
     */
    private String orderId;
    private int payActType;     // 金额类型
    private int accountType;    // 账款类型

    public MerchantScanViewModel(BaseActivity context) {
        super(context);
        init();
    }

    private void init() {
        readIntent();
        lightText.set(mContext.getString(R.string.open_light));
    }

    public void adjustLayout(ScanCaptureBinding viewBinding) {
        // Height left below the 48dp bar and three quarters of the status bar. For example, a
        // 1920px screen with 48dp as 144px and a 72px status bar gives 1920-144-54=1722. The
        // bottom hint then sits 3/5 of that minus 25dp above the bottom: 1033.2-75, truncated to
        // 958 at that density.
        float leaveHeight = DensityUtils.getScreenHeight(mContext) - DensityUtils.dpToPx(mContext, 48.0F) - DensityUtils.getStatusBarHeight(mContext) * 3.0F / 4.0F;
        int bottomMargin = (int) (leaveHeight * 3.0F / 5.0F - DensityUtils.dpToPx(mContext, 25.0F));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBinding.warnBottomText.getLayoutParams();
        params.bottomMargin = bottomMargin;

        // Only scan type 1 shows the upper hint, placed at 2/5 of the remaining height minus 60dp:
        // 688.8-180, truncated to 508 in the example above. Other types make it INVISIBLE, so it
        // keeps its space in the layout.
        if (scanType == 1) {
            viewBinding.warnText.setText(R.string.warn_procure_qcode);
            RelativeLayout.LayoutParams warnLayoutParams = (RelativeLayout.LayoutParams) viewBinding.warnText.getLayoutParams();
            warnLayoutParams.topMargin = (int) (leaveHeight * 2.0F / 5.0F - DensityUtils.dpToPx(mContext, 60.0F));
        } else {
            viewBinding.warnText.setVisibility(View.INVISIBLE);
        }
    }

    private void readIntent() {
        Intent intent = mContext.getIntent();
        // Without an intent, orderId stays null and the three numbers stay 0, the same defaults
        // used when an extra is missing.
        if (intent == null) {
            return;
        }
        orderId = intent.getStringExtra("oId");
        // 支付金额类型
        payActType = intent.getIntExtra("payActType", 0);
        // 账款类型
        accountType = intent.getIntExtra("accountType", 0);
        scanType = intent.getIntExtra("type", 0);
    }

    public void openLoginPc(String url) {
        LoginPcActivity.start(mContext, 1, 1, url, orderId, payActType, accountType);
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;

            case R.id.btn_open_light:
                // The current label decides the action. While it reads open_light the flash is
                // turned on and the label becomes close_light; otherwise the flash is turned off
                // and the label goes back.
                if (mContext.getString(R.string.open_light).equals(lightText.get())) {
                    CameraManager.getInstance().turnOnFlash();
                    lightText.set(mContext.getString(R.string.close_light));
                } else {
                    CameraManager.getInstance().turnOffFlash();
                    lightText.set(mContext.getString(R.string.open_light));
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 读取扫描相关商家信息二维码
     *
     * @param result 扫描后的二维码值(即推荐码）
     */
    public void requestMerchantInfo(final String result) {
        // Offline, only a toast is shown: no progress indicator and no request.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("recommendCode", result);
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, paramsMap);
        final String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchant/getMerchantInfoByRCode.do");
        // These two lines only log. The request itself posts the built params to the URL built
        // without parameters.
        Logger.info("com.velroza.kkmy", "药店扫一扫params：" + paramsMap.toString());
        Logger.info("com.velroza.kkmy", "药店扫一扫：" + ServerUrls.buildMerchantUrl(mContext, "/merchant/getMerchantInfoByRCode.do", paramsMap));
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleMerchantResult((MerchantScanResponse) response);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Error code "1001" shows the server message and closes the scan screen. Any other
                // error keeps the screen open and falls back to error_get_merchantinfo when the
                // message is empty. In both cases onFinished dismisses the progress.
                if (errorCode.equals("1001")) {
                    mContext.dismissProgress();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    mContext.finish();
                } else {
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = mContext.getString(R.string.error_get_merchantinfo);
                    }
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, MerchantScanResponse.class, handler, handler).setParams(params));
    }

    /**
     * 处理商家信息结果，成功时返回给上一页面
     */
    private void handleMerchantResult(MerchantScanResponse response) {
        // A body without a result keeps the screen open and shows the body message, or the
        // fallback text when it is empty.
        if (response.getBody().getResult() == null) {
            String errorMessage = response.getBody().getMessage();
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = mContext.getString(R.string.error_get_merchantinfo);
            }
            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        // 相关商家信息直接返回给页面处理
        Intent intent = new Intent();
        // Concatenating with an empty string stores the merchant id as a String extra, whatever
        // type the getter returns.
        intent.putExtra("merchantId", response.getBody().getResult().getMerchantId() + "");
        intent.putExtra("merchantName", response.getBody().getResult().getMerchantName());
        intent.putExtra("provinceCode", response.getBody().getResult().getProvinceCode());
        intent.putExtra("cityCode", response.getBody().getResult().getCityCode());
        intent.putExtra("regionCode", response.getBody().getResult().getRegionCode());
        // The caller receives RESULT_OK with these extras, and finish closes the scanner right
        // after.
        mContext.setResult(Activity.RESULT_OK, intent);
        mContext.finish();
    }

}
