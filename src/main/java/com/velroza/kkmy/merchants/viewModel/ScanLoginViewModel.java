/*
 * Confirms a login that was started by scanning a QR code, using the code and account details
 * passed in the intent. The constructor reads the extras and then creates the merchant store while
 * setting the title and merchant name. submitLogin posts the code with the session and user ids,
 * adding account fields when the intent's type is 1. A successful reply closes the screen with
 * RESULT_OK, while the back button closes it without a result.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.SubmitSuccessResponse;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class ScanLoginViewModel extends ViewModel {
    public final ObservableField<String> titleText = new ObservableField<String>();
    public final ObservableField<String> infoText = new ObservableField<String>();

    /**
     * Type 1 selects the account-code variant of the request; any other value, including the
     * default 0, sends the plain variant.
     */
    private int type;
    private String lqCode;
    private String accountCode;
    private int payActType, accountType;

    private MerchantInfoStore userInfo;

    public ScanLoginViewModel(BaseActivity context) {
        super(context);
        readIntent();
        bindView();
    }

    private void readIntent() {
        final Intent intent = mContext.getIntent();
        // With no intent, every field keeps its default, so type 0 and null codes reach
        // submitLogin.
        if (intent == null) {
            return;
        }
        type = intent.getIntExtra("type", 0);
        lqCode = intent.getStringExtra("lqCode");
        accountCode = intent.getStringExtra("");
        payActType = intent.getIntExtra("payActType", 0);
        accountType = intent.getIntExtra("accountType", 0);
    }

    private void bindView() {
        // The store is created here rather than in readIntent, so submitLogin needs bindView to
        // have run, which the constructor ensures.
        userInfo = new MerchantInfoStore(mContext);

        titleText.set(mContext.getString(R.string.title_scan_login));
        infoText.set(userInfo.getMerchantName());
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;
            case R.id.btn_login:// 点击登录
                submitLogin();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns early with a toast when offline. Otherwise it shows progress and posts the signed
     * parameters to the web endpoint, and the handler closes the dialog.
     */
    private void submitLogin() {

        if (!CommonUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, R.string.no_connector,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userInfo.getMphId());
        params.put("", userInfo.getUid());
        params.put("lqCode", lqCode);
        // The type-1 branch sends code type 2 plus the account code and the payment and account
        // types; every other type sends code type 1 with only the session id, the user id and the
        // scanned code.
        if (type == 1) {
            params.put("codeType", 2);
            params.put("", accountCode);
            params.put("payActType", payActType);
            params.put("accountType", accountType);
        } else {
            params.put("codeType", 1);
        }
        Map<String, String> headerParams = RequestSigner.buildParams(mContext, params);
        String url = UrlBuilder.getWebUrl(mContext, "/cms/loginQrcode1.json");
        ResponseHandler<SubmitSuccessResponse> handler = new ResponseHandler<SubmitSuccessResponse>(mContext) {
            @Override
            public void onSuccess(SubmitSuccessResponse submitSuccessResponse) {
                // RESULT_OK tells the launching screen that the login was confirmed before this
                // one closes.
                ScanLoginViewModel.this.mContext.setResult(Activity.RESULT_OK);
                ScanLoginViewModel.this.mContext.finish();
            }

            @Override
            public void onFinished() {
                ScanLoginViewModel.this.mContext.dismissProgress();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // On failure the screen stays open, so the user can tap login again after the
                // server's message is shown.
                ScanLoginViewModel.this.mContext.dismissProgress();
                Toast.makeText(ScanLoginViewModel.this.mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        executeRequest(new ApiRequest<SubmitSuccessResponse>(Request.Method.POST, url, SubmitSuccessResponse.class, handler, handler).setParams(headerParams));
    }
}
