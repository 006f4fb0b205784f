/*
 * Lets a merchant change their login account name and then forces a fresh login. The constructor
 * fills in the title and the current-account label. The confirm click checks the entry and posts
 * it to the gateway's update-user endpoint. On success the preference stores are cleared, a server
 * logout is sent, a MERCHANTS_LOGIN_OUT broadcast goes out, and the login activity replaces this
 * screen. userInfoStore supplies the uid for the update and is also cleared during logout.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.text.Html;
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
import com.velroza.kkmy.merchants.view.customView.MyEditText;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ModifyAccountBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered as the account edit's OnMyEditTextClickListener in setupViews, so its onClick also
 * receives that widget's clicks.
 */
public class ModifyAccountViewModel extends BaseViewModel implements MyEditText.OnMyEditTextClickListener {

    public TitleBarViewModel titleBar;
    /**
     * Bound text made of the old-account label followed by the stored account; it is set once, in
     * setupViews.
     */
    public ObservableField<String> accountText;

    private ModifyAccountBinding binding;
    private MerchantInfoStore userInfoStore;
    private SettingPreferences loginStateStore;

    public ModifyAccountViewModel(BaseActivity activity, ModifyAccountBinding binding) {
        super(activity);

        accountText = new ObservableField<>();
        titleBar = new TitleBarViewModel(activity);
        titleBar.title.set(mContext.getResources().getString(R.string.modify_account_str));

        this.binding = binding;
        userInfoStore = new MerchantInfoStore(activity);
        loginStateStore = new SettingPreferences(activity);

        // Runs after binding and the stores are assigned, because setupViews reads binding and
        // registers this object on binding.accountEdit.
        setupViews();
    }

    private void setupViews() {
        // Reads through a separate MerchantInfoStore built from mContext rather than through
        // userInfoStore.
        MerchantInfoStore accountSp = new MerchantInfoStore(mContext);
        StringBuffer text = new StringBuffer();
        // Builds HTML so that Html.fromHtml shows the remaining change count from
        // getUsernameModify in red inside the fixed sentence.
        text.append("账号只能修改2次，您还有<font color='#ff0000'>")
                .append(accountSp.getUsernameModify()).append("</font>次修改机会");
        binding.countText.setText(Html.fromHtml(text.toString()));

        text = new StringBuffer();
        text.append(mContext.getResources().getString(R.string.old_login_account))
                .append(accountSp.getAccount());
        accountText.set(text.toString());

        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                mContext.finish();
            }
        });

        binding.accountEdit.setOnMyEditTextClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // The met_account id clears the entered account.
            case R.id.met_account: {
                binding.accountEdit.setValue("");
                break;
            }
            case R.id.btn_modify_phone_confirm: {
                String account = binding.accountEdit.getValue();
                // Empty input shows a prompt, 1 to 5 characters shows the account error, and 6 or
                // more is sent to the server; for example "abc12" is rejected and "abc123" is
                // sent.
                if(TextUtils.isEmpty(account)){
                    Toast.makeText(mContext,
                            mContext.getResources().getString(R.string.input_login_account), Toast.LENGTH_SHORT).show();
                }
                else if(account.length() < 6){
                    Toast.makeText(mContext,
                            mContext.getResources().getString(R.string.account_error), Toast.LENGTH_SHORT).show();
                }
                else{
                    updateAccount(account);
                }
                break;
            }
        }
        // Reports the click to the analytics SDK for every id, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onValueFocusChange(View view, boolean hasFocus) { }

    private void updateAccount(String account) {
        // The progress dialog shown here is dismissed in onError and in onFinished.
        showProgress(null, true);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("userName", account);
        // uId comes from userInfoStore and tells the server which user the new userName belongs
        // to.
        paramMap.put("uId", userInfoStore.getUid());
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, paramMap);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/updateUser.html");

        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleDefaultResponse((DefaultResponse) response);
            }

            public void handleDefaultResponse(DefaultResponse response) {
                Toast.makeText(ModifyAccountViewModel.this.mContext,
                        ModifyAccountViewModel.this.mContext.getString(R.string.modify_account_success), Toast.LENGTH_SHORT).show();
                // Success leaves the screen: logoutToLogin opens the login screen and finishes
                // this activity.
                logoutToLogin();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                ModifyAccountViewModel.this.dismissProgress();
                Toast.makeText(ModifyAccountViewModel.this.mContext, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                ModifyAccountViewModel.this.dismissProgress();
            }
        };
        // the same handler serves as success and error listener
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(requestParams));
    }

    /**
     * Order matters here. Local login state is cleared first, then the server logout request is
     * queued and other components are told through the MERCHANTS_LOGIN_OUT broadcast. Only after
     * that is the login activity started and this one finished.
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
        // is sent as an empty string.
        paramMap.put("tel", CommonUtils.getUserPhone(mContext));
        paramMap.put("usertype", "1");
        paramMap.put("onlineId", "");
        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchant/logout.do");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, paramMap);
        Logger.log("test", ApiRequests.buildUrl(mContext, url, paramMap));

        // Every callback is empty, so the logout result, success or failure, has no effect on the
        // flow, which has already moved to the login screen.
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
        // Also passes "logout" as a second argument to executeRequest, unlike the update request.
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(requestParams), "logout");
    }
}
