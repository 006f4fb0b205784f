/*
 * Backs the account security screen. refresh fills the title bar and the account, phone and
 * rename-count texts from the stored merchant info, and onClick routes each row either to phone
 * binding or to verification. The account, phone and balance rows first query the balance-pay
 * setting from the server and store whether it is open, and only then open their verification
 * screen. The constructor puts nothing on screen, so refresh must be called before the texts
 * appear. onVerifyResult calls it again after a verification returns.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.BalancePayLimitsResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.BindPhoneActivity;
import com.velroza.kkmy.merchants.view.activity.VerifyIndentityActivity;
import com.velroza.kkmy.merchants.view.activity.VerifySmsActivity;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class SafetyCenterViewModel extends BaseViewModel {

    public ObservableField<String> balanceText = new ObservableField<>();
    public ObservableField<String> balanceSubText = new ObservableField<>();

    public ObservableField<Integer> modifyVisibility = new ObservableField<>();
    public ObservableField<Boolean> passwordSet = new ObservableField<>();

    public TitleBarViewModel safetyModel;

    private MerchantInfoStore userManager;

    private boolean hasModifyChances;
    private boolean isOpen;

    public SafetyCenterViewModel(BaseActivity baseActivity) {
        super(baseActivity);
        safetyModel = new TitleBarViewModel(baseActivity);
        // The merchant info store is built on the activity context; every screen value and check
        // below reads from it.
        userManager = new MerchantInfoStore(mContext);

    }

    public void refresh() {
        safetyModel.title.set(mContext.getResources().getString(R.string.center_safety));
        // The back button finishes with RESULT_OK rather than a plain finish, so the calling
        // screen receives a result when the user leaves this way.
        safetyModel.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {

            @Override
            public void onBackClick() {
                finishWithResult();
            }
        });
        balanceText.set(userManager.getAccount());
        // The phone line is filled only when the account counts as bound; otherwise it keeps its
        // earlier value.
        if (CommonUtils.isAccountBound(userManager)) {
            balanceSubText.set(userManager.getTel());
        }
        if (userManager.getUsernameModify() > 0) {
            hasModifyChances = true;
            modifyVisibility.set(View.VISIBLE);
        } else {
            hasModifyChances = false;
            // INVISIBLE rather than GONE keeps the row's layout space when no renames remain.
            modifyVisibility.set(View.INVISIBLE);
        }
        int modifyCount = userManager.getUsernameModify();
        // When renames remain, the account text set above is replaced by a count message. For
        // example, 2 gives the account_has string, then 2, then the modify_count string. With no
        // renames left, the plain account name is shown.
        if (modifyCount > 0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(mContext.getResources().getString(R.string.account_has))
                    .append(modifyCount)
                    .append(mContext.getResources().getString(R.string.modify_count));
            balanceText.set(buffer.toString());
        } else {
            balanceText.set(userManager.getAccount());
        }
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_relative:
                // Renaming needs a remaining count above zero; otherwise only a toast explains the
                // limit.
                if (userManager.getUsernameModify() > 0) {
                    // A row goes on to verification only when a phone number is stored and
                    // verifyPhone is 1. Otherwise the bind-phone screen opens with the row's type
                    // code, from 1 to 4.
                    if (!TextUtils.isEmpty(userManager.getTel()) && userManager.getVerifyPhone() == 1) {
                        checkBalanceLimit(1);
                    } else {
                        BindPhoneActivity.start(mContext, 1);
                    }
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.modify_times_limited_str), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.phone_relative:
                if (!TextUtils.isEmpty(userManager.getTel()) && userManager.getVerifyPhone() == 1) {
                    checkBalanceLimit(2);
                } else {
                    BindPhoneActivity.start(mContext, 2);
                }
                break;
            case R.id.balance_relative:
                if (!TextUtils.isEmpty(userManager.getTel()) && userManager.getVerifyPhone() == 1) {
                    checkBalanceLimit(3);
                } else {
                    BindPhoneActivity.start(mContext, 3);
                }
                break;
            case R.id.pass_relative:
                if (!TextUtils.isEmpty(userManager.getTel()) && userManager.getVerifyPhone() == 1) {
                    // The password row skips the balance-pay query and opens SMS verification
                    // directly with type 4.
                    VerifySmsActivity.start(mContext, "type", 4);
                } else {
                    BindPhoneActivity.start(mContext, 4);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only RESULT_OK together with request code 10 or 20 triggers a refresh; all other
     * combinations are ignored.
     */
    public void onVerifyResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    refresh();
                    break;
                case 20:
                    refresh();
                    break;
            }
        }
    }

    // Loads the balance-pay setting, then opens the verification screen for the given type
    private void checkBalanceLimit(final int type) {
        // The type is final so the response handler can pass it on. The progress indicator shown
        // here is dismissed in both onError and onFinished.
        cancelRequest(this);
        showProgress(null, true);

        Map<String, Object> bizParamsMap = new HashMap<>();

        bizParamsMap.put("uId", userManager.getUid());

        Map<String, String> queries = ApiRequests.buildRequestParams(mContext, bizParamsMap);

        // The uid is the only business parameter; ApiRequests builds the string map that is sent
        // as the POST parameters.
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/queryUserBlanacePay.html");

        ResponseHandler<BalancePayLimitsResponse> handler = new ResponseHandler<BalancePayLimitsResponse>(mContext) {

            @Override
            public void onSuccess(BalancePayLimitsResponse response) {
                handleLimitResponse(response, type);
            }

            @Override
            public void onError(String code, String message) {
                SafetyCenterViewModel.this.dismissProgress();
                // On error, the server's message is shown as a toast and no screen opens.
                Toast.makeText(SafetyCenterViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                SafetyCenterViewModel.this.dismissProgress();
            }
        };

        executeRequest(new ApiRequest(Request.Method.POST,
                url, BalancePayLimitsResponse.class,
                handler, handler).setParams(queries));
    }

    private void handleLimitResponse(BalancePayLimitsResponse response, int type) {
        // A missing body or result returns without opening a screen and without changing the
        // stored flag.
        if (response.getBody() == null ||
                response.getBody().getResult() == null) {
            return;
        }
        isOpen = response.getBody().getResult().is_open();
        // The open flag is saved as the has-pay-password setting before the next screen starts.
        userManager.setHasPayPassword(isOpen);

        // Types 1 and 2 open identity verification and type 3 opens SMS verification; type 4 never
        // reaches this method.
        switch (type) {
            case 1:
                VerifyIndentityActivity.start(mContext, "type", 1);
                break;
            case 2:
                VerifyIndentityActivity.start(mContext, "type", 2);
                break;
            case 3:
                VerifySmsActivity.start(mContext, "type", 3);
                break;
        }
    }

    /**
     * The result is set before finish so that it is delivered to the screen that started this one.
     */
    public void finishWithResult() {
        mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }
}
