/*
 * Drives the screen that binds a new mobile number to the merchant account through an SMS
 * verification code. The user enters a number and taps get-code, and sendSmsCode posts it to the
 * gateway. The code returned in the response is kept in expectedSmsCode and starts a 60-second
 * countdown. On confirm, validateForm checks the number and that the typed code matches the kept
 * one, and bindMobile posts the number, uid and code. The countdown runs on a single-thread
 * scheduled executor and hands each tick to countdownHandler, which updates the observable fields
 * bound to the button label and colours.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.SmsResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.AccountCenterActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.WritePhoneNumBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.util.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ModifyMobileViewModel extends BaseViewModel {

    public TitleBarViewModel titleBar;
    private EditText phoneEdit;
    private EditText codeEdit;
    private MerchantInfoStore userInfoStore;

    private String savedPhone;
    private boolean hasBoundPhone;
    /**
     * True while an SMS request is in flight; the get-code click is ignored until a callback
     * clears it, so repeated taps send no duplicate requests.
     */
    private boolean smsRequesting;
    /**
     * Code returned by the SMS endpoint; validateForm compares the typed code with it and
     * bindMobile sends it as smsCode.
     */
    private String expectedSmsCode = "";
    /**
     * Created anew by each startCountdown, and shut down by resetCountdown or by CountdownTask
     * once the activity is finishing.
     */
    private ScheduledExecutorService countdownExecutor;
    /**
     * Read from the "from" intent extra, defaulting to 0.
     */
    private int sourceFrom;

    /**
     * Seconds remaining in the resend countdown; CountdownTask decrements it and resetCountdown
     * restores it to 60.
     */
    private int secondsLeft = 60;

    public ObservableField<String> getCodeText;
    /**
     * Both visibility fields hold View.VISIBLE or View.GONE, and setupViews sets them together
     * from whether a phone number is stored.
     */
    public ObservableField<Integer> unboundMobileVisible;
    public ObservableField<Integer> boundMobileVisible;

    public ObservableField<Integer> phoneClearVisible;
    public ObservableField<Integer> codeClearVisible;
    public ObservableField<Integer> buttonBackgroundColor;
    public ObservableField<Integer> buttonTextColor;
    /**
     * Set false while the countdown runs and set back to true by resetCountdown, together with the
     * button colours.
     */
    public ObservableField<Boolean> verifyButtonEnabled;

    public ModifyMobileViewModel(BaseActivity activity, WritePhoneNumBinding binding) {
        super(activity);

        getCodeText = new ObservableField<>(mContext.getString(R.string.get_verify_code));
        unboundMobileVisible = new ObservableField<>(View.GONE);
        boundMobileVisible = new ObservableField<>(View.GONE);
        phoneClearVisible = new ObservableField<>(View.GONE);
        codeClearVisible = new ObservableField<>(View.GONE);
        buttonBackgroundColor = new ObservableField<>(mContext.getResources().getColor(R.color.bg_blue));
        buttonTextColor = new ObservableField<>(mContext.getResources().getColor(R.color.white));
        verifyButtonEnabled = new ObservableField<>(true);

        titleBar = new TitleBarViewModel(activity);
        titleBar.title.set(mContext.getResources().getString(R.string.modify_mobile_phone));
        phoneEdit = binding.writePhoneEdit;
        codeEdit = binding.identifyNumEdit;

        userInfoStore = new MerchantInfoStore(activity);

        // Only the intent is read here. setupViews is public and not called by the constructor, so
        // the back listener, the text watchers and hasBoundPhone are set only once the owner calls
        // it.
        loadFromIntent();
    }

    private void loadFromIntent() {
        Intent intent = mContext.getIntent();
        sourceFrom = intent.getIntExtra("from", 0);
    }

    public void setupViews() {
        // An empty stored tel means no phone is bound: both sections are hidden and hasBoundPhone
        // is false.
        savedPhone = userInfoStore.getTel();
        if (TextUtils.isEmpty(savedPhone)) {
            unboundMobileVisible.set(View.GONE);
            boundMobileVisible.set(View.GONE);
            hasBoundPhone = false;
        } else {
            unboundMobileVisible.set(View.VISIBLE);
            boundMobileVisible.set(View.VISIBLE);
            hasBoundPhone = true;
        }
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                CommonUtils.getVersionCode(mContext);
                mContext.finish();
            }
        });

        // Both watchers only toggle their matching clear icon: it appears as soon as the field has
        // text and hides again when the field is emptied.
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearVisibility(s, phoneClearVisible);
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearVisibility(s, codeClearVisible);
            }
        });
    }

    private void updateClearVisibility(Editable s, ObservableField<Integer> clearVisible) {
        if (!TextUtils.isEmpty(s.toString())) {
            clearVisible.set(View.VISIBLE);
        } else {
            clearVisible.set(View.GONE);
        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.phone_iv: {
                phoneEdit.setText("");
                break;
            }
            case R.id.identify_iv: {
                codeEdit.setText("");
                break;
            }
            case R.id.tv_identify: {
                // The phone is validated first, so a bad number still shows its toast; the
                // smsRequesting check then drops taps while a send is pending.
                if (validatePhone() && !smsRequesting) {
                    String phoneNum = phoneEdit.getText().toString();
                    sendSmsCode(phoneNum);
                }
                break;
            }
            case R.id.confirm_btn: {
                // validateForm rechecks the phone format as well as the code, and bindMobile then
                // reads the number from the field again.
                if (validateForm()) {
                    bindMobile();
                }

                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns false with a toast for an empty number or one that CommonUtils.isPhoneNumber
     * rejects; each case has its own message.
     */
    private boolean validatePhone() {
        String phoneNum = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(mContext, mContext.getString(R.string.phone_et_hint), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!CommonUtils.isPhoneNumber(phoneNum)) {
            Toast.makeText(mContext, mContext.getString(R.string.user_format_err), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean validateForm() {
        if (!validatePhone()) {
            return false;
        }

        String inputCode = codeEdit.getText().toString();
        if (TextUtils.isEmpty(inputCode)) {
            Toast.makeText(mContext, R.string.code_et_hint, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Both conditions must hold: at least 6 characters and an exact match with the code
            // from the SMS response. For example, a typed "12345" fails on length, and "654321"
            // against a returned "123456" fails the match.
            if (inputCode.length() >= 6 && isSmsCodeMatch(expectedSmsCode)) {
                return true;
            } else {
                Toast.makeText(mContext, R.string.verify_code_error, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    private void sendSmsCode(final String phoneNum) {
        // Set before the request so that a second tap during the network call is ignored; every
        // callback below resets it.
        smsRequesting = true;
        mContext.showProgress(null, null, true);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", phoneNum);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/sendSmsForValidate.html");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, paramMap);
        ResponseHandler handler = new ResponseHandler(mContext){
            @Override
            public void onSuccess(Object response) {
                handleSmsResponse((SmsResponse) response);
            }

            public void handleSmsResponse(SmsResponse response) {
                smsRequesting = false;
                // The countdown starts only when the response body carries a result; otherwise the
                // flag clears and the kept code stays unchanged.
                if(response.getBody().getResult() != null){
                    expectedSmsCode = response.getBody().getResult().getSmsCode();
                    startCountdown();
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                smsRequesting = false;
                ModifyMobileViewModel.this.mContext.dismissProgress();
                ToastUtil.show(ModifyMobileViewModel.this.mContext, errMsg);
            }

            @Override
            public void onFinished() {
                smsRequesting = false;
                ModifyMobileViewModel.this.mContext.dismissProgress();
            }
        };
        // the same handler serves as success and error listener
        executeRequest(new ApiRequest(Request.Method.POST, url, SmsResponse.class, handler, handler).setParams(requestParams));
    }

    private void startCountdown() {
        ToastUtil.show(mContext, mContext.getResources().getString(R.string.getcode_success_string));
        // The first tick fires after one second, then one second after each run ends. The label is
        // set from secondsLeft right away, so it shows 60 before the first tick.
        countdownExecutor = Executors.newSingleThreadScheduledExecutor();
        countdownExecutor.scheduleWithFixedDelay(new CountdownTask(), 1, 1, TimeUnit.SECONDS);
        getCodeText.set(String.format(mContext.getResources().getString(R.string.count_down_re_verify), secondsLeft));
        buttonBackgroundColor.set(mContext.getResources().getColor(R.color.color_3));
        buttonTextColor.set(mContext.getResources().getColor(R.color.color_4));
        // Greys the button with the color_3 and color_4 resources and marks it disabled;
        // resetCountdown restores all three.
        verifyButtonEnabled.set(false);
    }

    private void resetCountdown() {
        if (countdownExecutor != null && !countdownExecutor.isShutdown()) {
            countdownExecutor.shutdown();
        }
        verifyButtonEnabled.set(true);
        getCodeText.set(mContext.getResources().getString(R.string.get_code_again));
        buttonTextColor.set(mContext.getResources().getColor(R.color.white));
        buttonBackgroundColor.set(mContext.getResources().getColor(R.color.bg_blue));

        // Restoring 60 lets the next startCountdown run a full countdown again.
        secondsLeft = 60;
    }

    private boolean isSmsCodeMatch(String expectedCode){
        // Plain, case-sensitive string equality against the code the server returned.
        if(expectedCode.equals(codeEdit.getText().toString())){
            return true;
        }

        return false;
    }

    private void bindMobile(){
        showProgress(null, true);
        Map<String,Object> paramMap = new HashMap<>();
        final String phone = phoneEdit.getText().toString();
        paramMap.put("mobile", phone);
        paramMap.put("uId", userInfoStore.getUid());
        // Sends the server-issued code; validateForm has already confirmed that the typed code
        // equals it.
        paramMap.put("smsCode", expectedSmsCode);
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, paramMap);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/bindMobile.html");

        ResponseHandler handler = new ResponseHandler(mContext){
            @Override
            public void onSuccess(Object response) {
                handleDefaultResponse((DefaultResponse) response);
            }

            public void handleDefaultResponse(DefaultResponse response) {
                // phone was captured as final before the request, so the number saved is the one
                // that was sent, even if the field changes while waiting.
                onBindSuccess(phone);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                ModifyMobileViewModel.this.dismissProgress();
                Toast.makeText(ModifyMobileViewModel.this.mContext, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                ModifyMobileViewModel.this.dismissProgress();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(requestParams));
    }

    private void onBindSuccess(String phone) {
        Toast.makeText(mContext, mContext.getString(R.string.modify_bind_success), Toast.LENGTH_LONG).show();
        // Stores the new tel and marks the phone as verified with 1 before opening the account
        // center.
        userInfoStore.setTel(mContext, phone);
        userInfoStore.setVerifyPhone(mContext, 1);

        AccountCenterActivity.start(mContext);
    }

    /**
     * Only RESULT_OK for request code 10 is handled: it passes RESULT_OK on to this screen's
     * caller and closes the screen. Other results are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data){
        if(resultCode == Activity.RESULT_OK && requestCode == 10){
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 0 is a tick that refreshes the label with the new secondsLeft; what 1 means
                // the countdown ended and the button is reset.
                case 0:
                    getCodeText.set(String.format(mContext.getResources().getString(R.string.count_down_re_verify), secondsLeft));
                    break;
                case 1:
                    resetCountdown();
                    break;
            }
        }
    };


    private class CountdownTask implements Runnable {

        @Override
        public void run() {
            // Stops the executor once the activity is finishing, so no more ticks are posted and
            // secondsLeft is not decremented.
            if (mContext.isFinishing()) {
                countdownExecutor.shutdown();
                return;
            }
            // Trace from 60: the first run makes it 59 and sends a tick; the sixtieth run reaches
            // 0 and sends message 1, about 60 seconds after the code arrived.
            secondsLeft--;

            if(secondsLeft > 0){
                countdownHandler.obtainMessage(0).sendToTarget();
            }else{
                countdownHandler.obtainMessage(1).sendToTarget();
            }
        }
    }

}
