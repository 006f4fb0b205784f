/*
 * Lets the signed-in merchant change their account name, allowing only as many changes as the
 * stored remaining count. The constructor wires the stores and captures the input field; bindView
 * must then fill the hints, the current name and the count before any click. A confirm tap checks
 * the count, then the length, then posts the new name. On success the local session is cleared, a
 * logout request is sent, and the screen is replaced by the login screen.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.UserEditBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class ChangeAccountViewModel extends ViewModel {
    public TitleBarViewModel titleBar;
    public ObservableField<Spannable> spannableHint = new ObservableField<Spannable>();
    public ObservableField<String> accountName = new ObservableField<String>();
    public ObservableField<Integer> clearVisibility = new ObservableField<Integer>(View.GONE);
    public ObservableField<Spannable> remainingHint = new ObservableField<Spannable>();
    /**
     * Starts enabled and is turned off only in onClick once no changes remain; nothing in this
     * class turns it back on.
     */
    public ObservableField<Boolean> confirmEnabled = new ObservableField<Boolean>(true);

    private com.velroza.kkmy.merchants.preferences.SettingPreferences sessionManager;
    private com.velroza.kkmy.merchants.preferences.MerchantInfoStore userInfo;
    private EditText accountInput;
    /**
     * Remaining allowed changes, read from the merchant store in bindView. It stays 0 until
     * bindView runs, so a confirm tap before then is treated as having no changes left.
     */
    private int modifyCount;

    /**
     * Only builds the title bar and the two preference stores and keeps a reference to the account
     * field; bindView must be called afterwards to load the hints, the current name and the
     * remaining count.
     */
    public ChangeAccountViewModel(BaseActivity context, UserEditBinding binding) {
        super(context);
        titleBar = new TitleBarViewModel(context);
        userInfo = new com.velroza.kkmy.merchants.preferences.MerchantInfoStore(context);
        sessionManager = new com.velroza.kkmy.merchants.preferences.SettingPreferences(context);

        accountInput = binding.userEdit;
    }

    public void bindView() {
        titleBar.title.set(mContext.getString(R.string.modify_account_str));
        String spannableHintStr = "账号只能修改2次，";
        Spannable span = new SpannableString(spannableHintStr);
        // Range 6..7 covers the one character at index 6 of the hint, the digit 2, drawn in the
        // highlight colour; the rest keeps the default colour.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#E53935")), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableHint.set(span);
        titleBar.setOnTitleBarListener(new com.velroza.kkmy.merchants.viewModel.TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                CommonUtils.hideSoftInput(ChangeAccountViewModel.this.mContext);
                ChangeAccountViewModel.this.mContext.finish();
            }
        });
        // This snapshot of the count is what canModify checks; a later change to the store is not
        // seen until bindView runs again.
        modifyCount = userInfo.getUsernameModify();
        String modifyCountStr = "您还有" + modifyCount + "次修改机会";
        span = new SpannableString(modifyCountStr);
        // Range 3..4 colours the single character just after the three-character prefix. For a
        // count of 2 the text is "您还有2次修改机会", and index 3 is that 2.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#E53935")), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainingHint.set(span);

        accountName.set(userInfo.getAccount());
        // Keeps the clear button in step with the field: empty text hides it, any other text shows
        // it. Only afterTextChanged does any work.
        accountInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    clearVisibility.set(View.GONE);
                } else {
                    clearVisibility.set(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence seq, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence seq, int start, int before,
                                      int count) {
            }
        });
    }

    /**
     * Handles the clear button and the confirm button and reports every click to the analytics
     * helper, whichever view was tapped.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_edit:
                // Clearing the text also fires the watcher above; the visibility is set here as
                // well so the button hides right away.
                accountInput.setText("");
                clearVisibility.set(View.GONE);
                break;
            case R.id.confirm_btn:
                // The remaining-count check comes first, so an exhausted account never reaches the
                // length check. A failed length check shows its own toast and leaves the button
                // enabled.
                if (canModify()) {
                    if (isValidAccount()) {
                        submitChange();
                    }
                } else {
                    // Disables the confirm button so the exhausted state shows in the layout, then
                    // explains why by toast.
                    confirmEnabled.set(false);
                    Toast.makeText(mContext, "您账号的修改次数已满2次，不能进行修改", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Accepts a name of 6 to 20 characters inclusive and checks nothing else: "abcde" (5) is
     * rejected, "abcdef" (6) passes, and a 21-character name is rejected.
     */
    private boolean isValidAccount() {
        String username = accountInput.getText().toString();
        if (username.length() < 6 || username.length() > 20) {
            Toast.makeText(mContext, R.string.modify_account_tishi_str, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * True only while at least one change remains; a count of 0 or a negative count blocks the
     * change.
     */
    private boolean canModify() {
        return modifyCount > 0;
    }

    /**
     * Returns early with a toast when offline, so no progress dialog is left open. Otherwise it
     * posts the new name and the user id, signed by RequestSigner, to the web endpoint.
     */
    private void submitChange() {
        if (!CommonUtils.isNetworkAvailable((Context) mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog shown here is closed by onFinished or onError in the handler below.
        mContext.showProgress();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userName", accountInput.getText().toString());
        params.put("", userInfo.getUid());
        // The signed map, not the raw one, is what is attached to the request as its parameters.
        Map<String, String> headerParams = RequestSigner.buildParams(mContext, params);
        String url = UrlBuilder.getWebUrl(mContext, "/userInfos/updateUser.html");
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
                    @Override
                    public void onSuccess(DefaultResponse defaultResponse) {
                        Toast.makeText(ChangeAccountViewModel.this.mContext, ChangeAccountViewModel.this.mContext.getString(R.string.modify_account_success), Toast.LENGTH_SHORT).show();
                        // After a successful change the local session is torn down and the user is
                        // sent to log in again.
                        logoutAndReturn();
                    }

                    @Override
                    public void onFinished() {
                        ChangeAccountViewModel.this.mContext.dismissProgress();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ChangeAccountViewModel.this.mContext.dismissProgress();
                        Toast.makeText(ChangeAccountViewModel.this.mContext, errorMsg, Toast.LENGTH_SHORT)
                                .show();
                    }
                };
        // The same handler object serves as both the success listener and the error listener of
        // the request.
        executeRequest(new ApiRequest<DefaultResponse>(Request.Method.POST,
                url, DefaultResponse.class,
                handler, handler).setParams(headerParams));
    }

    /**
     * Clears the stored settings, the password and the login and inquiry flags before sending the
     * server logout. It then broadcasts the logout action, opens the login screen and finishes
     * this activity, so the stored state is already reset when the login screen starts.
     */
    private void logoutAndReturn() {
        sessionManager.clearSettings(mContext);
        userInfo.clearPassword(mContext);
        userInfo.setLoginState(mContext, false);
        userInfo.setHaveHistoryInquiry(false);
        userInfo.setHaveNewInquiry(false);
        // Sent without waiting, and its handler ignores every outcome, so a failed server logout
        // does not stop the return to login.
        logout();
        // Any receiver registered for this action is told that the merchant has logged out.
        Intent intent = new Intent("MERCHANTS_LOGIN_OUT");
        mContext.sendBroadcast(intent);
        intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        mContext.finish();
    }

    /**
     * Posts a logout with the client id and a user type of "1" to the API endpoint, signing the
     * parameters the same way as the account change.
     */
    private void logout() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("", CommonUtils.getClientId(mContext));
        params.put("usertype", "1");
        params.put("onlineId", "");
        String url = UrlBuilder.getApiUrl(mContext, "/merchant/logout.do");
        Map<String, String> headers = RequestSigner.buildParams(mContext, params);
        // Logs only the GET-style URL built from the same parameters; the request itself still
        // goes out as a POST with the signed map.
        Logger.debug("test", RequestSigner.buildGetUrl(mContext, url, params));
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(DefaultResponse response) {

                    }
                };
        // Queued under the "logout" tag, unlike the other request in this class, which has no tag.
        executeRequest(new ApiRequest<DefaultResponse>(Request.Method.POST,
                url, DefaultResponse.class,
                handler, handler).setParams(headers), "logout");
    }
}
