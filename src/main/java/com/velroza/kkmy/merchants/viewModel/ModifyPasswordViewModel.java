/*
 * Lets a merchant set a new login password, with a toggle to show or hide what is typed, and then
 * forces a fresh login. The confirm click checks the entry and posts it with the stored uid to the
 * gateway's update-password endpoint. On success, local login state is cleared, a server logout is
 * sent, MERCHANTS_LOGIN_OUT is broadcast and the login activity replaces this screen. The eye
 * click keeps passwordVisible, eyeIconDrawable and the edit's transformation method in step.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.velroza.kkmy.merchants.view.customView.MyEditText;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.LoginPasswordBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordViewModel extends BaseViewModel implements MyEditText.OnMyEditTextClickListener {

    public TitleBarViewModel titleBar;
    /**
     * Starts as icon_cant_see, matching passwordVisible being false and the masking set in
     * setupViews.
     */
    public ObservableField<Drawable> eyeIconDrawable;

    /**
     * False means the text is masked; each eye click flips it.
     */
    private boolean passwordVisible;
    private MerchantInfoStore userInfoStore;
    private SettingPreferences loginStateStore;

    private LoginPasswordBinding binding;

    public ModifyPasswordViewModel(BaseActivity activity, LoginPasswordBinding binding) {
        super(activity);
        eyeIconDrawable = new ObservableField<>(mContext.getResources().getDrawable(R.drawable.icon_cant_see));

        this.binding = binding;
        titleBar = new TitleBarViewModel(activity);
        titleBar.title.set(mContext.getResources().getString(R.string.login_password_str));

        userInfoStore = new MerchantInfoStore(mContext);
        loginStateStore = new SettingPreferences(mContext);

        setupViews();
    }

    private void setupViews() {
        binding.passwordEdit.setOnMyEditTextClickListener(this);

        // Masks the field from the start so it agrees with the initial passwordVisible and icon.
        binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                mContext.finish();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.met_login_password: {
                binding.passwordEdit.setValue("");
                break;
            }
            // The icon is chosen from the state before the flip: a hidden password gets
            // icon_can_see as it becomes visible, and then applyTransformation applies the new
            // state.
            case R.id.iv_login_password_see: {

                if (passwordVisible) {
                    eyeIconDrawable.set(mContext.getResources().getDrawable(R.drawable.icon_cant_see));
                } else {
                    eyeIconDrawable.set(mContext.getResources().getDrawable(R.drawable.icon_can_see));
                }
                passwordVisible = !passwordVisible;
                applyTransformation();
                break;
            }
            case R.id.btn_login_password_confirm: {
                String password = binding.passwordEdit.getValue();
                // Empty input gets a prompt and more than 20 characters is rejected; anything from
                // 1 to 20 characters is sent, so 21 characters fails and 20 passes.
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.login_password_null), Toast.LENGTH_SHORT).show();
                } else if (password.length() > 20) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.pay_password_error), Toast.LENGTH_SHORT).show();
                } else {
                    updatePassword(password);
                }
                break;
            }
        }
        // Analytics tracking runs for every click id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onValueFocusChange(View view, boolean hasFocus) { }

    private void applyTransformation() {
        if (passwordVisible) {
            // HideReturnsTransformationMethod shows the characters as typed, while
            // PasswordTransformationMethod masks them.
            binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void updatePassword(String newPassword) {
        // The progress dialog stays up until onError or onFinished dismisses it.
        showProgress(null, true);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("password", newPassword);
        paramMap.put("uId", userInfoStore.getUid());
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, paramMap);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/updatePassword.html");

        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleDefaultResponse((DefaultResponse) response);
            }

            public void handleDefaultResponse(DefaultResponse response) {
                // Success shows a toast and then leaves for the login screen through
                // logoutToLogin.
                onPasswordUpdated();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                ModifyPasswordViewModel.this.dismissProgress();
                Toast.makeText(ModifyPasswordViewModel.this.mContext, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                ModifyPasswordViewModel.this.dismissProgress();
            }
        };
        // the same handler serves as success and error listener
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(requestParams));
    }

    private void onPasswordUpdated() {
        Toast.makeText(mContext, R.string.modify_psw_success, Toast.LENGTH_SHORT).show();
        logoutToLogin();
    }

    /**
     * Order matters here. Stored settings, the password and the login flags are cleared first,
     * then the server logout is queued and the broadcast tells other components. Only after that
     * is the login activity started and this one finished.
     */
    private void logoutToLogin(){
        loginStateStore.clearSettings(mContext);
        userInfoStore.clearPassword(mContext);
        userInfoStore.setLoginState(mContext, false);
        userInfoStore.setHaveHistoryInquiry(false);
        userInfoStore.setHaveNewInquiry(false);
        requestLogout();
        mContext.sendBroadcast(new Intent("MERCHANTS_LOGIN_OUT"));
        Intent naviIntent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(naviIntent);
        mContext.finish();
    }

    private void requestLogout(){
        Map<String,Object> paramMap = new HashMap<>();
        // tel comes from CommonUtils.getUserPhone, usertype is the fixed value "1", and onlineId
        // is sent empty.
        paramMap.put("tel", CommonUtils.getUserPhone(mContext));
        paramMap.put("usertype", "1");
        paramMap.put("onlineId", "");
        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchant/logout.do");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, paramMap);
        Logger.log("test", ApiRequests.buildUrl(mContext, url, paramMap));

        // Every callback is empty, so the logout result does not affect the move to the login
        // screen.
        ResponseHandler handler = new ResponseHandler(mContext){
            @Override
            public void onSuccess(Object response) {
                handleDefaultResponse((DefaultResponse) response);
            }

            public void handleDefaultResponse(DefaultResponse response) {
            }

            @Override
            public void onError(String errCode, String errMsg) {
            }

            @Override
            public void onFinished() {
            }
        };
        // Passes "logout" as an extra argument to executeRequest, unlike the password update.
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(requestParams), "logout");
    }

}
