/*
 * Runs a phone-number sign-up screen as a chain of network steps: request an SMS code, validate
 * the code the user typed, submit the registration, then log in with the same phone number and
 * password. Each step is a POST whose parameters are built by ApiRequests.buildRequestParams and
 * sent through executeRequest. Each success handler starts the next step, so verifySmsCode,
 * doRegister and loginAfterRegister run only in that order. A scheduled executor ticks a 60-second
 * resend countdown on a background thread and posts messages to the handler, which relabels or
 * resets the code button. The confirm button follows the agreement checkbox, and area extras from
 * the intent fill the city field.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.EditTextFocusListener;
import com.velroza.kkmy.merchants.listener.LoadCallback;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.LoginHelper;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.UpdateResponse;
import com.velroza.kkmy.merchants.service.SettingService;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.Analytics;
import com.sollavex.myclinic.util.ToastUtil;
import com.sollavex.myclinic.ui.HomeActivity;
import com.sollavex.myclinic.ui.widget.LineEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private MerchantInfoStore merchantInfo;
    private SettingPreferences settings;
    private LineEditText phoneEdit, passwordEdit, verifyCodeEdit;
    private EditText passwordAgainEdit, cityEdit;
    /**
     * Seconds left before another SMS code can be requested. CountdownTask decrements it off the
     * main thread, and stopCountdown puts it back to 60 so the next countdown starts full.
     */
    private int countdownSeconds = 60;
    private Button getCodeButton, confirmButton, backButton, agreeProtocolButton;
    private TextView titleView;
    private CheckBox agreeCheckBox;
    private View passwordAgainLine, line5View;
    private int provinceCode, cityCode;
    private String cityName, addrsName;
    /**
     * Each startCountdown creates a new executor here. stopCountdown or onDestroy shuts it down.
     */
    private ScheduledExecutorService countDownExecutor;
    private final int requestTypeSms = 1;
    /**
     * True while a sendSms request is in flight. onClick checks it so that repeated taps on the
     * code button do not send a second request. The response callbacks clear it.
     */
    private boolean isRequestingCode;
    private String recommendCode;

    /**
     * Largest number of characters the phone watcher keeps, and the length the toast warning is
     * measured against.
     */
    private final int phoneLength = 11;

    /**
     * Copies the city and area extras and shows them in cityEdit. When addrsName equals cityName
     * only one is shown; otherwise both are joined with a space, e.g. "A" and "B" give "A B". With
     * no intent or no extras it returns and leaves the field and codes unchanged.
     */
    private void readAreaExtras() {
        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        cityName = intent.getExtras().getString("cityName");
        provinceCode = intent.getExtras().getInt("provinceCode");
        cityCode = intent.getExtras().getInt("cityCode");
        addrsName = intent.getExtras().getString("addrsName");

        if (addrsName.equals(cityName)) {
            cityEdit.setText(cityName);
        } else {
            cityEdit.setText(addrsName + " " + cityName);
        }

    }

    @Override
    protected void initViews() {
        // Both stores are created before readAreaExtras runs, so they exist for the rest of the
        // lifecycle.
        merchantInfo = new MerchantInfoStore(this);
        settings = new SettingPreferences(this);
        readAreaExtras();
    }

    @Override
    protected void initData() {
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.register);
        agreeProtocolButton = (Button) findViewById(R.id.btn_agree_protocol);
        confirmButton = (Button) findViewById(com.sollavex.kkmy.R.id.btn_confirm);
        phoneEdit = (LineEditText) findViewById(R.id.et_phone);
        passwordEdit = (LineEditText) findViewById(R.id.et_input_password);
        passwordAgainEdit = (EditText) findViewById(R.id.et_input_password_again);
        cityEdit = (EditText) findViewById(R.id.resident_city);
        verifyCodeEdit = (LineEditText) findViewById(R.id.et_verify_code);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        backButton = (Button) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.title_tv);
        agreeCheckBox = (CheckBox) findViewById(R.id.btn_agree);
        passwordAgainLine = findViewById(R.id.view_line4);
        line5View = findViewById(R.id.view_line5);

        // onTextChanged shows a warning once the trimmed text is longer than 11. afterTextChanged
        // deletes the single character at index 11, so typing a 12th digit is undone. That delete
        // fires the watcher again at length 11, which changes nothing.
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > phoneLength) {
                    Toast.makeText(RegisterActivity.this, R.string.phone_error_inform, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > phoneLength) {
                    s.delete(phoneLength, phoneLength + 1);
                }
            }
        });

    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        titleView.setText(getString(R.string.new_register));

        confirmButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        agreeProtocolButton.setOnClickListener(this);
        cityEdit.setOnClickListener(this);

        // Passes the field together with its underline view, so the listener can react to focus
        // changes on the second password field.
        passwordAgainEdit.setOnFocusChangeListener(new EditTextFocusListener(passwordAgainEdit, passwordAgainLine));
        cityEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        // Each toggle enables or disables confirm through updateAgreeState, then records the click
        // for tracking.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateAgreeState(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Prefills the phone field only when CommonUtils.getPhoneNumber returns non-empty text.
        // The length watcher above also applies to this prefilled text.
        String phoneNumber = CommonUtils.getPhoneNumber(this);
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneEdit.setText(phoneNumber);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
        // Confirm only starts the SMS validation chain when every field check passes.
        // validateInputs has already shown a toast for the failing field.
        case com.sollavex.kkmy.R.id.btn_confirm:
            if (validateInputs()) {
                //验证短信验证码
                verifySmsCode();
            }
            break;
        // Runs the same three phone checks as validateInputs: non-empty, exactly 11 characters,
        // then CommonUtils.isPhoneNumber. On the first failure it records the click and returns,
        // skipping the tracking call at the end. A tap while a request is in flight only falls
        // through to tracking.
        case R.id.btn_get_code:
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, R.string.phone_empty_inform, Toast.LENGTH_SHORT).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (phone.length() != 11) {
                Toast.makeText(this, R.string.phone_error_inform, Toast.LENGTH_SHORT).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!CommonUtils.isPhoneNumber(phone)) {
                Toast.makeText(this, R.string.phone_wrong_full, Toast.LENGTH_SHORT).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (isRequestingCode) {
                break;
            }
            requestSmsCode(phone);
            break;
        // Opens the service-rules page shown by ServiceRuleActivity.
        case R.id.btn_agree_protocol:
            startActivity(new Intent(this, ServiceRuleActivity.class));
            break;
        case R.id.back_btn:
            goToLogin();
            break;

        default:
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks, in this order, that the phone is non-empty, has 11 characters and passes
     * isPhoneNumber, then that the code and password are non-empty. It toasts the first failure
     * and returns false, so only one message appears per tap.
     */
    private boolean validateInputs() {
        String phone = phoneEdit.getText().toString().trim();
        String code = verifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.phone_empty_inform, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phone.length() != 11) {
            Toast.makeText(this, R.string.phone_error_inform, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!CommonUtils.isPhoneNumber(phone)) {
            Toast.makeText(this, R.string.phone_wrong_full, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.verifycode_empty_inform, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            Toast.makeText(this, R.string.password_empty_inform, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Sets isRequestingCode before showing progress, then posts the mobile number with verifyType
     * "7". Only onSuccess starts the countdown. On error the dialog is dismissed and the server
     * message is toasted, so the button stays enabled for a retry.
     */
    private void requestSmsCode(String mobile) {
        isRequestingCode = true;
        final int requestType = 7;
        showProgress(null, null, true);
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("mobile", mobile);
        parameters.put("verifyType", String.valueOf(requestType));
        Map<String, String> requestParams = ApiRequests.buildRequestParams(this, parameters);
        ResponseHandler<UpdateResponse> responseHandler = new ResponseHandler<UpdateResponse>(this) {
            @Override
            public void onSuccess(UpdateResponse body) {
                Logger.log("RegisterActivity", "getSmsCode onSuccess");
                startCountdown();
                isRequestingCode = false;
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                ToastUtil.showToast(RegisterActivity.this, message);
            }

            @Override
            public void onFinished() {
                dismissProgress();
                isRequestingCode = false;
            }
        };
        // The same handler is passed twice, as both the success listener and the error listener of
        // the request.
        executeRequest(new ApiRequest(Request.Method.POST, ServerUrls.buildGatewayUrlNoParams(this, "/userInfos/sendSms.html"),
                UpdateResponse.class, responseHandler, responseHandler).withParams(requestParams));
    }

    /**
     * Disables the button and labels it with the full count. It schedules CountdownTask to first
     * run one second later and then every second, e.g. the first tick turns 60 into 59 and posts
     * message 0.
     */
    private void startCountdown() {
        ToastUtil.showToast(this, getString(R.string.getcode_success_string));
        countDownExecutor = Executors.newSingleThreadScheduledExecutor();
        countDownExecutor.scheduleWithFixedDelay(new CountdownTask(), 1, 1, TimeUnit.SECONDS);
        getCodeButton.setText(String.format(getString(R.string.count_down_re_verify), countdownSeconds));
        getCodeButton.setTextColor(getResources().getColor(R.color.line5));
        getCodeButton.setBackgroundResource(R.drawable.icon_register_code_press);
        getCodeButton.setEnabled(false);
    }

    // Ticks once a second; the handler updates the button text or ends the countdown
    private class CountdownTask implements Runnable {

        @Override
        public void run() {
            // Traced from 60: ticks 1 to 59 leave 59 down to 1 and post message 0. The 60th tick
            // reaches 0 and posts message 1, so the handler ends the countdown after about 60
            // seconds.
            countdownSeconds = countdownSeconds - 1;
            if (countdownSeconds > 0) {
                handler.obtainMessage(0).sendToTarget();
            } else {
                handler.obtainMessage(1).sendToTarget();
            }
        }

    }

    /**
     * Reached from the handler on the main thread. It shuts the executor so no further ticks
     * arrive, re-enables the button with the "get code again" label and restores its padding in
     * dp.
     */
    private void stopCountdown() {
        if (countDownExecutor != null && !countDownExecutor.isShutdown()) {
            countDownExecutor.shutdown();
        }

        getCodeButton.setEnabled(true);
        getCodeButton.setText(R.string.get_code_again);
        getCodeButton.setBackgroundResource(R.drawable.icon_register_code_press);
        getCodeButton.setTextColor(getResources().getColor(R.color.line5));
        getCodeButton.setPadding(DensityUtils.dpToPx(this, 15.0F), DensityUtils.dpToPx(this, 5.0F), DensityUtils.dpToPx(this, 15.0F), DensityUtils.dpToPx(this, 5.0F));
        countdownSeconds = 60;
    }

    /**
     * Shutting the executor here stops ticks from posting messages to the handler after the screen
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownExecutor != null && !countDownExecutor.isShutdown()) {
            countDownExecutor.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Posts the phone number and the typed SMS code for server validation. On success it goes
     * straight to doRegister; on error it dismisses progress and toasts the server message.
     */
    private void verifySmsCode() {

        showProgress(null, null, true);
        String phoneNumber = phoneEdit.getText().toString().trim();
        String verifyCode = verifyCodeEdit.getText().toString().trim();

        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("mobile", phoneNumber);
        parameters.put("smsCode", verifyCode);
        Map<String, String> requestParams = ApiRequests.buildRequestParams(this, parameters);

        String url = ServerUrls.buildGatewayUrlNoParams(this, "/userInfos/validateSms.html");
        ResponseHandler<DefaultResponse> responseHandler = new ResponseHandler<DefaultResponse>(this) {
            @Override
            public void onSuccess(DefaultResponse body) {
                Logger.log("RegisterActivity", "checkSmsCode onSuccess");
                doRegister();
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, responseHandler, responseHandler)
                .withParams(requestParams));
    }

    /**
     * Sends the phone number both as mobile and as username, with the trimmed password and
     * recommendCode. On success it broadcasts a staff-center refresh action, toasts, starts
     * loginAfterRegister and records the sign-up. onFinished is empty, so progress is dismissed
     * only by the error path or the login flow.
     */
    private void doRegister() {

        Map<String, Object> parameters = new HashMap<String, Object>();
        String phoneNumber = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        parameters.put("mobile", phoneNumber);
        parameters.put("password", password);
        parameters.put("username", phoneNumber);
        parameters.put("beinvited_recommend_code", recommendCode);
        Map<String, String> requestParams = ApiRequests.buildRequestParams(this, parameters);
        String url = ServerUrls.buildGatewayUrlNoParams(this, "/userInfos/register.html");

        ResponseHandler<UpdateResponse> responseHandler = new ResponseHandler<UpdateResponse>(this) {
            @Override
            public void onSuccess(UpdateResponse body) {
                Logger.log("RegisterActivity", "doRegister onSuccess");

                // Broadcast with the refresh action so that any registered receiver can reload
                // staff data for the new account.
                sendBroadcast(new Intent("com.velroza.kkmy.merchants.refreshStaffCenter"));

                Toast.makeText(RegisterActivity.this, R.string.register_success, Toast.LENGTH_SHORT).show();

                loginAfterRegister();

                Analytics.trackSignUp();
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, UpdateResponse.class, responseHandler, responseHandler)
                .withParams(requestParams));
    }

    /**
     * Created on the first loginAfterRegister and reused after that.
     */
    private LoginHelper loginHelper;

    /**
     * One LoginHelper is reused, and its listener is replaced on every call. Navigation to the
     * home screen happens in onCancel (LoadCallback's success branch, as in LoginActivity): it
     * dismisses progress, starts SettingService with flag 0, opens HomeActivity and finishes this
     * screen. onComplete only shows a progress dialog.
     */
    private void loginAfterRegister() {
        String phoneNumber = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        if (loginHelper == null) {
            loginHelper = new LoginHelper(this);
        }
        loginHelper.setListener(new LoadCallback() {
            @Override
            public void onComplete() {
                showProgress(null, "\u6b63\u5728\u767b\u5f55\u4e2d...", true);
            }

            @Override
            public void onCancel() {
                dismissProgress();
                Toast.makeText(RegisterActivity.this, "\u767b\u5f55\u6210\u529f", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(RegisterActivity.this, SettingService.class);
                intent.putExtra("flag", 0);
                startService(intent);

                HomeActivity.startWithAdDialog(RegisterActivity.this, true);
                finish();

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissProgress();
                Toast.makeText(RegisterActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

            }

        });
        loginHelper.login(phoneNumber, password, true);

    }

    /**
     * Checked turns the protocol text to the accent color and enables confirm. Unchecked turns it
     * back to the line color, disables confirm and shows the disabled background.
     */
    public void updateAgreeState(boolean isSelected) {
        if (isSelected) {
            agreeProtocolButton.setTextColor(getResources().getColor(R.color.colorAccent));
            confirmButton.setEnabled(true);
            confirmButton.setBackgroundResource(R.drawable.btn_clinic_selector);
        } else {
            agreeProtocolButton.setTextColor(getResources().getColor(R.color.line5));
            confirmButton.setEnabled(false);
            confirmButton.setBackgroundResource(R.drawable.icon_reg_unabled);
        }
    }

    /**
     * Only request code 1 with RESULT_OK reads the "barCode" extra, logs it and passes it to
     * onBarCodeScanned. super is called for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                String code = data.getStringExtra("barCode");
                Logger.log("com.velroza.kkmy", "code = " + code);
                onBarCodeScanned(code);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onBarCodeScanned(String code) {

    }

    /**
     * Opens LoginActivity and finishes this screen, then lets the default back handling run as
     * well.
     */
    @Override
    public void onBackPressed() {
        goToLogin();
        super.onBackPressed();
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if LoginActivity is already in the task, the activities above
     * it are removed and it comes to the front instead of a second copy.
     */
    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so button changes from the ticks happen here rather than in CountdownTask.
     * Message 0 relabels the button with the current count, and message 1 ends the countdown.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 0:
                getCodeButton.setText(String.format(getString(R.string.count_down_re_verify), countdownSeconds));
                break;
            case 1:
                stopCountdown();
                break;
            default:
                break;
            }

        }

    };

    /**
     * setIntent comes first so readAreaExtras reads the new extras, not the ones the screen was
     * launched with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        readAreaExtras();
        super.onNewIntent(intent);
    }

}
