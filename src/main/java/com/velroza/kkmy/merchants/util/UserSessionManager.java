/*
 * Refreshes the signed-in merchant's cached session with two chained POST requests and stores what
 * they return. refreshUserInfo asks the gateway to rebuild the user cache from the current
 * session. saveLoginInfo writes that reply into MerchantInfoStore along with a JSON copy, reports
 * success to the optional SessionCallback, and only then starts loadStaffInfo. The second request
 * reads the stored purview list and JSON copy back, so it depends on saveLoginInfo having written
 * them first. Failures of the second request are not reported to the callback.
 */
package com.velroza.kkmy.merchants.util;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.response.LoginResponse;
import com.velroza.kkmy.merchants.response.result.LoginResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UserSessionManager {

    /**
     * Used for every request, store and preference access, and held for the lifetime of the
     * manager.
     */
    private Context context;
    /**
     * Optional; every notification checks it for null, so refreshes also run when no callback is
     * set.
     */
    private SessionCallback callback;

    public UserSessionManager(Context context) {
        this.context = context;
    }

    public void setCallback(SessionCallback callback) {
        this.callback = callback;
    }

    /** Reloads the session (HomeActivity's tab refresh). */
    public void load() {
        refreshUserInfo();
    }

    /** Reloads the session before an action that needs it (MineFragment). */
    public void check() {
        // Identical to load: both only call refreshUserInfo.
        refreshUserInfo();
    }

    /**
     * Sends the gateway request with only the parameters that ApiRequests.buildRequestParams adds
     * to an empty map, and reads the reply as a LoginResponse. onRefreshStart fires first, before
     * any network check. Because onFinished is empty, the callback hears nothing beyond success or
     * error.
     */
    public void refreshUserInfo() {
        if (callback != null) {
            callback.onRefreshStart();
        }
        Map<String, Object> params = new HashMap<>();
        Map<String, String> requestParams = ApiRequests.buildRequestParams(context, params);
        final String url = ServerUrls.buildGatewayUrlNoParams(context, "/userInfos/updateUserCacheBySession.html");
        ResponseHandler<LoginResponse> responseHandler = new ResponseHandler<LoginResponse>(context) {
            @Override
            public void onSuccess(LoginResponse response) {
                // The account comes from the reply itself and is passed to saveLoginInfo along
                // with the whole response.
                String account = response.getBody().getResult().getAccount();
                saveLoginInfo(context, response, account);
            }

            @Override
            public void onError(String errorCode, String msg) {
                if (callback != null) {
                    callback.onRefreshError(msg);
                }
            }

            @Override
            public void onFinished() {

            }
        };
        ApiRequest<LoginResponse> request = new ApiRequest<LoginResponse>(Request.Method.POST,
                url, LoginResponse.class, responseHandler, responseHandler);
        ApiRequests.sendRequest(context, request.setParams(requestParams));
    }

    /**
     * 保存登录返回信息
     * @param context context
     * @param response response
     * @param account account
     */
    private void saveLoginInfo(Context context, LoginResponse response, String account) {
        MerchantInfoStore store = new MerchantInfoStore(context);
        // The success time is recorded first, so it is set even when saving the values below
        // throws.
        store.setLoginSuccessTime(System.currentTimeMillis());
        LoginResult result = response.getBody().getResult();
        // If building or saving the values, the picture or the purview list throws, the exception
        // is printed and the rest of the block is skipped. The uid, type, state, purchase flag and
        // JSON copy below are still written, and the refresh still counts as a success.
        try {
            ContentValues values = store.buildLoginValues(result, account, null);
            store.saveValues(values);
            store.setMerchantStaffPic(context, result.getMerchantStaffPic());
            store.setStaffPurviewList(context, PermissionChecker2.joinShopIds(result.getStaffPurviewList()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        store.setUid(result.getUid());
        store.setUserInfoType(result.getUserInfoType());
        store.setMerchantState(result.getMerchantState());
        store.setCanPurchase(result.getCanPurchase());
        // The full result is also kept as JSON; loadStaffInfo later parses this copy, patches it
        // and writes it back.
        store.setLoginInfoString(context, com.alibaba.fastjson.JSON.toJSONString(result));
        // Success is reported before the staff request is sent, so callers see it while staff
        // name, role, workpic and the merged purview list still hold their older values.
        if (callback != null) {
            callback.onRefreshSuccess();
        }
        loadStaffInfo(result.getUid(), result.getStaffAccount());
    }

    /**
     * Fetches staff details for the uid and staff account from the first reply, with a fixed
     * versionFlag of "1". onError and onFinished are empty, so a failed call leaves whatever
     * saveLoginInfo stored.
     */
    private void loadStaffInfo(int uid, String staffAccount) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", uid);
        params.put("staffAccount", staffAccount);
        params.put("versionFlag", "1");
        String url = ServerUrls.buildMerchantUrlNoParams(context, "/merchantStaff/login_newversion.do");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(context, params);
        ResponseHandler<LoginResponse> responseHandler = new ResponseHandler<LoginResponse>(context) {
            @Override
            public void onSuccess(LoginResponse response) {
                LoginResult result = response.getBody().getResult();
                MerchantInfoStore merchantInfoStore = new MerchantInfoStore(context);
                // The stored purview string is split back into a list and merged with the list in
                // the reply, so shop ids stored earlier are kept. For example, stored [a, b] and
                // reply [b, c] give a, b and c once each, in HashSet order.
                ArrayList<String> old = PermissionChecker2.splitShopIds(merchantInfoStore.getStaffPurviewList());
                ArrayList<String> newList = mergeStaffPurviewList(old, result.getStaffPurviewList());
                ContentValues values = new ContentValues();
                values.put("staffPurviewList", PermissionChecker2.joinShopIds(newList));
                // isComplete is stored in its string form, and a null or empty workpic is stored
                // as an empty string.
                values.put("isComplete", String.valueOf(result.getIsComplete()));
                values.put("isMerchantComplete", result.getIsMerchantComplete());
                values.put("ischain", result.getIschain());
                values.put("merchantStaffName", result.getMerchantStaffName());
                values.put("joinedPersonNumber", result.getNum());
                values.put("roleCode", result.getRoleCode());
                values.put("roleName", result.getRoleName());
                String workPic = result.getWorkpic();
                values.put("workpic", TextUtils.isEmpty(workPic) ? "" : workPic);
                merchantInfoStore.saveValues(values);
                SettingPreferences preferences = new SettingPreferences(context);
                // Only 0 means not bound; every other value marks the account as bound.
                if (result.getIsBindWechat() == 0) {
                    preferences.setBindWeixin(context, false);
                } else {
                    preferences.setBindWeixin(context, true);
                }
                // Parses the JSON copy written by saveLoginInfo, overwrites its staff fields and
                // the merged purview list, and saves it again so the copy matches the values
                // stored above.
                LoginResult storedLogin = com.alibaba.fastjson.JSON.parseObject(merchantInfoStore.getLoginInfoString(), LoginResult.class);
                storedLogin.setEasemobId(result.getEasemobId());
                storedLogin.setIsBindWechat(result.getIsBindWechat());
                storedLogin.setIsComplete(result.getIsComplete());
                storedLogin.setIsMerchantComplete(result.getIsMerchantComplete());
                storedLogin.setIschain(result.getIschain());
                storedLogin.setMemberLevel(result.getMemberLevel());
                storedLogin.setMerchantStaffName(result.getMerchantStaffName());
                storedLogin.setNum(result.getNum());
                storedLogin.setRoleCode(result.getRoleCode());
                storedLogin.setRoleName(result.getRoleName());
                storedLogin.setWorkpic(result.getWorkpic());
                storedLogin.setStaffPurviewList(newList);
                String loginInfo = com.alibaba.fastjson.JSON.toJSONString(storedLogin);
                merchantInfoStore.setLoginInfoString(context, loginInfo);
            }

            @Override
            public void onError(String errorCode, String msg) {

            }

            @Override
            public void onFinished() {

            }
        };
        ApiRequest<LoginResponse> request = new ApiRequest<LoginResponse>(Request.Method.POST,
                url, LoginResponse.class, responseHandler, responseHandler);
        ApiRequests.sendRequest(context, request.setParams(requestParams));
    }

    /**
     * 合并员工权限列表
     * @param existing the stored purview list
     * @param added the purview list of the login reply
     * @return both lists' entries, each once
     */
    private ArrayList<String> mergeStaffPurviewList(ArrayList<String> existing, ArrayList<String> added) {
        // Either list may be null and is then skipped; if both are null the result is an empty
        // list. The result order follows HashSet iteration, not the order of either input.
        Set<String> merged = new HashSet<>();
        if (existing != null) {
            merged.addAll(existing);
        }
        if (added != null) {
            merged.addAll(added);
        }
        return new ArrayList<>(merged);
    }

    /**
     * Callers of different versions name the steps differently (HomeActivity: onSessionReady/
     * onSessionError, MineFragment: onStart/onSuccess/onFailure); each step is reported under
     * every name, and every method has an empty default.
     */
    public interface SessionCallback {
        /**
         * Each onRefresh method fans out to the step names. Start calls onStart. Error calls
         * onFailure, onSessionError, then onSessionFinished. Success calls onSuccess,
         * onSessionReady, then onSessionFinished. Overriding an onRefresh method replaces its
         * fan-out.
         */
        default void onRefreshStart() {
            onStart();
        }

        default void onRefreshError(String msg) {
            onFailure(msg);
            onSessionError(msg);
            onSessionFinished();
        }

        default void onRefreshSuccess() {
            onSuccess();
            onSessionReady();
            onSessionFinished();
        }

        default void onStart() {
        }

        default void onSuccess() {
        }

        /**
         * onRefreshError passes the error message text here.
         */
        default void onFailure(String code) {
        }

        default void onSessionReady() {
        }

        default void onSessionError(String errorMessage) {
        }

        default void onSessionFinished() {
        }
    }
}
