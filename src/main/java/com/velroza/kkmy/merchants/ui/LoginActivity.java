/*
 * Shows the merchant login screen, fills the account and password fields from intent extras or
 * stored values, and submits them through a LoginHelper whose callbacks lead either to a result
 * for the calling activity or to the home screen. onCreate runs initHelpers, initViews and
 * setupViews in that order. readIntentExtras refreshes the shared fields callbackId, account,
 * keyWord, from, onlyLogin and autoLogin, both at creation and in onNewIntent. A non-empty
 * callbackId makes both exits, success and back, return a result to the caller instead of opening
 * another screen. The soft-keyboard callbacks scroll the form so the login button sits above the
 * keyboard, and undo that scroll when the keyboard hides.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.listener.LoadCallback;
import com.velroza.kkmy.merchants.preferences.LoginStateStore;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.LoginHelper;
import com.velroza.kkmy.merchants.service.SettingService;
import com.velroza.kkmy.merchants.ui.widget.SoftKeyBoardSatusView;
import com.velroza.kkmy.merchants.view.activity.DiagnoseActivity;
import com.velroza.kkmy.merchants.viewModel.DiagnoseViewModel;
import com.sollavex.kkmy.floattool.FloatTool;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.HomeActivity;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.sollavex.myclinic.ui.widget.LineEditText;
import com.sollavex.myclinic.util.Analytics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        SoftKeyBoardSatusView.SoftKeyBoardListener {
    /**
     * Process id of this app, taken once when the class is loaded.
     */
    protected static final int appPid = android.os.Process.myPid();
    /**是否只登录的标识,默认false*/
    private boolean onlyLogin = false;
    private TextInputLayout usernameLayout, passwordLayout;
    private LineEditText usernameEt, passwordEt;
    private Button loginButton, forgetPasswordButton;
    private Button registerButton;
    private MerchantInfoStore merchantInfo;
    private SettingPreferences settings;

    private LoginHelper loginRequester;
    private SoftKeyBoardSatusView softKeyBoardStatusView;
    private int screenHeight;// 屏幕高度
    /**
     * Kept between onKeyboardShown and onKeyboardHidden so that hiding scrolls back by exactly the
     * amount that showing applied.
     */
    private int scrollOffset;// 软键盘推起布局的高度
    private int statusBarHeight;
    /**
     * When non-empty, both onLoginSuccess and finishWithCancel return a result carrying this id
     * rather than starting HomeActivity.
     */
    private String callbackId;
    private String from, account,keyWord;
    private LinearLayout loginLayout;
    private boolean autoLogin;
    private LoginStateStore loginState = null;
    private TextView versionText;
    private LoginSuccessReceiver loginSuccessReceiver;

    /**
     * Starts the screen for a result with callbackId and account extras; CLEAR_TOP plus SINGLE_TOP
     * reuse an instance already on top of the stack, which then gets the extras through
     * onNewIntent instead of onCreate.
     */
    public static void start(Activity activity, int requestCode, String callbackId, String account) {
        Intent starter = new Intent(activity, LoginActivity.class);
        starter.putExtra("callbackId", callbackId);
        starter.putExtra("account", account);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initHelpers reads the extras and creates merchantInfo, and initViews
        // looks up the views; setupViews uses both.
        initHelpers();
        initViews();
        setupViews();
    }

    /**
     * @Description 初始化辅助类
     */
    protected void initHelpers() {
        merchantInfo = new MerchantInfoStore(this);
        settings = new SettingPreferences(this);
        readIntentExtras();
        new IntentRouter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first because readIntentExtras reads getIntent(); without it the
        // previous extras would be read again.
        setIntent(intent);
        readIntentExtras();
        // Only a non-empty account replaces the fields, and the password field is cleared along
        // with it.
        if (!TextUtils.isEmpty(account)) {
            usernameEt.setText(account);
            passwordEt.setText("");
        }
        super.onNewIntent(intent);
    }

    /**
     * @Description 获取传递过来的参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras give false for the flags and null for the strings, which the later
        // TextUtils.isEmpty checks treat as absent.
        if (intent != null) {
            onlyLogin = intent.getBooleanExtra("onlyLogin", false);
            callbackId = intent.getStringExtra("callbackId");
            account = intent.getStringExtra("account");
            keyWord = intent.getStringExtra("keyWord");
            from = intent.getStringExtra("from");
            autoLogin = intent.getBooleanExtra("isAutoLogin", false);
            Logger.log("com.velroza.kkmy", " getBundle onlyLogin == " + onlyLogin);
            // When onlyLogin is set, a MERCHANTS_LOGIN_OUT broadcast goes out each time extras are
            // read, at creation and on every new intent.
            if (onlyLogin) {
                sendBroadcast(new Intent("MERCHANTS_LOGIN_OUT"));
            }
        }
    }

    /**
     * @Description 初始化控件
     */
    protected void initViews() {
        // 设置activity背景透明
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_login_myclinic);
        usernameLayout = (TextInputLayout) findViewById(R.id.textinput_username);
        passwordLayout = (TextInputLayout) findViewById(R.id.textinput_password);
        passwordEt = (LineEditText) findViewById(R.id.login_password_et);
        usernameEt = (LineEditText) findViewById(R.id.login_username_et);
        loginButton = (Button) findViewById(R.id.login_bt);
        forgetPasswordButton = (Button) findViewById(R.id.btn_forget_password);
        registerButton = (Button) findViewById(R.id.btn_new_register);
        softKeyBoardStatusView = (SoftKeyBoardSatusView) findViewById(R.id.login_soft_status_view);
        loginLayout = (LinearLayout) findViewById(R.id.login_ll);
        versionText = (TextView) findViewById(R.id.tv_version_name);
    }

    /**
     * @Description 设置控件
     */
    protected void setupViews() {
        loginButton.setOnClickListener(this);
        forgetPasswordButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        statusBarHeight = CommonUtils.getStatusBarHeight(this);
        // The version label's top margin is reduced by the status bar height; a height of 0 or
        // less leaves the layout unchanged. For example, a 60 px top margin and a 24 px status bar
        // give 36 px.
        if (statusBarHeight > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) versionText.getLayoutParams();
            layoutParams.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.MarginLayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, layoutParams.topMargin - statusBarHeight, 0, 0);
            versionText.setLayoutParams(layoutParams);
        }
        String versionStr = String.format(getString(R.string.lb_version_name),
                CommonUtils.getVersionName(this));
        versionText.setText(versionStr);
        // Full display height in pixels, used by onKeyboardShown to measure the space below the
        // login button.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        softKeyBoardStatusView.setSoftKeyBoardListener(this);
        usernameEt.requestFocus();
        // Arriving from PerfectInformActivity with a saved password pre-fills the password and
        // enables the button; the else branch below repeats this test so that it does not clear
        // that password.
        if (PerfectInformActivity.class.getSimpleName().equals(from)
                && !TextUtils.isEmpty(CommonUtils.getSavedPassword(this))) {
            passwordEt.setText(CommonUtils.getSavedPassword(this));
            loginButton.setEnabled(true);
        }
        Logger.log("com.velroza.kkmy", " account == " + account + "   " + autoLogin);
        // Auto-login takes both the account and the password from CommonUtils' saved values,
        // ignoring the account extra, and submits at once without going through validateInput.
        if (autoLogin) {
            //登录时不弹出软键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            String phone = CommonUtils.getSavedAccount(this);
            String password = CommonUtils.getSavedPassword(this);
            usernameEt.setText(phone);
            passwordEt.setText(password);
            doLogin(phone,password);
        } else {
            // With no account extra, the last account stored in merchantInfo is shown instead.
            if (TextUtils.isEmpty(account)) {
                account = merchantInfo.getLastAccount();
            }
            usernameEt.setText(account);
            if (!(PerfectInformActivity.class.getSimpleName().equals(from)
                    && !TextUtils.isEmpty(CommonUtils.getSavedPassword(this)))) {
                passwordEt.setText("");
            }
        }
        // A keyWord extra overrides any password set above, including the auto-login one, although
        // in that case doLogin has already been called with the saved password.
        if(!TextUtils.isEmpty(keyWord)) {
            passwordEt.setText(keyWord);
        }
    }

    /**
     * @return 输入信息是否合法
     * @Description 判断输入信息是否合法
     */
    private boolean validateInput() {
        // Both values are trimmed only for these checks; onClick reads the fields again and passes
        // the untrimmed text to doLogin.
        String userName = usernameEt.getText().toString().trim();
        String userPassword = passwordEt.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(LoginActivity.this, R.string.account_tishi, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The account is checked before this, so a user name equal to
        // DiagnoseViewModel.diagnosePath opens DiagnoseActivity without needing a password; the
        // keyboard is hidden, the field is cleared and false stops the login.
        if(userName.equals(DiagnoseViewModel.diagnosePath)){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(usernameEt.getWindowToken(), 0);
            DiagnoseActivity.start(LoginActivity.this);
            usernameEt.setText("");
            return false;
        }
        if (TextUtils.isEmpty(userPassword)) {
            Toast.makeText(LoginActivity.this, R.string.password_hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * @Description 登录，并调用登录接口
     * @param account  账号
     * @param password 密码
     */
    private void doLogin(final String account, final String password) {
        // The helper is created once and reused, and each call replaces its listener, so the
        // callbacks only ever capture the latest account and password.
        if (loginRequester == null) {
            loginRequester = new LoginHelper(this);
        }
        loginRequester.setListener(new LoadCallback() {

            @Override
            public void onComplete() {
                // onComplete shows the progress dialog, and both onCancel and onError dismiss it.
                showProgress(null, null, true);// 显示进度条
            }

            @Override
            public void onCancel() {
                // onCancel is the path that stores the credentials in FloatTool and runs
                // onLoginSuccess.
                dismissProgress();
                FloatTool.getInstance().saveAccount(account,password);
                onLoginSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logger.log("LoginActivity", "code:" + errorCode + "，message：" + errorMsg);
                dismissProgress();
                Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                // Only this error code clears the password field; every other error keeps both
                // inputs and just shows the returned message.
                if ("000006".equals(errorCode)) {// 清空密码输入框
                    passwordEt.setText("");
                }
            }
        });
        loginRequester.login(account, password, true);
    }

    /**
     * @Description 登录成功
     */
    private void onLoginSuccess() {
        Analytics.trackLogin();
        // SettingService is started with flag 0 on every successful login, before the destination
        // is chosen.
        Intent serviceIntent = new Intent(this, SettingService.class);
        serviceIntent.putExtra("flag", 0);
        this.startService(serviceIntent);
        // With a callbackId the caller receives RESULT_OK, the id and merchantInfo's login JSON;
        // otherwise HomeActivity opens with isShowAdDialog set. finish() runs in both cases.
        if (!TextUtils.isEmpty(callbackId)) {
            Intent intent = new Intent();
            intent.putExtra("callbackId", callbackId);
            intent.putExtra("jsonData", merchantInfo.getLoginJson());
            setResult(Activity.RESULT_OK, intent);
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("isShowAdDialog", true);
            startActivity(intent);
        }
        this.finish();
    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.login_bt:
                if (validateInput()) {
                    String pwd = passwordEt.getText().toString();
                    String name = usernameEt.getVisibility() == View.VISIBLE ? usernameEt.getText().toString() :
                            usernameEt.getText().toString();
                    doLogin(name, pwd);
                }
                break;
            case R.id.btn_forget_password:
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            case R.id.btn_new_register:
                // Register closes the login screen, while forgot-password leaves it on the back
                // stack.
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
        }
        // Tracking runs after every click, including ids the switch does not match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first back event goes through finishWithCancel; auto-repeated back
                // events fall through to the default handling.
                if (event.getRepeatCount() == 0) {
                    finishWithCancel();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @Description 有回调id时返回取消结果，并关闭页面
     */
    private void finishWithCancel() {
        Logger.log("com.velroza.kkmy", "onlyLogin == " + onlyLogin);
        // With no callbackId no result is set, so the caller gets the Activity default of
        // RESULT_CANCELED with no data.
        if (!TextUtils.isEmpty(callbackId)) {
            Intent intent = new Intent();
            intent.putExtra("callbackId", callbackId);
            setResult(Activity.RESULT_CANCELED, intent);
        }
        finish();
    }

    @Override
    public void onLayoutChanged(int w, int h, int oldw, int oldh) {
    }


    @Override
    public void onKeyboardShown(int keyBoardHeight) {
        // Keyboard heights below a third of the screen are ignored; on a 1920 px screen, anything
        // under 640 px returns early.
        if (keyBoardHeight < DensityUtils.getScreenHeight(this) / 3.0f) {
            return;
        }
        int[] loc = new int[2];
        loginButton.getLocationOnScreen(loc);
        // Space from the bottom of the login button to the bottom of the screen. For example,
        // screenHeight 1920, button top 1500 and height 120 give 300, so an 800 px keyboard
        // scrolls the layout up by 500.
        int locDiff = screenHeight - loc[1] - loginButton.getHeight();
        // 登录按钮下方空间大于软键盘高度时，不需要自动移位
        scrollOffset = locDiff > keyBoardHeight ? 0
                : keyBoardHeight - locDiff;
        loginLayout.scrollBy(0, scrollOffset);
        loginButton.getLocationOnScreen(loc);

    }

    @Override
    public void onKeyboardHidden(int keyBoardHeight) {
        // Uses the same threshold as onKeyboardShown, then scrolls back by the stored
        // scrollOffset.
        if (keyBoardHeight < DensityUtils.getScreenHeight(this) / 3.0f) {
            return;
        }

        loginLayout.scrollBy(0, -scrollOffset);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The null check skips unregistering when no receiver object exists.
        if(loginSuccessReceiver != null) {
            unregisterReceiver(loginSuccessReceiver);
        }
        super.onDestroy();
    }

    /**
     * Finishes the activity held in its activity field when the KKMYM_LOGIND_SUCCESS action
     * arrives, and ignores other actions; that field has to be set before such a broadcast is
     * received.
     */
    private class LoginSuccessReceiver extends BroadcastReceiver {

        LoginActivity activity;

        @Override
        public void onReceive(Context context, Intent intent) {
            if("KKMYM_LOGIND_SUCCESS".equals(intent.getAction())) {
                activity.finish();
            }
        }
    }
}
