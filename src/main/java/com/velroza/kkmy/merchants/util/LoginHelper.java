/*
 * Logs a merchant in with two requests and stores the result. login POSTs the username, password
 * and push ids to the gateway path "/userInfos/login.do" and expects an auth code back. authorize
 * POSTs that code with the push ids to the auth URL. On success, saveLoginResult writes the login
 * data into MerchantInfoStore, Prefs and SettingPreferences, and then listener.onCancel is called.
 * Errors reach the optional listener through onError, with "000001" meaning offline and "000002"
 * meaning no auth code came back. Each request carries a tag, so a new login cancels either step
 * still pending from an earlier one.
 */
package com.velroza.kkmy.merchants.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.velroza.kkmy.merchants.listener.LoadCallback;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.preferences.UserInfoPreferences;
import com.velroza.kkmy.merchants.response.LoginMphResponse;
import com.velroza.kkmy.merchants.response.LoginResponse;
import com.velroza.kkmy.merchants.response.result.LoginResult;
import com.sollavex.kkmy.log.CryptoUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.util.Prefs;

import java.util.HashMap;
import java.util.Map;

public class LoginHelper {

    private UserInfoPreferences userInfoPrefs;
    private Context context;
    /**
     * Optional; while it is null, no step reports progress or errors.
     */
    private LoadCallback listener;

    public LoginHelper(Context context) {
        this.context = context;
        this.userInfoPrefs = new UserInfoPreferences(context);
    }

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    /**
     * 登录接口
     *
     * @param username
     * @param password
     */
    public void login(String username, String password, boolean isRelogin) {

        // Offline, the listener gets "000001", and a toast is shown only when this is not a
        // relogin.
        if (!CommonUtils.isNetworkConnected(context)) {
            if (listener != null) {
                listener.onError("000001", context.getResources().getString(R.string.no_connector));
            }
            if (!isRelogin)
                Toast.makeText(context,R.string.no_connector,Toast.LENGTH_SHORT).show();
            return;
        }

        // Cancels both steps of any earlier attempt, so an older response cannot finish a login
        // after this one starts.
        ApiRequests.cancelRequest((Object) "login_mph_request_tag");
        ApiRequests.cancelRequest((Object) "authent__request_tag");

        if (listener != null) {
            // onComplete is called before the first request is sent, not after the login finishes.
            listener.onComplete();
        }

        Map<String, Object> params = buildLoginParams(username, password);
        Map<String, String> requestParams = ApiRequests.buildRequestParams(context, params);

        String url = ServerUrls.buildGatewayUrlNoParams(context, "/userInfos/login.do");
        ResponseHandler<LoginMphResponse> mphLoginListener = new ResponseHandler<LoginMphResponse>(context) {
            @Override
            public void onSuccess(LoginMphResponse loginMphResponse) {
                handleMphResponse(loginMphResponse);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onFinished() {

            }

            // Only a non-empty auth code moves on to authorize, with the same username and
            // password. A missing body, result or code gives "000002".
            protected void handleMphResponse(LoginMphResponse response) {
                if(response != null && response.getBody() != null && response.getBody().getResult() != null
                        && !TextUtils.isEmpty(response.getBody().getResult().getAuthcode())){
                    authorize(response.getBody().getResult().getAuthcode(), username, password);
                }else {
                    if(listener != null) {
                        listener.onError("000002", LoginHelper.this.context.getResources().getString(R.string.login_failed_string));
                    }
                }
            }

        };

        // The tag matches the one cancelled at the top of login.
        ApiRequests.sendRequestWithTag(context, new ApiRequest<>(Request.Method.POST, url,
                        LoginMphResponse.class, mphLoginListener, mphLoginListener).setParams(requestParams),
                "login_mph_request_tag");

    }

    /**
     * 获取认证code
     */
    public void authorize(String authCode, final String username, final String password) {
        // Offline, the listener (if set) gets code "000001".
        if (!CommonUtils.isNetworkConnected(context)) {
            if (listener != null) {
                listener.onError("000001", context.getResources().getString(R.string.no_connector));
            }
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("authCode", authCode);
        // The push ids come from UserInfoPreferences, holding whatever saveUserInfo last stored.
        params.put("appid", userInfoPrefs.getPushAppId());
        params.put("channelid", userInfoPrefs.getPushChannelId());
        params.put("userid", userInfoPrefs.getPushUserId());

        Map<String, String> requestParams = ApiRequests.buildRequestParams(context, params);
        String url = HttpCall.getPMyClinicAuthUrlWithoutRgForLogin("v2/authorize");
        ResponseHandler<LoginResponse> callback = new ResponseHandler<LoginResponse>(context) {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                handleAuthorizeResponse(loginResponse);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onFinished() {

            }

            protected void handleAuthorizeResponse(LoginResponse loginResponse) {

                // The result is saved before the listener hears of it, so stored login data is in
                // place when onCancel runs.
                LoginHelper.saveLoginResult(LoginHelper.this.context, loginResponse, username, password);

                if (listener != null) {
                    listener.onCancel();
                }

            }

        };


        ApiRequests.sendRequestWithTag(context, new ApiRequest<>(Request.Method.POST, url,
                        LoginResponse.class, callback, callback).setParams(requestParams),
                "authent__request_tag");
    }

    /**
     * Besides the credentials and push ids, every login sends versionFlag "1" and sourceCode
     * "wdzs-app".
     */
    private Map<String, Object> buildLoginParams(String username, String password) {
        Map<String, Object> params = new HashMap<>();

        params.put("username", username);
        params.put("password", password);
        params.put("appid", userInfoPrefs.getPushAppId());
        params.put("channelid", userInfoPrefs.getPushChannelId());
        params.put("userid", userInfoPrefs.getPushUserId());
        params.put("versionFlag", "1");
        params.put("sourceCode", "wdzs-app");

        return params;
    }

    public static void saveLoginResult(Context context, LoginResponse loginResponse, final String username, final String password) {

        MerchantInfoStore prefs = new MerchantInfoStore(context);

        // The login time and login state are set before the response body is read.
        prefs.setLoginSuccessTime(System.currentTimeMillis());

        //save merchant login info
        prefs.setLoginState(context, true);
        LoginResult result = loginResponse.getBody().getResult();
        try {
            // The password is stored only after passing through CryptoUtils.encrypt together with
            // the username. An exception in any of these four steps skips the rest of the block
            // and is printed.
            prefs.saveValues(prefs.buildLoginValues(result, username, CryptoUtils.encrypt(context, username, password)));
            prefs.setMerchantStaffPic(context,result.getMerchantStaffPic() == null ? "" : result.getMerchantStaffPic());
            prefs.setStaffPurviewList(context, PermissionChecker2.joinShopIds(result.getStaffPurviewList()));
            Prefs.putString("wdzsAccessToken",result.getWdzsAccessToken());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // These setters run even when the try block above failed.
        prefs.setMphId(result.getSessionId());
        prefs.setUid(result.getUid());
        prefs.setUserInfoType(result.getUserInfoType());
        prefs.setMerchantState(result.getMerchantState());
        prefs.setCanPurchase(result.getCanPurchase());
        prefs.setLoginInfoString(context, JSON.toJSONString(loginResponse.getBody().getResult()));
        SettingPreferences preferences = new SettingPreferences(context);
        // Only 0 counts as unbound; any other value of getIsBindWechat stores true.
        if (result.getIsBindWechat() == 0) {
            preferences.setBindWeixin(context, false);
        } else {
            preferences.setBindWeixin(context, true);
        }
    }
}
