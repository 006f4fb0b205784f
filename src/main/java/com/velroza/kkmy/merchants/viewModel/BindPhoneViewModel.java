/*
 * Runs the phone-binding screen: the user enters a phone number, requests an SMS code, then
 * submits the number, the code and the stored uId to bind the phone. Requesting a code is blocked
 * while a request is in flight and starts a 60-second countdown that disables the code button. The
 * countdown ticks on a single-thread scheduled executor, which decrements remainingSeconds and
 * posts messages to countDownHandler; the handler updates the observable button fields and stops
 * the countdown at zero. A successful bind stores the new number and then either finishes or opens
 * another modify screen, depending on the "type" extra.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.velroza.kkmy.merchants.view.activity.ModifyLoginAccountActivity;
import com.velroza.kkmy.merchants.view.activity.ModifyLoginPasswordActivity;
import com.velroza.kkmy.merchants.view.activity.ModifyPayPasswordActivity;
import com.velroza.kkmy.merchants.view.customView.MyEditText;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.PhoneLoginBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.util.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 绑定手机MVVM
 */
public class BindPhoneViewModel extends BaseViewModel implements MyEditText.OnMyEditTextClickListener {

    /** 防止重复请求 **/
    private boolean sendingCode;

    /** 服务器返回的短信验证码 **/
    private String smsCode = "";

    /** 标题栏 **/
    public TitleBarViewModel titleBar;

    /** 验证码获取按钮是否启用 **/
    public ObservableField<Boolean> codeButtonEnabled;

    /** 验证码按钮文字 **/
    public ObservableField<String> verifyButtonText;

    /** 验证码按钮文字颜色 **/
    public ObservableField<Integer> buttonTextColor;

    /** 验证码按钮背景颜色 **/
    public ObservableField<Integer> buttonBackgroundColor;

    /** 账户信息管理类 **/
    private MerchantInfoStore accountManager;

    /** 本地变量：短信验证码倒计时剩余秒数 **/
    private int remainingSeconds = 60;

    /** 定时任务管理器 **/
    private ScheduledExecutorService countDownExecutor;

    /** dataBinding绑定的布局文件 **/
    private PhoneLoginBinding binding;

    public BindPhoneViewModel(BaseActivity activity, PhoneLoginBinding binding) {
        super(activity);

        // The starting button state is enabled, with the default label in blue on a transparent
        // background; stopCountDown later restores it with a white background and a "get again"
        // label.
        codeButtonEnabled = new ObservableField<>(true);
        verifyButtonText = new ObservableField<>(mContext.getString(R.string.get_verify_code));
        buttonTextColor = new ObservableField<>(mContext.getResources().getColor(R.color.bg_blue));
        buttonBackgroundColor = new ObservableField<>(mContext.getResources().getColor(R.color.transparent));
        titleBar = new TitleBarViewModel(activity);

        titleBar.title.set(mContext.getResources().getString(R.string.verify_indentity));

        // Supplies the uId for binding and stores the new number and the verify flag after
        // success.
        accountManager = new MerchantInfoStore(activity);
        this.binding = binding;

        // Called after binding is assigned, because bindListeners dereferences it.
        bindListeners();
    }

    private void bindListeners() {

        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                // Back only finishes the activity; it sets no result.
                mContext.finish();

            }
        });

        // Both edit fields report their events through this object's onClick and
        // onValueFocusChange.
        binding.phoneEdit.setOnMyEditTextClickListener(this);
        binding.smsCodeEdit.setOnMyEditTextClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        switch (v.getId()) {
        // 手机号删除按钮
        case R.id.met_phone:
            binding.phoneEdit.setValue("");
            break;

        // 验证码删除按钮
        case R.id.met_sms_code:
            binding.smsCodeEdit.setValue("");

            break;

        // 获取验证码
        case R.id.tv_bind_phone_smscode:

            String phone = binding.phoneEdit.getValue();

            // An empty number and a badly formatted number each show a toast; only a valid number
            // reaches the request.
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(mContext, mContext.getString(R.string.phone_et_hint), Toast.LENGTH_SHORT).show();
                break;
            }

            if (CommonUtils.isPhoneNumber(phone)) {
                // While sendingCode is true a second tap sends nothing; during the countdown
                // codeButtonEnabled also turns the button off.
                if (!sendingCode)
                    requestSmsCode(phone);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.mobile_format_error), Toast.LENGTH_SHORT).show();
            }

            break;

        // 绑定手机号
        case R.id.btn_bind_phone_confirm:

            String userphone = binding.phoneEdit.getValue();
            String smscode = binding.smsCodeEdit.getValue();
            // Only emptiness is checked before binding; the phone format is not rechecked here.
            if (TextUtils.isEmpty(userphone)) {
                Toast.makeText(mContext, mContext.getString(R.string.phone_et_hint), Toast.LENGTH_SHORT).show();
                break;
            }

            if (TextUtils.isEmpty(smscode)) {
                Toast.makeText(mContext, mContext.getString(R.string.input_sms_code), Toast.LENGTH_SHORT).show();
                break;
            }

            bindPhone(userphone, smscode);

            break;

        default:
            break;
        }
        // Runs after every case, including those that left early after a toast.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 绑定手机号
     * 
     * @param mobile
     * @param smscode
     */
    private void bindPhone(final String mobile, String smscode) {

        showProgress(null, true);

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("uId", accountManager.getUid());
        params.put("smsCode", smscode);

        // The map is turned into string parameters that are sent as the POST body.
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        String path = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/bindMobile.html");

        ResponseHandler responseHandler = new ResponseHandler(mContext) {

            @Override
            public void onSuccess(Object response) {

                handleBindResponse((DefaultResponse) response);
            }

            public void handleBindResponse(DefaultResponse response) {
                // Any success callback counts as bound, since the response body is not inspected.
                BindPhoneViewModel.this.dismissProgress();
                onBindSuccess(mobile);
            }

            @Override
            public void onError(String code, String message) {

                BindPhoneViewModel.this.dismissProgress();
                Toast.makeText(BindPhoneViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

                BindPhoneViewModel.this.dismissProgress();
            }
        };

        // 1：POST 请求
        ApiRequest requestBindMobile = new ApiRequest(Request.Method.POST, path, DefaultResponse.class, responseHandler,
                responseHandler).setParams(requestParams);

        executeRequest(requestBindMobile);
    }

    /**
     * 绑定手机成功
     */
    private void onBindSuccess(String mobile) {
        Toast.makeText(mContext, mContext.getString(R.string.binding_success), Toast.LENGTH_LONG).show();
        // Stores the new number locally and sets the phone-verified flag to 1.
        accountManager.setTel(mContext, mobile);
        accountManager.setVerifyPhone(mContext, 1);
        Intent intent = mContext.getIntent();
        if (intent != null) {
            // Type 1, 3 and 4 open the account, pay-password or login-password screens with the
            // same intent and extras, and leave this screen open; type 2 and any other value,
            // including a missing one (0), finish the screen.
            int type = intent.getExtras().getInt("type");
            if (type == 1) {
                intent.setClass(mContext, ModifyLoginAccountActivity.class);
                mContext.startActivity(intent);
            } else if (type == 2) {
                mContext.finish();
            } else if (type == 3) {
                intent.setClass(mContext, ModifyPayPasswordActivity.class);
                mContext.startActivity(intent);
            } else if (type == 4) {
                intent.setClass(mContext, ModifyLoginPasswordActivity.class);
                mContext.startActivity(intent);
            } else {
                mContext.finish();
            }
        }

    }

    /**
     * Focus changes from the edit fields need no handling here.
     */
    @Override
    public void onValueFocusChange(View v, boolean hasFocus) {

    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode(String phone) {
        // Cleared again in onError, handleSmsResponse and onFinished, so a failed request never
        // leaves the button locked.
        sendingCode = true;

        mContext.showProgress(null, null, true);

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);

        String path = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/sendSmsForValidate.html");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler responseListener = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {

                handleSmsResponse((SmsResponse) response);
            }

            @Override
            public void onError(String code, String message) {
                sendingCode = false;
                BindPhoneViewModel.this.mContext.dismissProgress();
                ToastUtil.show(BindPhoneViewModel.this.mContext, message);
            }

            public void handleSmsResponse(SmsResponse response) {
                sendingCode = false;

                // The countdown starts only when the body carries a result; a null result leaves
                // the button enabled and the label unchanged.
                if (response.getBody().getResult() != null) {

                    smsCode = response.getBody().getResult().getSmsCode();
                    startCountDown();
                }
            }

            @Override
            public void onFinished() {
                sendingCode = false;
                BindPhoneViewModel.this.mContext.dismissProgress();

            }
        };
        // 1：POST 请求
        ApiRequest smsRequest = new ApiRequest(Request.Method.POST, path, SmsResponse.class, responseListener,
                responseListener).setParams(requestParams);
        executeRequest(smsRequest);
    }

    /**
     * Runs on the executor thread, so it only changes the counter and posts messages; the handler
     * applies the UI changes on the thread that built it.
     */
    private class CountDownTask implements Runnable {
        @Override
        public void run() {
            // Starting from 60, the first tick after one second gives 59 (message 0 shows 59), and
            // the sixtieth tick gives 0 (message 1 stops and resets).
            remainingSeconds--;

            if (remainingSeconds > 0) {
                countDownHandler.obtainMessage(0).sendToTarget();
            } else {
                countDownHandler.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * 开始短信验证码倒计时
     */
    private void startCountDown() {
        ToastUtil.show(mContext, mContext.getResources().getString(R.string.getcode_success_string));

        // A new executor is made for each countdown, because stopCountDown shuts the previous one
        // down.
        countDownExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first tick waits one second, and each later tick waits one second after the previous
        // one ends.
        countDownExecutor.scheduleWithFixedDelay(new CountDownTask(), 1, 1, TimeUnit.SECONDS);

        // Shows the full 60 at once, before the first tick decrements it.
        verifyButtonText.set(String.format(mContext.getResources().getString(R.string.count_down_re_verify),
                remainingSeconds));
        buttonTextColor.set(mContext.getResources().getColor(R.color.color_3));
        buttonBackgroundColor.set(mContext.getResources().getColor(R.color.color_4));
        codeButtonEnabled.set(false);
    }

    /**
     * 停止短信验证码倒计时
     */
    private void stopCountDown() {
        // shutdown stops any further scheduled ticks; the null check covers a stop before any
        // countdown has started.
        if (countDownExecutor != null && !countDownExecutor.isShutdown()) {
            countDownExecutor.shutdown();
        }

        codeButtonEnabled.set(true);
        verifyButtonText.set(mContext.getResources().getString(R.string.get_code_again));
        buttonBackgroundColor.set(mContext.getResources().getColor(R.color.white));
        buttonTextColor.set(mContext.getResources().getColor(R.color.bg_blue));
        // Reset so the next countdown starts again from 60.
        remainingSeconds = 60;
    }

    /**
     * 短信验证码倒计时Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 0 refreshes the seconds in the label; message 1 ends the countdown and
            // restores the button.
            switch (msg.what) {
            // 倒计时中
            case 0:
                verifyButtonText.set(String.format(mContext.getResources().getString(R.string.count_down_re_verify),
                        remainingSeconds));
                break;

            // 停止倒计时
            case 1:
                stopCountDown();
                break;

            default:
                break;
            }
        }
    };
}
