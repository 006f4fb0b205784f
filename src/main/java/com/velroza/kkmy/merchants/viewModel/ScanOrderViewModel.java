/*
 * Backs a code-scanning screen whose mode comes from intent extras. A scan can complete an order
 * by its pick-up code, or look up a merchant by a recommendation code. The constructor reads the
 * intent and sets default texts. adjustMargins must then be called with the binding to position
 * the labels around the scan frame and set the mode-specific warning and hint texts. Callers pass
 * scan results to submitPickGood or queryMerchantByCode. Each posts to the server and finishes the
 * activity on success and on error.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.MerchantScanResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.OrderScanByHandActivity;
import com.velroza.kkmy.merchants.zxing.camera.CameraManager;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ScanBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description : 扫码查询</p>
 */
public class ScanOrderViewModel extends ViewModel {

    /**
     * Created in initViews after readIntent; it supplies the staff id for both server requests and
     * for the merchant follow-up screen.
     */
    private com.velroza.kkmy.merchants.preferences.MerchantInfoStore staffManager;
    /**
     * Starts as "", but readIntent replaces it with the extra, which is null when the intent lacks
     * it. Every check uses TextUtils.isEmpty, so both cases behave the same.
     */
    public String pickGoodNo = ""; //取货码
    public int sendType; //1配送,3自提
    /**
     * Selects the text mode in adjustMargins: 2, 1 and 3 have their own branches or overrides, and
     * anything else, including the default 0, uses the pick-code rules.
     */
    public int fromTag = 0;

    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> warnText = new ObservableField<>();
    public final ObservableField<String> hintText = new ObservableField<>();
    /**
     * Hidden for fromTag 2, and for fromTag 1 when there is no pick code.
     */
    public final ObservableInt tipVisibility = new ObservableInt(View.VISIBLE);
    /**
     * The label doubles as the flashlight state; onClick reads it to decide whether to turn the
     * light on or off.
     */
    public final ObservableField<String> lightText = new ObservableField<>();

    public ScanOrderViewModel(BaseActivity activity) {
        super(activity);
        initViews();
    }

    private void initViews() {
        readIntent();
        staffManager = new com.velroza.kkmy.merchants.preferences.MerchantInfoStore(mContext);
        titleText.set(mContext.getString(R.string.string_order_qcode));
        hintText.set(mContext.getString(R.string.scan_des));
        lightText.set(mContext.getString(R.string.open_light));
    }

    private void readIntent() {
        Intent intent = mContext.getIntent();
        if (intent == null) {
            return;
        }
        pickGoodNo = intent.getStringExtra("pickGoodNo");
        fromTag = intent.getIntExtra("fromTag", 0);
        sendType = intent.getIntExtra("sendType", 0);
    }

    /**
     * Both margins split the same leftover height (screen height − 48dp − ¾ of screen width):
     * resultText gets 3/5 of it minus 25dp, and codeText gets 2/5 minus topMargin dp, truncated to
     * int. Example: a 1920×1080 px screen where 48, 25 and 60 dp convert to 144, 75 and 180 px
     * leaves 966 px. That gives a bottom margin of 504 and a top margin of 311, or 206 when
     * topMargin is 60.
     */
    public void adjustMargins(ScanBinding binding) {
        ((RelativeLayout.LayoutParams) binding.resultText.getLayoutParams()).bottomMargin = (int)
                ((DensityUtils.getScreenHeight(mContext) - DensityUtils.dip2px(mContext, 48.0F) - DensityUtils.getScreenWidth(mContext) * 3.0F / 4.0F) * 3.0F / 5.0F - DensityUtils.dip2px(mContext, 25.0F));

        // The dp amount taken off codeText's top margin; only fromTag 1 with no pick code uses 60.
        int topMargin = 25;

        // fromTag 2 is checked first, so it wins regardless of whether a pick code exists.
        if (fromTag == 2) {
            warnText.set(mContext.getString(R.string.warn_search_qcode));
            hintText.set(mContext.getString(R.string.scan_tiaoxingma));
            tipVisibility.set(View.GONE);
            topMargin = 25;
        } else if (TextUtils.isEmpty(pickGoodNo)) {
            if (fromTag == 1) {
                warnText.set(mContext.getString(R.string.warn_procure_qcode));
                hintText.set(mContext.getString(R.string.scan_des_show));
                tipVisibility.set(View.GONE);
                topMargin = 60;
            } else {
                warnText.set(mContext.getString(R.string.warn_home_qcode));
                topMargin = 25;
            }
        } else {
            warnText.set(mContext.getString(R.string.warn_order_qcode));
            topMargin = 25;
        }

        // Applied after the branch above, so fromTag 3 keeps the warning chosen there but always
        // gets this hint.
        if (3 == fromTag) {
            hintText.set(mContext.getString(R.string.scan_des_show));
        }
        ((RelativeLayout.LayoutParams) binding.codeText.getLayoutParams()).topMargin = (int)
                ((DensityUtils.getScreenHeight(mContext) - DensityUtils.dip2px(mContext, 48.0F) - DensityUtils.getScreenWidth(mContext) * 3.0F / 4.0F) * 2.0F / 5.0F - DensityUtils.dip2px(mContext, topMargin));
    }


    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_manual_input:
                // With a pick code, the manual screen receives the code and send type, so it
                // enforces that number and pre-fills it when sendType is 3. Without one, it loads
                // the order list instead.
                if (TextUtils.isEmpty(pickGoodNo)) {
                    OrderScanByHandActivity.startForResult(mContext, 0);
                } else {
                    OrderScanByHandActivity.startWithOrderNumber(mContext, pickGoodNo, sendType, 0);
                }
                break;

            case R.id.back_btn:
                mContext.finish();
                break;

            case R.id.btn_open_light:
                // The first tap turns the light on, since initViews sets the label to the
                // open-light text.
                if (mContext.getString(R.string.open_light).equals(lightText.get())) {
                    CameraManager.getInstance().turnOnLight();
                    lightText.set(mContext.getString(R.string.close_light));
                } else {
                    CameraManager.getInstance().turnOffLight();
                    lightText.set(mContext.getString(R.string.open_light));
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Completes the order given by the pickNumber argument, not by the pickGoodNo field.
     */
    public void submitPickGood(String pickNumber) {
        if (!CommonUtils.isNetworkConnected(this.mContext)) {
            Toast.makeText(this.mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("merchantStaffId", staffManager.getMerchantStaffId());
        paramsMap.put("pickGoodNo", pickNumber);
        Map<String, String> postParams = ApiRequests.buildRequestParams(mContext, paramsMap);
        String requestPath = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchantOrder/updateOrderStatusToComplete.do");

        // one handler serves as both the result and the error listener
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onSuccess(DefaultResponse response) {
                showSuccessAndFinish();
            }

            @Override
            public void onError(String code, String message) {
                ScanOrderViewModel.this.mContext.dismissProgress();
                Toast.makeText(ScanOrderViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
                // On error the server message is shown and the scan screen closes, whereas the
                // manual input screen stays open after a failed submit.
                ScanOrderViewModel.this.mContext.finish();
            }

            @Override
            public void onFinished() {
                ScanOrderViewModel.this.mContext.dismissProgress();
            }
        };

        ApiRequest request = new ApiRequest(
                Request.Method.POST,
                requestPath,
                DefaultResponse.class,
                handler,
                handler
        );
        executeRequest(request.setParams(postParams));
    }

    private void showSuccessAndFinish() {
        String toastContent;
        // Only 3 gets the pick-up message; every other value, including 0, gets the delivery
        // message, unlike ManualOrderInputViewModel's generic fallback.
        if (sendType == 3) {
            toastContent = mContext.getString(R.string.ziti_order_success);
        } else {
            toastContent = mContext.getString(R.string.delivery_order_success);
        }
        Toast.makeText(mContext, toastContent, Toast.LENGTH_LONG).show();
        mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }

    /**
     * Posts the scanned text as recommendCode; no staff id is sent with this request.
     */
    public void queryMerchantByCode(String code) {
        if (!CommonUtils.isNetworkConnected(this.mContext)) {
            Toast.makeText(this.mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("recommendCode", code);

        Map<String, String> postParams = ApiRequests.buildRequestParams(mContext, paramsMap);
        String requestPath = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchant/getMerchantInfoByRCode.do");

        // one handler serves as both the result and the error listener
        ResponseHandler<MerchantScanResponse> handler = new ResponseHandler<MerchantScanResponse>(mContext) {
            @Override
            public void onSuccess(MerchantScanResponse response) {
                handleMerchantResult(response);
            }

            @Override
            public void onError(String code, String message) {
                ScanOrderViewModel.this.mContext.dismissProgress();
                // Shows a fixed error string rather than the server's message, then closes the
                // screen.
                Toast.makeText(ScanOrderViewModel.this.mContext, R.string.error_get_merchantinfo,
                        Toast.LENGTH_SHORT).show();
                ScanOrderViewModel.this.mContext.finish();
            }

            @Override
            public void onFinished() {
                ScanOrderViewModel.this.mContext.dismissProgress();
            }
        };

        ApiRequest request = new ApiRequest(
                Request.Method.POST,
                requestPath,
                MerchantScanResponse.class,
                handler,
                handler
        );
        executeRequest(request.setParams(postParams));
    }

    private void handleMerchantResult(MerchantScanResponse response) {
        // Each level of the response is null-checked before the merchant fields are read.
        if (null != response && null != response.getBody() && null
                != response.getBody().getResult()) {
            // The merchant id is turned into a String by concatenation; the remaining fields are
            // passed through as returned.
            PerfectInformActivity.start(
                    mContext,
                    1,
                    staffManager.getMerchantStaffId(),
                    response.getBody().getResult().getMerchantId() + "",
                    response.getBody().getResult().getMerchantName(),
                    response.getBody().getResult().getProvinceCode(),
                    response.getBody().getResult().getCityCode(),
                    response.getBody().getResult().getRegionCode(), false);
        } else {
            // Prefers the server's body message and falls back to the fixed error string when it
            // is missing or empty.
            String toastContent = null;
            if (null != response && null != response.getBody()) {
                toastContent = response.getBody().getMessage();
            }
            if (TextUtils.isEmpty(toastContent)) {
                toastContent = mContext.getString(R.string.error_get_merchantinfo);
            }
            Toast.makeText(mContext, toastContent, Toast.LENGTH_SHORT).show();
        }

        // Runs on both branches, so the scan screen closes after starting PerfectInformActivity or
        // after the failure toast.
        mContext.finish();
    }
}
