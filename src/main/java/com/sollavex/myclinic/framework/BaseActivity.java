package com.sollavex.myclinic.framework;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.http.request.BaseRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.MsgCountUnreadResponse;
import com.velroza.kkmy.merchants.service.AutoLoginService;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.WelcomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's screens (the current counterpart of merchants ui.base.BaseActivity). It keeps
 * mContext for subclasses and view models, counts the started screens, sends requests tagged with
 * the screen and cancels them when it stops, shows the progress dialog, reports pages to
 * analytics, reacts to forced logouts and restarts the auto-login service when the app returns
 * from the background.
 */
public class BaseActivity extends FragmentActivity {

    public static final String ACTION_LOGIN_OUT = "MERCHANTS_LOGIN_OUT";

    /** The number of BaseActivity screens currently started (onStart adds one, onStop takes one). */
    public static int counter;

    /** This screen, for subclasses and the view models they pass it to. */
    protected BaseActivity mContext;

    /**
     * When false, this screen's requests are cancelled in onStop; when true, only in onDestroy.
     */
    public boolean cancelRequestAfterDestory = false;

    protected CustomDialog alertDialog;

    private ProgressDialog progressDialog;
    private MerchantInfoStore userPrefs;
    private ForceLogoutReceiver forceLogoutReceiver;
    private LoginOutReceiver loginOutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        userPrefs = new MerchantInfoStore(this);
        // Stays registered for the whole lifetime: a logout broadcast finishes every screen.
        loginOutReceiver = new LoginOutReceiver();
        registerReceiver(loginOutReceiver, new IntentFilter(ACTION_LOGIN_OUT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        counter++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);

        registerReceivers();

        // Reaching the login page clears the pending alert.
        if (getClass().getSimpleName().equals(LoginActivity.class.getSimpleName())) {
            BaseApplication.needLoginAlert = false;
            BaseApplication.loginAlertType = -1;
        }

        if (BaseApplication.needLoginAlert
                && !getClass().getSimpleName().equals(LoginActivity.class.getSimpleName())
                && !getClass().getSimpleName().equals(WelcomeActivity.class.getSimpleName())) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            showLoginAlert(BaseApplication.loginAlertType);
        } else if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        // onStop sets the flag once the app has left the foreground; it is consumed here.
        if (userPrefs.isAutoLogin()) {
            if (!getClass().getSimpleName().equals(WelcomeActivity.class.getSimpleName())
                    && CommonUtils.isLoggedIn(this)) {
                try {
                    startService(new Intent(this, AutoLoginService.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            userPrefs.setAutoLogin(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        if (forceLogoutReceiver != null) {
            unregisterReceiver(forceLogoutReceiver);
            forceLogoutReceiver = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        counter--;
        if (!cancelRequestAfterDestory) {
            ApiRequests.cancelRequest(this);
        }
        // The app went to the background: refresh the session when it comes back.
        if (!getPackageName().equals(CommonUtils.getTopPackageName(this))) {
            userPrefs.setAutoLogin(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        if (cancelRequestAfterDestory) {
            ApiRequests.cancelRequest(this);
        }
        if (loginOutReceiver != null) {
            unregisterReceiver(loginOutReceiver);
            loginOutReceiver = null;
        }
    }

    /**
     * 提交网络请求 (tagged with this screen, so stopping it cancels the request)
     */
    public void executeRequest(BaseRequest<?> request) {
        executeRequest(request, this);
    }

    public void executeRequest(BaseRequest<?> request, Object tag) {
        ApiRequests.sendRequestWithTag(this, request, tag);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(View parent) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && manager.isActive()) {
            manager.hideSoftInputFromWindow(parent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows the progress dialog with no message, cancelable.
     */
    public void showProgress() {
        showProgress(null, null, true);
    }

    /**
     * Shows the progress dialog; while one is showing, further calls are ignored.
     */
    public void showProgress(String title, String message, boolean cancelable) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            progressDialog = new ProgressDialog(this, R.style.CustomDialog);
            progressDialog.show();
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.setCancelable(cancelable);
            TextView textView = (TextView) progressDialog.findViewById(R.id.progress_msg);
            if (TextUtils.isEmpty(message)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The title bar's back action: screens that return a result override it and call super.
     */
    /** The screens set their title bar's text (the view title_tv of their layout) with setTitle. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        View titleView = findViewById(R.id.title_tv);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    public void close(View view) {
        finish();
    }

    /**
     * 刷新首页购物车 (screens that show a cart count override this)
     */
    public void refleshHomeShopCart() {
    }

    /**
     * 获取未读消息数量: shows the view when there are unread messages, hides it otherwise.
     */
    public void doGetMsgCountUnreadTask(final View view) {
        doGetMsgCountUnreadTask(view, this);
    }

    /**
     * The same, with the request tagged by tag (fragments use "TAG_MSG_COUNT").
     */
    public void doGetMsgCountUnreadTask(final View view, Object tag) {
        HashMap<String, Object> postDataMap = new HashMap<String, Object>();
        postDataMap.put("merchantStaffId", new MerchantInfoStore(this).getMerchantStaffId());
        String requestUrl = ServerUrls.buildMerchantUrlNoParams(this,
                "/messageCenter/getUnReadMessageCenterCount.do");
        Map<String, String> params = ApiRequests.buildRequestParams(this, postDataMap);

        ResponseHandler<MsgCountUnreadResponse> handler = new ResponseHandler<MsgCountUnreadResponse>(this) {
            @Override
            public void onSuccess(MsgCountUnreadResponse response) {
                if (view == null) {
                    return;
                }
                if (response.getBody().getResult().getCount() > 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message, String extraInfo) {
            }

            @Override
            public void onFinished() {
            }
        };
        ApiRequest<MsgCountUnreadResponse> apiRequest = new ApiRequest<MsgCountUnreadResponse>(
                Request.Method.POST, requestUrl, MsgCountUnreadResponse.class, handler, handler);
        executeRequest(apiRequest.setParams(params), tag);
    }

    private class ForceLogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.velroza.kkmy.merchants.tother".equals(intent.getAction())) {
                showLoginAlert(intent.getIntExtra("type", -1));
            }
        }
    }

    private class LoginOutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_LOGIN_OUT.equals(intent.getAction())) {
                finish();
            }
        }
    }

    /**
     * 注册强制下线广播 (only while resumed)
     */
    private void registerReceivers() {
        forceLogoutReceiver = new ForceLogoutReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velroza.kkmy.merchants.tother");
        registerReceiver(forceLogoutReceiver, filter);
    }

    /**
     * 弹出登录提示: not cancelable; OK clears the pending alert and opens the login screen.
     */
    private CustomDialog showLoginAlert(int type) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return alertDialog;
        }
        String message = "";
        if (type == 2) {
            message = getResources().getString(R.string.only_login_alert);
        } else if (type == 3) {
            message = getResources().getString(R.string.change_login_alert);
        } else if (type == 4) {
            message = getResources().getString(R.string.change_password_alert);
        }
        alertDialog = new CustomDialog(this, false);
        alertDialog.setContent(getResources().getString(R.string.tishi_string), message);
        alertDialog.setOkButton(getString(R.string.confirm_string), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                BaseApplication.needLoginAlert = false;
                BaseApplication.loginAlertType = -1;
                Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                intent.putExtra("onlyLogin", true);
                startActivity(intent);
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
        return alertDialog;
    }
}
