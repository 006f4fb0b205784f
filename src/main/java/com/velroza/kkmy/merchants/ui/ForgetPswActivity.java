/*
 * Runs the phone verification step of password recovery. The user enters a phone number, requests
 * an SMS code and types it. Once the server accepts the code, ResetPswActivity is opened with the
 * number. The phone field is pre-filled from the account extra when that is a valid phone number,
 * otherwise from the device. Sending and checking the code are both POSTs to the gateway with
 * verifyType 8. A successful send locks the code button for 60 seconds; the countdown ticks on a
 * background executor and is drawn on the main thread through countDownHandler. MaxLengthWatcher
 * caps both inputs.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.UpdateResponse;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.ToastUtil;
import com.sollavex.myclinic.ui.widget.LineEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ForgetPswActivity extends BaseActivity implements View.OnClickListener {

    private Button backBtn;
    private TextView titleTv;
    private LineEditText phoneEt;
    private EditText codeEt;
    private Button getCodeBtn;
    private Button confirmBtn;
    /**
     * Caller-supplied account, used only to pre-fill the phone field when it parses as a phone
     * number; it may stay null.
     */
    private String account;
    /**
     * Created anew by each startCountDown and shut down by stopCountDown or onDestroy.
     */
    private ScheduledExecutorService countDownExecutor;
    /**
     * Seconds left before another code may be requested. The executor thread decrements it, the
     * main thread reads it, and it is reset to 60 when the countdown ends.
     */
    private int countDown = 60;
    /**
     * True while a send-code request is in flight, so repeated taps don't send another. Every
     * handler callback clears it.
     */
    private boolean requesting;

    @Override
    protected void initViews() {
        readAccountExtra();
    }

    private void readAccountExtra() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        account = intent.getStringExtra("account");
    }

    @Override
    protected void initData() {
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.forget_psw);

        backBtn = (Button) findViewById(R.id.back_btn);
        titleTv = (TextView) findViewById(R.id.title_tv);
        phoneEt = (LineEditText) findViewById(R.id.write_pho_num);
        codeEt = (EditText) findViewById(R.id.identify_num);
        getCodeBtn = (Button) findViewById(R.id.identify_bt);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    protected void initListeners() {
        titleTv.setText(getString(R.string.phone_verify));
        backBtn.setOnClickListener(this);
        getCodeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        phoneEt.addTextChangedListener(new MaxLengthWatcher(0));
        codeEt.addTextChangedListener(new MaxLengthWatcher(1));
        // Pre-filling runs after the watcher is attached, so a prefilled number longer than 11
        // characters is also cut back.
        fillPhone();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.identify_bt:
                // checkPhone shows its own toast on failure, so the click just ends here.
                if (!checkPhone()) {
                    break;
                }
                // After a successful send, the disabled button keeps further taps out until the
                // countdown ends.
                if (!requesting) {
                    requestSmsCode(phoneEt.getText().toString().trim());
                }
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.confirm_btn:
                submitVerify();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Checks run in order: phone, then empty code, then length. For example, code "12345" passes
     * the empty check and fails at length 5 < 6. With the watcher capping the field at 6, an
     * accepted code has exactly 6 characters after trimming.
     */
    private void submitVerify(){
        if (!checkPhone()) {
            return;
        }
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.code_et_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (code.length() < 6) {
            Toast.makeText(this, R.string.verify_code_error, Toast.LENGTH_SHORT).show();
            return;
        }
        verifySms(phoneEt.getText().toString().trim(), code);
    }

    private void verifySms(String mobile,String smsCode) {
        // The network check comes before showProgress, so no spinner appears when offline.
        if (!CommonUtils.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(null, null, true);
        Map<String, Object> bodyValueMap = new HashMap<String, Object>();
        // Uses the same verifyType value as requestSmsCode.
        bodyValueMap.put("verifyType", "8");
        bodyValueMap.put("mobile", mobile);
        bodyValueMap.put("smsCode", smsCode);

        Map<String, String> params = ApiRequests.buildRequestParams(this, bodyValueMap);
        String baseUrl = ServerUrls.buildGatewayUrlNoParams(this, "/userInfos/validateSms.html");
        Logger.log("com.velroza.kkmy", "验证url= "+baseUrl);
        ResponseHandler<DefaultResponse> responseHandler = new ResponseHandler<DefaultResponse>(this) {
            @Override
            public void onSuccess(DefaultResponse response) {
                // The reset screen receives the number from the field under the staffTel key. This
                // activity is not finished, so it stays below the reset screen in the back stack.
                Intent intent = new Intent(ForgetPswActivity.this, ResetPswActivity.class);
                intent.putExtra("staffTel",phoneEt.getText().toString().trim());
                startActivity(intent);
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                // The server's message is shown as is.
                Toast.makeText(ForgetPswActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        };

        executeRequest(new ApiRequest(Request.Method.POST, baseUrl, DefaultResponse.class, responseHandler,
                responseHandler).setParams(params));
    }

    private void requestSmsCode(String mobile) {
        if (!CommonUtils.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the request goes out, so taps made while it is pending are ignored by
        // onClick.
        requesting = true;
        showProgress(null, null, true);
        Map<String, Object> bodyValueMap = new HashMap<String, Object>();
        bodyValueMap.put("mobile", mobile);
        bodyValueMap.put("verifyType", "8");
        Map<String, String> params = ApiRequests.buildRequestParams(this, bodyValueMap);
        ResponseHandler<UpdateResponse> responseListener = new ResponseHandler<UpdateResponse>(this) {

            @Override
            public void onSuccess(UpdateResponse response) {
                Logger.log("ForgetPswActivity", "response:" + response);
                requesting = false;
                // The countdown starts only after the server confirms the send; dismissing the
                // spinner is left to onFinished.
                startCountDown();
            }

            @Override
            public void onError(String code, String message) {
                requesting = false;
                dismissProgress();
                ToastUtil.show(ForgetPswActivity.this, message);
            }

            @Override
            public void onFinished() {
                requesting = false;
                dismissProgress();
            }

        };
        String baseUrl = ServerUrls.buildGatewayUrlNoParams(this, "/userInfos/sendSms.html");
        executeRequest(new ApiRequest(Request.Method.POST, baseUrl, UpdateResponse.class, responseListener,
                responseListener).setParams(params));
    }

    /**
     * The trimmed text must be non-empty and pass isPhoneNumber; each failure shows its own toast
     * and returns false.
     */
    private boolean checkPhone() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, getString(R.string.phone_et_hint), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!CommonUtils.isPhoneNumber(phone)) {
            Toast.makeText(this, getString(R.string.user_format_err), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void fillPhone() {
        String phone = null;
        // An empty account, or one that isn't a valid phone number, falls back to
        // CommonUtils.getPhoneNumber.
        if (!TextUtils.isEmpty(account) && CommonUtils.isPhoneNumber(account)) {
            phone = account;
        } else {
            phone = CommonUtils.getPhoneNumber(this);
        }
        phoneEt.setText(phone);
    }

    private void startCountDown() {
        ToastUtil.show(this, getString(R.string.getcode_success_string));
        // A new single-thread executor per countdown: the first tick comes after 1 second, then
        // one every second.
        countDownExecutor = Executors.newSingleThreadScheduledExecutor();
        countDownExecutor.scheduleWithFixedDelay(new CountDownTask(), 1, 1, TimeUnit.SECONDS);
        // Shows the full 60 at once because the first tick only arrives a second later.
        getCodeBtn.setText(String.format(getString(R.string.count_down_re_verify), countDown));
        getCodeBtn.setTextColor(getResources().getColor(R.color.line5));
        getCodeBtn.setBackgroundResource(R.drawable.icon_register_code_press);
        // The button stays disabled until stopCountDown re-enables it.
        getCodeBtn.setEnabled(false);
    }

    private void stopCountDown() {
        if (countDownExecutor != null && !countDownExecutor.isShutdown()) {
            countDownExecutor.shutdown();
        }

        getCodeBtn.setEnabled(true);
        getCodeBtn.setText(R.string.get_code_again);
        getCodeBtn.setBackgroundResource(R.drawable.icon_register_code_press);
        getCodeBtn.setTextColor(getResources().getColor(R.color.line5));
        // Resets the counter so the next countdown starts again from 60.
        countDown = 60;
    }

    /**
     * Created as a field while the activity is built on the main thread, this Handler runs
     * handleMessage on that thread. It is how the executor's ticks reach the views: what 0 redraws
     * the remaining seconds and what 1 ends the countdown.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 0:
                getCodeBtn.setText(String.format(getString(R.string.count_down_re_verify),
                        countDown));
                break;
            case 1:
                stopCountDown();
                break;
            default:
                break;
            }
        }
    };

    private class CountDownTask implements Runnable {

        @Override
        public void run() {
            Log.d("com.velroza.kkmy", "totalTime=============");
            // Starting from 60, the first tick leaves 59 and redraws. The sixtieth tick reaches 0
            // and sends message 1, about 60 seconds after startCountDown.
            countDown--;
            if (countDown > 0) {
                countDownHandler.obtainMessage(0).sendToTarget();
            } else {
                countDownHandler.obtainMessage(1).sendToTarget();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so the task no longer posts messages once the screen is destroyed.
        if (countDownExecutor != null && !countDownExecutor.isShutdown()) {
            countDownExecutor.shutdown();
        }
    }

    // mode 0 limits the phone number to 11 characters, mode 1 the verification code to 6
    private class MaxLengthWatcher implements TextWatcher {
        /**
         * 0 selects the phone limit and 1 the code limit; any other value does nothing.
         */
        private int mode;

        public MaxLengthWatcher(int mode) {
            this.mode = mode;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            switch (mode) {
                case 0:
                    if (text.length() > 11) {
                        Toast.makeText(ForgetPswActivity.this,
                                getString(R.string.user_format_err), Toast.LENGTH_SHORT)
                                .show();
                        // Deletes the character at index 11, the twelfth one. Changing the
                        // Editable calls this watcher again, so pasted text of 14 characters is
                        // cut back one character per call until 11 remain, with a toast each time.
                        s.delete(11, 12);
                    }
                    break;
                case 1:
                    if (text.length() > 6) {
                        Toast.makeText(ForgetPswActivity.this, getString(R.string.verify_lage),
                                Toast.LENGTH_SHORT).show();
                        // Same approach with index 6: a seventh character is removed, and longer
                        // pasted text is trimmed one character per recursive call down to 6.
                        s.delete(6, 7);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
