/*
 * Drives a change-password screen: the confirm click reads the old and new passwords from the
 * bound fields, checks them locally and posts them with the stored uid to the gateway.
 * MerchantInfoStore and SettingPreferences are opened once in initData during construction and
 * reused at submit time and after success. A successful change shows a toast, clears saved
 * settings and password, fires a logout request and a MERCHANTS_LOGIN_OUT broadcast, then opens
 * LoginActivity and finishes. The back arrow calls logoutAndFinish, which finishes the activity.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ChangePasswordBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.ui.widget.LineEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordViewModel extends ViewModel {

    private String userPhone;
    private String loginPassword;// 登陆密码
    private MerchantInfoStore userSession;
    private SettingPreferences sessionStore;

    public ObservableField<Integer> firstIconVisibility = new ObservableField<Integer>(View.GONE);
    public ObservableField<Integer> secondIconVisibility = new ObservableField<Integer>(View.GONE);
    /**
     * Field initializers run after super(activity) returns, so these getDrawable calls see
     * mContext as the ViewModel constructor left it; both eye icons start as the "can't see"
     * drawable.
     */
    public ObservableField<Drawable> firstEyeIcon = new ObservableField<Drawable>(mContext.getResources()
            .getDrawable(R.drawable.icon_cant_see));
    public ObservableField<Drawable> secondEyeIcon = new ObservableField<Drawable>(mContext.getResources()
            .getDrawable(R.drawable.icon_cant_see));

    private LineEditText oldPasswordInput;
    private LineEditText newPasswordInput;
    private ChangePasswordBinding binding;


    public TitleBarViewModel titleBar;

    /**
     * The two input fields must be taken from the binding before init(), because initData reads
     * newPasswordInput.
     */
    public ChangePasswordViewModel(BaseActivity activity, ChangePasswordBinding binding) {
        super(activity);
        this.binding = binding;
        newPasswordInput = binding.newPswEditText;
        oldPasswordInput = binding.oldPswEditText;
        init();
    }
    /**
     * The stores created here are read again by requestChangePassword (uid) and logoutAndRedirect,
     * so this must run before any click reaches submitChange.
     */
    private void initData(){
        userSession = new MerchantInfoStore(mContext);
        sessionStore = new SettingPreferences(mContext);
        userPhone = userSession.getAccount();
        loginPassword = userSession.getPassword();// 登陆密码
        titleBar = new TitleBarViewModel(mContext);
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                logoutAndFinish();
            }
        });
        titleBar.title.set(mContext.getString(R.string.modify_key_str));
        // getCompoundDrawablesRelative exists only from API 17 (JELLY_BEAN_MR1), hence the version
        // guard; the result is only logged.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            Drawable[] drawables = newPasswordInput.getCompoundDrawablesRelative();
            Logger.log("MV","draswLength="+drawables.length);
            for (int i = 0; i < drawables.length; i++) {
                Logger.log("MV","compoundDrawables="+drawables);

            }
        }

    }
    private void init() {
        initData();
    }

    /**
     * Only the confirm button does work; any other id falls to default, and the Sensors click
     * tracking after the switch runs for every id.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.confirm_btn:
                // 提交修改密码
                submitChange();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 提交修改密码
     */
    private void submitChange() {
        // Both values are trimmed, so whitespace-only input counts as empty. Checks run in order
        // (old empty, new empty, new longer than 20) and the first failure shows its toast and
        // returns; e.g. "  abc  " becomes "abc", length 3, and passes. The old password has no
        // length check.
        String oldPassword = oldPasswordInput.getText().toString().trim();
        String newPassword = newPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            Toast.makeText(mContext, R.string.old_key_psw,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            Toast.makeText(mContext, R.string.reset_new_psw,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if(newPassword.length()> 20 ){
            Toast.makeText(mContext,R.string.newPsw_input_str,Toast.LENGTH_SHORT).show();
            return;
        }

        requestChangePassword(userPhone, newPassword, oldPassword);
    }

    /**
     * 请求修改密码
     */
    private void requestChangePassword(String userName, String newPassword, String oldPassword) {
        // The network check comes before showProgress, so an offline attempt never leaves a
        // progress dialog on screen.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        mContext.showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("password", newPassword);
        params.put("oldPassword", oldPassword);
        // The uid comes from userSession, read when the request is built, and "flag" is always
        // sent as 0.
        params.put("uId", userSession.getUid());
        params.put("flag", 0);
        // The Object-valued map is turned into the String map that ApiRequest.setParams takes.
        Map<String, String> queryParams = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/updateUser.html");
        // the same handler serves as success and error listener
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onError(String code, String message) {
                mContext.dismissProgress();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }

            @Override
            public void onSuccess(DefaultResponse response) {
                onChangeSuccess(response);
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler);
        request = request.setParams(queryParams);
        executeRequest(request);
    }


    /**
     * 修改密码成功
     */
    private void onChangeSuccess(DefaultResponse response) {
        Toast.makeText(mContext, R.string.modify_psw_success, Toast.LENGTH_SHORT)
                .show();
        // 重新登陆
        logoutAndRedirect();
    }

    public void logoutAndFinish() {
        CommonUtils.getVersionCode(mContext);
        mContext.finish();
    }

    /**
     * Local state is cleared first (settings, saved password, login flag, inquiry flags), so it is
     * gone whatever the logout request returns. LoginActivity is started before finish() so a
     * screen remains after this one closes.
     */
    private void logoutAndRedirect() {

        sessionStore.clearSettings(mContext);
        // 清除保存的密码
        userSession.clearPassword(mContext);
        userSession.setLoginState(mContext, false);
        userSession.setHaveHistoryInquiry(false);
        userSession.setHaveNewInquiry(false);
        requestLogout();
        Intent intent = new Intent("MERCHANTS_LOGIN_OUT");
        mContext.sendBroadcast(intent);
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
        mContext.finish();
    }

    /**
     * 请求退出
     */
    private void requestLogout() {
        // The logout phone is read from CommonUtils.getUserPhone rather than the userPhone field;
        // usertype is "1" and onlineId is sent empty.
        Map<String, Object> params = new HashMap<>();
        String phone = CommonUtils.getUserPhone(mContext);
        params.put("tel", phone);
        params.put("usertype", "1");
        params.put("onlineId", "");
        String url = ServerUrls.buildMerchantUrlNoParams(mContext,
                "/merchant/logout.do");
        Map<String, String> queryParams = ApiRequests.buildRequestParams(mContext, params);
        Logger.log("test", ApiRequests.buildUrl(mContext, url, params));
        // the same handler serves as success and error listener
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onError(String code, String message) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(DefaultResponse response) {

            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler);
        request = request.setParams(queryParams);
        executeRequest(request,"logout");
    }
}
