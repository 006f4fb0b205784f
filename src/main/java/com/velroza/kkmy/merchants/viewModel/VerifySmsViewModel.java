/*
 * Runs the SMS verification step before an account change. It shows the stored phone number masked
 * and asks the server to send a code. It then counts down 60 seconds before another send is
 * allowed. When the code check succeeds, it forwards the launching intent to the change screen
 * chosen by its type extra. The countdown uses a single-thread scheduled executor that ticks once
 * a second and posts to countDownHandler, which updates the observable button fields bound to the
 * layout. stopCountDown shuts the executor down and resets the counter for the next send.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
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
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.ModifyBindPhoneActivity;
import com.velroza.kkmy.merchants.view.activity.ModifyLoginAccountActivity;
import com.velroza.kkmy.merchants.view.activity.ModifyLoginPasswordActivity;
import com.velroza.kkmy.merchants.view.activity.ModifyPayPasswordActivity;
import com.velroza.kkmy.merchants.view.customView.MyEditText;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ModifyAccountSmsBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.util.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VerifySmsViewModel extends BaseViewModel implements MyEditText.OnMyEditTextClickListener {

    public TitleBarViewModel titleViewModel;

    private ModifyAccountSmsBinding binding;

    public ObservableField<String> tipText = new ObservableField<>();

    /**
     * Field initializers run after the BaseViewModel constructor, so mContext is already set when
     * the default button text and colours are read here.
     */
    public ObservableField<String> buttonText = new ObservableField<>(mContext.getString(R.string.get_verify_code));
    public ObservableField<Integer> buttonBgColor = new ObservableField<>(mContext.getResources().getColor(R.color.bg_blue));
    public ObservableField<Integer> buttonTextColor = new ObservableField<>(mContext.getResources().getColor(R.color.white));
    public ObservableField<Boolean> buttonEnabled = new ObservableField<>(true);

    /**
     * Code returned by a successful send request.
     */
    private String smsCode;

    /**
     * Seconds left before the send button is enabled again; stopCountDown resets it to 60.
     */
    private int countDownSeconds = 60;

    /**
     * Created anew on each successful send and shut down when the countdown ends.
     */
    private ScheduledExecutorService countDownExecutor;

    private MerchantInfoStore userInfo;

    public VerifySmsViewModel(BaseActivity context, ModifyAccountSmsBinding binding) {
        super(context);
        titleViewModel = new TitleBarViewModel(context);
        titleViewModel.title.set(mContext.getResources().getString(R.string.write_verify_code));
        this.binding = binding;

        initView();
    }

    private void initView(){

        binding.smsCodeEdit.setOnMyEditTextClickListener(this);

        titleViewModel.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                mContext.finish();
            }
        });

        userInfo = new MerchantInfoStore(mContext );
        // Keeps the first three and last four characters and replaces characters 4 to 7 with four
        // asterisks. The stored number needs at least 11 characters, or substring throws.
        String maskedPhone = userInfo.getTel().substring(0,3) + "****" + userInfo.getTel().substring(7,11);

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(mContext.getResources().getString(R.string.please_input))
                .append(maskedPhone)
                .append(mContext.getResources().getString(R.string.accept_verify_code));


        tipText.set(stringBuffer.toString());
    }

    /**
     * Focus changes on the code field need no handling.
     */
    @Override
    public void onValueFocusChange(View v, boolean hasFocus) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        switch (v.getId()){
            // A click reported by the code field itself clears its value.
            case R.id.met_modify_account_sms_code:
                binding.smsCodeEdit.setValue("");
                break;

            case R.id.btn_modify_count_next:
                // This local holds what the user typed and is separate from the smsCode field; an
                // empty entry is rejected before any request is sent.
                String smsCode = binding.smsCodeEdit.getValue();
                if(TextUtils.isEmpty(smsCode)){
                    Toast.makeText(mContext,mContext.getResources().getString(R.string.input_verify_code),Toast.LENGTH_SHORT).show();
                }else{
                    checkSmsCode(smsCode);
                }
                break;

            case R.id.tv_modify_account_smscode:
                // Sends the code to the stored number, not to any number the user types.
                sendSmsCode(userInfo.getTel());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Posts the typed code with the stored number; any success response counts as verified and
     * moves on to the change screen.
     */
    private void checkSmsCode(String smsCode){
        // Uses this view model's own dialog with no message. onError and onFinished both dismiss
        // it, and dismissProgress does nothing if the dialog is already closed.
        showProgress(null, true);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", userInfo.getTel());
        params.put("smsCode", smsCode);

        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/checkSmsForValidate.html");

        // the handler serves as both success and error listener
        ResponseHandler responseHandler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((DefaultResponse)response);
            }

            private void handleResponse(DefaultResponse response){
                Toast.makeText(mContext,mContext.getString(R.string.verify_success),Toast.LENGTH_SHORT).show();
                navigateToModify();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissProgress();
                Toast.makeText(mContext,errorMsg,Toast.LENGTH_SHORT).show();;
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        };

        ApiRequest<DefaultResponse> request = new ApiRequest<>(Request.Method.POST, url, DefaultResponse.class, responseHandler, responseHandler);

        executeRequest(request.withParams(requestParams));
    }


    /**
     * Reuses the incoming intent, extras included, and changes its target class by the type extra.
     * Type 1 opens the login account screen, 2 the bound phone screen, 3, 5 and 6 the pay password
     * screen, and 4 the login password screen. Any other type leaves the target as it was. The
     * extras bundle must exist whenever the intent does, since getInt is called on it directly.
     */
    private void navigateToModify(){

        Intent intent = mContext.getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            int type = bundle.getInt("type");
            switch (type){
                case 1: //修改登录账号
                    intent.setClass(mContext, ModifyLoginAccountActivity.class);
                    break;
                case 2: // 修改绑定手机号
                    intent.setClass(mContext, ModifyBindPhoneActivity.class);
                    break;
                case 3:
                case 5:
                case 6:
                    intent.setClass(mContext, ModifyPayPasswordActivity.class);
                    break;
                case 4: //修改登录密码
                    intent.setClass(mContext, ModifyLoginPasswordActivity.class);
                    break;
            }
            mContext.startActivity(intent);
        }
    }


    private void sendSmsCode(String phoneNumber) {
        // This request shows and dismisses the activity's progress dialog, not the view model's,
        // so both calls go through mContext.
        mContext.showProgress(null, null, true);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", phoneNumber);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext,"/userInfos/sendSmsForValidate.html");

        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        // the handler serves as both success and error listener
        ResponseHandler responseHandler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((SmsResponse)response);
            }

            private void handleResponse(SmsResponse response) {
                // The countdown starts only when the response and its body are present.
                if (response != null && response.getBody() != null) {
                    smsCode = response.getBody().getResult().getSmsCode();

                    startCountDown();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mContext.dismissProgress();
                ToastUtil.show(mContext, errorMsg);
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };

        ApiRequest<SmsResponse> request = new ApiRequest<>(Request.Method.POST, url, SmsResponse.class, responseHandler, responseHandler);

        executeRequest(request.withParams(requestParams));
    }

    /**
     * Locks the button for 60 seconds. The button shows the starting count at once. The first tick
     * runs one second after scheduling, and each later tick runs one second after the previous one
     * ends.
     */
    private void startCountDown() {
        ToastUtil.show(mContext, mContext.getResources().getString(R.string.getcode_success_string));
        this.countDownExecutor = Executors.newSingleThreadScheduledExecutor();
        this.countDownExecutor.scheduleWithFixedDelay(new CountDownTask(), 1, 1, TimeUnit.SECONDS);
        buttonText.set(String.format(mContext.getResources().getString(R.string.count_down_re_verify), countDownSeconds));
        buttonBgColor.set(mContext.getResources().getColor(R.color.color_3));
        buttonTextColor.set(mContext.getResources().getColor(R.color.color_4));
        buttonEnabled.set(false);
    }

    /**
     * Runs on the executor thread, so it only changes the counter and posts to countDownHandler.
     * Message 0 means keep counting and 1 means finished. Starting from 60, ticks post 0 for
     * counts 59 down to 1, and the sixtieth tick reaches 0 and posts 1.
     */
    private class CountDownTask implements Runnable {

        @Override
        public void run() {
            countDownSeconds--;
            if (countDownSeconds > 0) {
                countDownHandler.obtainMessage(0).sendToTarget();
            } else {
                countDownHandler.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * Shuts the executor down if it is still running and restores the button's enabled state, text
     * and colours. It also resets the counter to 60 so the next send counts from the start.
     */
    private void stopCountDown() {
        if (countDownExecutor != null && !countDownExecutor.isShutdown()) {
            countDownExecutor.shutdown();
        }
        buttonEnabled.set(true);
        buttonText.set(mContext.getResources().getString(R.string.get_code_again));
        buttonTextColor.set(mContext.getResources().getColor(R.color.white));
        buttonBgColor.set(mContext.getResources().getColor(R.color.bg_blue));
        countDownSeconds = 60;
    }

    /**
     * Created with no looper argument, so it handles messages on the thread that built the view
     * model, and the bound fields are updated there.
     */
    @SuppressLint("HandlerLeak")
    private Handler countDownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    buttonText.set(String
                            .format(mContext.getResources().getString(R.string.count_down_re_verify), countDownSeconds));
                    break;

                case 1:
                    stopCountDown();
                    break;
            }
        }
    };
}
