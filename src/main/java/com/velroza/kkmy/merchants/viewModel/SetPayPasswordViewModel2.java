/*
 * Drives a screen that, depending on the "from" extra, opens the account balance or sets or
 * changes a pay password after SMS verification of a phone number. init reads the launch extras
 * and attaches watchers on the four input fields (phone, code, two passwords), which keep the
 * clear icons and the submit button state current. init also picks the phone source from the
 * stored number and its verify state. The get-code tap validates the phone and posts an SMS
 * request; a non-null result starts a 60-second countdown that ticks on an executor thread and is
 * applied through a Handler. Confirm validates the form and posts the encrypted password; on
 * success it either logs in again and offers a recharge dialog (balance opening), or opens a
 * success page or finishes.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.LoadCallback;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.UpdateResponse;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.LoginHelper;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.AccountbalanceActivity;
import com.velroza.kkmy.merchants.view.activity.ModifyBindPhoneActivity;
import com.velroza.kkmy.merchants.view.activity.SetPaySuccessActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.kkmy.log.PasswordEncryptor;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ChangePasswordBinding2;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 设置或修改支付密码，开通账户余额
 */
public class SetPayPasswordViewModel2 extends ViewModel {

    /**
     * Title bar view model; init sets its title per fromType and its back handler.
     */
    public TitleBarViewModel titleBar;

    /**
     * View.GONE/VISIBLE flags bound to the layout; the phone and code clear icons follow their
     * text through updateClearVisibility, and phoneTipVisible is shown only when the stored phone
     * is locked in.
     */
    public ObservableField<Integer> phoneClearVisible = new ObservableField<>(View.GONE);
    public ObservableField<Integer> codeClearVisible = new ObservableField<>(View.GONE);
    public ObservableField<Integer> phoneTipVisible = new ObservableField<>(View.GONE);
    /**
     * Label, colours and enabled flag of the get-code button; startCountDown greys it out and
     * disables it, and stopCountDown restores blue text on white with a "get again" label.
     */
    public ObservableField<String> getCodeText = new ObservableField<>(mContext.getString(R.string.get_verify_code));
    public ObservableField<Integer> getCodeTextColor = new ObservableField<>(mContext.getResources().getColor(R.color.bg_blue));
    public ObservableField<Integer> getCodeBgColor = new ObservableField<>(mContext.getResources().getColor(R.color.transparent));
    public ObservableField<Boolean> getCodeEnabled = new ObservableField<>(true);

    public ObservableField<Integer> firstPwdClearVisible = new ObservableField<>(View.GONE);
    public ObservableField<Integer> secondPwdClearVisible = new ObservableField<>(View.GONE);

    /**
     * pwdTipVisible is VISIBLE only when opening the balance (fromType 0); init fills confirmText
     * and pwdTipText.
     */
    public ObservableField<Integer> pwdTipVisible = new ObservableField<>(View.GONE);
    public ObservableField<String> confirmText = new ObservableField<>();
    public ObservableField<String> pwdTipText = new ObservableField<>();

    /**
     * Eye icons for each password field; onClick flips each one together with firstPwdVisible or
     * secondPwdVisible.
     */
    public ObservableField<Drawable> firstEyeIcon = new ObservableField<>(mContext.getResources().getDrawable(R.drawable.icon_cant_see));
    public ObservableField<Drawable> secondEyeIcon = new ObservableField<>(mContext.getResources().getDrawable(R.drawable.icon_cant_see));

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText firstPwdEdit;
    private EditText secondPwdEdit;

    /**
     * Background resource and enabled flag of the submit button, recomputed by updateSubmitState
     * after each edit.
     */
    public final ObservableField<Integer> submitBackground = new ObservableField<>(R.drawable.shape_grey_round);
    public final ObservableBoolean submitEnabled = new ObservableBoolean();

    private final MerchantInfoStore userInfoHelper;
    private LoginHelper loginHelper;
    /**
     * True while an SMS request is in flight; the get-code click ignores taps while it is set, and
     * the response callbacks clear it.
     */
    private boolean smsSending;
    private Toast toast;
    /**
     * From the "from" extra: 0 opens the balance, 1 sets and other values change the pay password;
     * it selects the title, the SMS endpoint, the submit endpoint and the request keys.
     */
    private int fromType;
    /**
     * From the "type" extra; it is consulted only after a successful non-balance submit, where 0
     * opens the success page and other values finish with RESULT_OK.
     */
    private int requestType;
    private String smsToken = "";
    private InputMethodManager inputMethodManager;
    /**
     * Phone read from MerchantInfoStore in init; when it is empty, the user types a number.
     */
    private String boundPhone;
    /**
     * When a stored phone exists and this equals 1, the phone field is locked and masked, and the
     * stored number, not the masked text, is sent.
     */
    private int phoneVerifyState;
    /**
     * Whether each password shows as plain text; refreshPasswordVisibility applies both flags.
     */
    private boolean firstPwdVisible;
    private boolean secondPwdVisible;
    /**
     * Created on first use and reused by later calls to showRechargeDialog.
     */
    private CustomDialog rechargeDialog;

    /**
     * Only captures views and services; the listeners, phone state and titles are set up later by
     * init. The Toast is created once so showToast replaces its text instead of queuing new
     * toasts.
     */
    public SetPayPasswordViewModel2(BaseActivity context, ChangePasswordBinding2 binding) {
        super(context);
        titleBar = new TitleBarViewModel(context);
        // firstPwdEdit takes the binding's editOldPassword and secondPwdEdit takes
        // editNewPassword; the code treats them as a password and its repeat, which must match.
        phoneEdit = binding.editPhone;
        codeEdit = binding.editIdentifyNum;
        secondPwdEdit = binding.editNewPassword;
        firstPwdEdit = binding.editOldPassword;
        userInfoHelper = new MerchantInfoStore(context);
        toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    /**
     * Also re-run from onActivityResult after the bound phone changes, so the phone state and tip
     * texts are refreshed from storage.
     */
    public void init() {
        Intent intent = mContext.getIntent();
        // Without an intent, fromType and requestType keep their current values (0 on the first
        // run).
        if (intent != null) {
            // 0表示开通账户余额，1表示设置支付密码，其他表示修改支付密码
            fromType = intent.getIntExtra("from", 0);
            // 0表示完成后进入设置成功页，其他直接返回
            requestType = intent.getIntExtra("type", 0);
        }
        // Back calls CommonUtils.logout, then returns RESULT_OK to the caller.
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                CommonUtils.logout(mContext);
                mContext.setResult(Activity.RESULT_OK);
                mContext.finish();
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In the locked case (stored phone, state 1) the field is disabled and holds a
                // masked number, so its clear icon is left unchanged; otherwise the icon follows
                // the text.
                if (TextUtils.isEmpty(boundPhone)) {
                    updateClearVisibility(s, phoneClearVisible);
                } else {
                    if (phoneVerifyState != 1) {
                        updateClearVisibility(s, phoneClearVisible);
                    }
                }
                // Every watcher ends by recomputing the submit state, so the button reacts to each
                // of the four fields.
                updateSubmitState();
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearVisibility(s, codeClearVisible);
                updateSubmitState();
            }
        });

        secondPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are removed as they are typed or pasted: the text is split on single
                // spaces and rejoined, so "ab c" becomes "abc". setText fires this watcher again,
                // but the new text has no space, so the branch is skipped and the recursion ends.
                if (s.toString().contains(" ")) {
                    String[] pieces = s.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < pieces.length; i++) {
                        withoutSpaces += pieces[i];
                    }
                    secondPwdEdit.setText(withoutSpaces);
                    // start is where the change began; typing a space between "ab" and "c" gives
                    // start 2, so the cursor sits at index 2 of "abc", where the space was
                    // dropped.
                    secondPwdEdit.setSelection(start);// 设置光标显示位置
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the phone and code fields, this uses trimmed text, so a field holding
                // only spaces keeps its clear icon hidden.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    secondPwdClearVisible.set(View.VISIBLE);
                } else {
                    secondPwdClearVisible.set(View.GONE);
                }
                updateSubmitState();
            }
        });

        firstPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same space stripping as the second password field, applied to the first.
                if (s.toString().contains(" ")) {
                    String[] pieces = s.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < pieces.length; i++) {
                        withoutSpaces += pieces[i];
                    }
                    firstPwdEdit.setText(withoutSpaces);
                    firstPwdEdit.setSelection(start);// 设置光标显示位置
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    firstPwdClearVisible.set(View.VISIBLE);
                } else {
                    firstPwdClearVisible.set(View.GONE);
                }
                updateSubmitState();
            }
        });

        // 判断用户是否已经绑定了手机号码
        boundPhone = userInfoHelper.getTel();
        // Three cases follow. With no stored phone, the user types any number. With a stored phone
        // and state 1, the field is disabled and shows CommonUtils.maskPhone of the number.
        // Otherwise the number is prefilled but editable. Only the locked case drops the binding
        // sentence from the tip.
        phoneVerifyState = userInfoHelper.getVerifyPhone();
        if (TextUtils.isEmpty(boundPhone)) {
            phoneEdit.setEnabled(true);
            phoneTipVisible.set(View.GONE);
            pwdTipText.set("验证手机号，即可开通账户余额，请您先进行手机号验证，该手机号码将绑定到账户安全中心");
        } else {
            if (phoneVerifyState == 1) {
                phoneEdit.setEnabled(false);
                // This setText fires the phone watcher; with state 1 the clear icon is untouched,
                // but updateSubmitState still runs.
                phoneEdit.setText(CommonUtils.maskPhone(boundPhone));
                phoneTipVisible.set(View.VISIBLE);
                pwdTipText.set("验证手机号，即可开通账户余额，请您先进行手机号验证");
            } else {
                phoneEdit.setEnabled(true);
                phoneEdit.setText(boundPhone);
                phoneTipVisible.set(View.GONE);
                pwdTipText.set("验证手机号，即可开通账户余额，请您先进行手机号验证，该手机号码将绑定到账户安全中心");
            }
        }

        // fromType sets the title, the button label and whether the password tip shows; the same
        // value steers the endpoints used by submitRequest and sendSmsCode.
        if (fromType == 0) {
            titleBar.title.set("账户余额");
            confirmText.set("马上开通");
            pwdTipVisible.set(View.VISIBLE);
        } else if (fromType == 1) {
            titleBar.title.set("设置支付密码");
            confirmText.set("确定");
            pwdTipVisible.set(View.GONE);
        } else {
            titleBar.title.set("修改支付密码");
            confirmText.set("确定");
            pwdTipVisible.set(View.GONE);
        }
    }

    /**
     * 根据文本内容改变清除按钮的可见性
     */
    private void updateClearVisibility(Editable s, ObservableField<Integer> visibility) {
        // The check is untrimmed, so a field holding only spaces still shows its clear icon.
        if (!TextUtils.isEmpty(s.toString())) {
            visibility.set(View.VISIBLE);
        } else {
            visibility.set(View.GONE);
        }
    }


    /**
     * Picks the number with the same three-way rule used by the SMS and submit requests, then
     * requires it to be non-empty and to pass CommonUtils.isPhoneValid, toasting the first
     * failure. In the locked case the stored number is checked rather than the masked text in the
     * field.
     */
    private boolean checkPhone() {
        String phone;
        if (TextUtils.isEmpty(boundPhone)) {
            phone = phoneEdit.getText().toString();
        } else if (phoneVerifyState == 1) {
            phone = boundPhone;
        } else {
            phone = phoneEdit.getText().toString();
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(mContext.getString(R.string.phone_et_hint));
            return false;
        } else if (!CommonUtils.isPhoneValid(phone)) {
            showToast(mContext.getString(R.string.user_format_err));
            return false;
        }
        return true;
    }


    /**
     * Single click dispatcher for the layout, keyed by view id; every branch ends with the click
     * being reported to the analytics helper.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_iv:
                // Clearing the text fires the phone watcher, which hides the clear icon and
                // disables submit.
                phoneEdit.setText("");
                break;

            case R.id.identify_iv:
                codeEdit.setText("");
                break;

            case R.id.can_see_image:
                // The icon is set for the state after the toggle: a hidden password becomes
                // visible with the open-eye icon, and the reverse.
                if (secondPwdVisible) {
                    secondEyeIcon.set(mContext.getResources().getDrawable(R.drawable.icon_cant_see));
                } else {
                    secondEyeIcon.set(mContext.getResources().getDrawable(R.drawable.icon_can_see));
                }
                secondPwdVisible = !secondPwdVisible;
                refreshPasswordVisibility();
                break;

            case R.id.cancel_second_btn:
                // The password clear also hides its icon directly, as well as through the watcher.
                secondPwdEdit.setText("");
                secondPwdClearVisible.set(View.GONE);
                break;

            case R.id.tv_update_tel://修改手机号码
                // onActivityResult watches for request code 10 to re-run init.
                ModifyBindPhoneActivity.start(mContext, 10);
                break;

            case R.id.tv_identify://获取验证码
                // Taps are dropped while smsSending is true, so only one request runs at a time;
                // the number sent follows the same rule as checkPhone.
                if (checkPhone() && !smsSending) {
                    if (TextUtils.isEmpty(boundPhone)) {
                        sendSmsCode(phoneEdit.getText().toString());
                    } else if (phoneVerifyState == 1) {
                        sendSmsCode(boundPhone);
                    } else {
                        sendSmsCode(phoneEdit.getText().toString());
                    }
                }
                break;

            case R.id.first_can_see_image:
                if (firstPwdVisible) {
                    firstEyeIcon.set(mContext.getResources().getDrawable(R.drawable.icon_cant_see));
                } else {
                    firstEyeIcon.set(mContext.getResources().getDrawable(R.drawable.icon_can_see));
                }
                firstPwdVisible = !firstPwdVisible;
                refreshPasswordVisibility();
                break;

            case R.id.cancel_first_btn:
                firstPwdEdit.setText("");
                firstPwdClearVisible.set(View.GONE);
                break;

            case R.id.confirm_btn://确认
                // submitRequest is reached only when every check in checkPasswordForm passes.
                if (checkPasswordForm()) {
                    submitRequest();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stops at the first failure with a toast, in this order: phone via checkPhone, empty code,
     * empty first password, mismatch, then CommonUtils.isPayPasswordValid. Both passwords are
     * trimmed before comparison, and because they must be equal, validating the second also covers
     * the first.
     */
    private boolean checkPasswordForm() {
        if (!checkPhone()) {
            return false;
        }
        if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            showToast(mContext.getString(R.string.code_et_hint));
            return false;
        }
        String firstPwd = firstPwdEdit.getText().toString().trim();
        String secondPwd = secondPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(firstPwd)) {
            showToast("请输入密码");
            return false;
        } else {
            if (!firstPwd.equals(secondPwd)) {
                showToast("两次输入的密码不一致，请重新输入");
                return false;
            }
            if (!CommonUtils.isPayPasswordValid(secondPwd)) {
                showToast("请输入8-20位支付密码，必须包含数字和字母，支持数字、字母、符号组合");
                return false;
            }
        }
        return true;
    }

    /**
     * Reapplies both transformation methods from the flags; HideReturnsTransformationMethod shows
     * plain text and PasswordTransformationMethod masks it.
     */
    private void refreshPasswordVisibility() {
        if (secondPwdVisible) {
            secondPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            secondPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (firstPwdVisible) {
            firstPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            firstPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 账户余额开通成功后提示去充值
     */
    public void showRechargeDialog() {
        // The dialog object is reused, but its content and both buttons are set again on every
        // call.
        if (rechargeDialog == null) {
            rechargeDialog = new CustomDialog(mContext, true);
        }
        rechargeDialog.setContent("", "恭喜您，已经开通账户余额，赶快去充值吧");
        // Both buttons finish this screen with RESULT_OK and open the balance screen; this button
        // also opens a WebViewActivity on the recharge page built by ServerUrls.buildStaticUrl.
        rechargeDialog.setOkButton("去充值", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // finish() only schedules closing, so the startActivity calls below still run from
                // this context.
                mContext.setResult(Activity.RESULT_OK);
                mContext.finish();
                AccountbalanceActivity.start(mContext);
                // 进入充值页
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", ServerUrls.buildStaticUrl(mContext, "/mph/h5/pay-coupon/index.html"));
                intent.putExtra("urlType", 0);
                intent.putExtra("titleStr", mContext.getString(R.string.recharge_balance_str));
                intent.putExtra("hideNav", false);
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        rechargeDialog.setCancelButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                mContext.setResult(Activity.RESULT_OK);
                mContext.finish();
                AccountbalanceActivity.start(mContext);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        rechargeDialog.show();
    }

    /**
     * Progress shown here stays up until a callback dismisses it. The phone key depends on the
     * mode: "mobile" plus the merchant "eId" for opening, "payPasswordModifyMobile" for modes 1
     * and 2, and no phone key for other values. Every request carries uId, the trimmed code and
     * the encrypted first password.
     */
    private void submitRequest() {
        mContext.showProgress();
        Map<String, Object> params = new HashMap<>();
        if (fromType == 0) {  // 0表示开通账户余额
            if (TextUtils.isEmpty(boundPhone)) {
                params.put("mobile", phoneEdit.getText().toString());
            } else if (phoneVerifyState == 1) {
                params.put("mobile", boundPhone);
            } else {
                params.put("mobile", phoneEdit.getText().toString());
            }
            params.put("eId", userInfoHelper.getMerchantId());

        } else if (fromType == 2 || fromType == 1) { // 设置或修改支付密码
            if (TextUtils.isEmpty(boundPhone)) {
                params.put("payPasswordModifyMobile", phoneEdit.getText().toString());
            } else if (phoneVerifyState == 1) {
                params.put("payPasswordModifyMobile", boundPhone);
            } else {
                params.put("payPasswordModifyMobile", phoneEdit.getText().toString());
            }
        }

        params.put("uId", userInfoHelper.getUid());
        params.put("smsCode", codeEdit.getText().toString().trim());
        // Only the first password is sent, through PasswordEncryptor.encrypt; checkPasswordForm
        // has already made sure the second one matches it.
        params.put("payPassword", PasswordEncryptor.encrypt(firstPwdEdit.getText().toString().trim()));
        Map<String, String> stringParams = ApiRequests.buildRequestParams(mContext, params);
        String url;
        // Opening uses the balance endpoint; every other fromType uses updateUser.
        if (fromType == 0) {
            url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/openBlanacePay.html");
        } else {
            url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/updateUser.html");
        }
        // 同一个回调同时处理成功和失败
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((DefaultResponse) response);
            }

            public void handleResponse(DefaultResponse response) {
                if (fromType == 0) {
                    // When opening the balance, progress is not dismissed here; the login
                    // callbacks in startLogoutFlow dismiss it.
                    startLogoutFlow();
                } else if (requestType == 0) {
                    mContext.dismissProgress();
                    Intent startSetPayPsdIntent = new Intent(mContext, SetPaySuccessActivity.class);
                    mContext.startActivity(startSetPayPsdIntent);
                    mContext.finish();
                } else {
                    mContext.dismissProgress();
                    mContext.setResult(Activity.RESULT_OK);
                    mContext.finish();
                }
            }

            @Override
            public void onError(String code, String message) {
                mContext.dismissProgress();
                // The server message goes into a fresh Toast, not the shared one used by
                // showToast.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(stringParams));
    }

    /**
     * 开通余额后用已保存的账号重新登录
     */
    private void startLogoutFlow() {
        // Logs in again with the last account from MerchantInfoStore and
        // CommonUtils.getSavedPassword. On error the user is sent to the login screen and this
        // screen closes; onCancel dismisses progress and shows the recharge dialog; onComplete
        // does nothing.
        String username = userInfoHelper.getLastAccount();
        String password = CommonUtils.getSavedPassword(mContext);
        // LoginHelper is created lazily and reused, but its listener is replaced on every call.
        if (loginHelper == null) {
            loginHelper = new LoginHelper(mContext);
        }
        loginHelper.setListener(new LoadCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mContext.dismissProgress();
                navigateToLogin();
                mContext.finish();
            }

            @Override
            public void onCancel() {
                mContext.dismissProgress();
                showRechargeDialog();
            }
        });
        loginHelper.login(username, password, true);
    }


    /**
     * Opens LoginActivity and broadcasts the "MERCHANTS_LOGIN_OUT" action to any registered
     * receivers.
     */
    private void navigateToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        mContext.sendBroadcast(new Intent("MERCHANTS_LOGIN_OUT"));
    }

    /**
     * Returns early with a toast when CommonUtils.isNetworkAvailable is false, before smsSending
     * is set, so a later tap can retry. Opening mode sends uId and username with the phone to the
     * open-balance SMS endpoint; other modes send only the phone to the pay-password SMS endpoint.
     */
    private void sendSmsCode(String phone) {
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        smsSending = true;
        mContext.showProgress(null, null, true);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        String url;
        if (fromType == 0) {
            // 开通余额时还需要uId和用户名
            params.put("uId", userInfoHelper.getUid());
            params.put("username", userInfoHelper.getUsername());
            url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/sendSmsForOpenBlanacePay.html");
        } else {
            url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/sendSmsForUpdateUserPayPassword.html");
        }
        Map<String, String> stringParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((UpdateResponse) response);
            }

            public void handleResponse(UpdateResponse response) {
                smsSending = false;
                // The countdown starts only when the body result is non-null, and that value is
                // kept in smsToken; a null result leaves the button enabled for another try.
                if (response.getBody().getResult() != null) {
                    smsToken = response.getBody().getResult();
                    startCountDown();
                }
            }

            @Override
            public void onError(String code, String message) {
                smsSending = false;
                mContext.dismissProgress();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // onFinished also clears the flag and the progress, so the guard is released
                // whichever path ends the request.
                smsSending = false;
                mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, UpdateResponse.class, handler, handler).setParams(stringParams));
    }


    /**
     * Seconds left on the get-code button; it is decremented on the executor thread and reset to
     * 60 by stopCountDown.
     */
    private int countdownSeconds = 60;
    /**
     * A new single-thread executor is made for each countdown and shut down by stopCountDown.
     */
    private ScheduledExecutorService countDownExecutor;

    /**
     * The label shows 60 at once and the button stays disabled; ticks begin one second after
     * scheduling and repeat every second.
     */
    private void startCountDown() {
        countDownExecutor = Executors.newSingleThreadScheduledExecutor();
        countDownExecutor.scheduleWithFixedDelay(new CountDownTask(), 1, 1, TimeUnit.SECONDS);
        getCodeText.set(String.format(mContext.getResources().getString(R.string.count_down_re_verify), countdownSeconds));
        getCodeTextColor.set(mContext.getResources().getColor(R.color.color_3));
        getCodeBgColor.set(mContext.getResources().getColor(R.color.color_6));
        getCodeEnabled.set(false);
    }

    private class CountDownTask implements Runnable {
        @Override
        public void run() {
            // Runs on the executor thread, so UI changes go through countDownHandler. From 60, the
            // first tick gives 59 (message 0), and the sixtieth tick, about 60 s after the start,
            // gives 0 (message 1).
            countdownSeconds--;
            if (countdownSeconds > 0) {
                countDownHandler.obtainMessage(0).sendToTarget();
            } else {
                countDownHandler.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * Shutting down the executor stops further ticks; the button is re-enabled with the "get
     * again" label and 60 is restored for the next send.
     */
    private void stopCountDown() {
        if (countDownExecutor != null && !countDownExecutor.isShutdown()) {
            countDownExecutor.shutdown();
        }
        getCodeEnabled.set(true);
        getCodeText.set(mContext.getResources().getString(R.string.get_code_again));
        getCodeBgColor.set(mContext.getResources().getColor(R.color.white));
        getCodeTextColor.set(mContext.getResources().getColor(R.color.bg_blue));
        countdownSeconds = 60;
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates this view model;
     * message 0 refreshes the label from countdownSeconds and message 1 ends the countdown.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    getCodeText.set(String.format(mContext.getResources().getString(R.string.count_down_re_verify), countdownSeconds));
                    break;
                case 1:
                    stopCountDown();
                    break;
            }
        }
    };

    // 10为修改绑定手机号的请求码
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the bind-phone screen (request code 10) runs init, which
        // rereads the stored phone and its state.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            init();
        }
    }

    /**
     * Submit is enabled only when the phone and code are non-empty and both trimmed passwords have
     * at least 8 characters; "abc12345" with "abc1234" leaves it grey. Matching and format are
     * checked later by checkPasswordForm on click.
     */
    public void updateSubmitState() {
        if (!TextUtils.isEmpty(phoneEdit.getText().toString())
                && !TextUtils.isEmpty(codeEdit.getText().toString())
                && !TextUtils.isEmpty(firstPwdEdit.getText().toString().trim())
                && !TextUtils.isEmpty(secondPwdEdit.getText().toString().trim())) {
            if (secondPwdEdit.getText().toString().trim().length() >= 8 && firstPwdEdit.getText().toString().trim().length() >= 8) {
                submitBackground.set(R.drawable.btn_upload_blue_selector);
                submitEnabled.set(true);
            } else {
                submitBackground.set(R.drawable.shape_grey_round);
                submitEnabled.set(false);
            }
        } else {
            submitBackground.set(R.drawable.shape_grey_round);
            submitEnabled.set(false);
        }
    }

    /**
     * Takes raw touch events; on ACTION_DOWN it hides the soft keyboard for the focused view's
     * window, and does nothing when no view has focus.
     */
    public void hideKeyboard(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mContext.getCurrentFocus() != null && mContext.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Reuses the single Toast from the constructor, so a new message replaces the one currently
     * showing.
     */
    private void showToast(String msg) {
        toast.setText(msg);
        toast.show();
    }
}
