/*
 * Runs an enterprise-account entry screen. The constructor reads the from and info intent extras,
 * takes the account field, password field and eye icon from the binding, and sets the account
 * label. Leaving the account field triggers initData. It posts the trimmed username to the gateway
 * validation endpoint and, when the body result is true or the request errors, toasts and clears
 * the field. Next runs validateInputs, which copies account and password into enterpriseInfo, then
 * starts EnterpriseUploadActivity for a result with 2 and the source value.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.EnterpriseInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.EnterpriseCheckResponse;
import com.velroza.kkmy.merchants.view.activity.EnterpriseUploadActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.EnterpriseAccountBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class EnterpriseAccountViewModel extends EnterpriseBaseViewModel {

    /**
     * Value of the from extra, 0 when missing; passed unchanged to EnterpriseUploadActivity.
     */
    private int fromSource;
    /**
     * Receives the typed account and password in validateInputs; it is null when the info extra is
     * absent, which blocks Next.
     */
    private EnterpriseInfo enterpriseInfo;

    private final EnterpriseAccountBinding binding;
    private EditText accountInput, passwordInput;
    private ImageView passwordToggle;

    public ObservableField<String> accountLabel = new ObservableField<>();

    /**
     * Starts hidden, and textWatcher shows it once the account text is non-empty.
     */
    public ObservableField<Integer> clearButtonVisibility = new ObservableField<>(View.GONE);

    public View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Validation runs on every focus loss, even with an empty field, since initData checks
            // only the network and not the text.
            if (!hasFocus) {
                initData();
            }
        }
    };

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing a single letter shows the clear button and deleting back to an empty field
            // hides it; only afterTextChanged acts.
            if (TextUtils.isEmpty(s.toString())) {
                clearButtonVisibility.set(View.GONE);
            } else {
                clearButtonVisibility.set(View.VISIBLE);
            }
        }
    };

    /**
     * False by default, so the first tap on the eye icon reveals the password.
     */
    private boolean passwordVisible;

    public EnterpriseAccountViewModel(BaseActivity context, EnterpriseAccountBinding binding) {
        super(context);
        this.binding = binding;

        init();
    }

    private void init() {
        // Extras and views must be set before any click or focus event, because those handlers use
        // enterpriseInfo and the input fields.
        readIntentExtras();

        bindViews();

        setLabels();
    }

    private void setLabels() {
        accountLabel.set(mContext.getString(R.string.enterprise_info_account));
    }

    private void bindViews() {
        accountInput = binding.etAccount;
        passwordInput = binding.etPassword;
        passwordToggle = binding.ivEye;
    }

    private void readIntentExtras() {
        if (mContext.getIntent() != null) {
            fromSource = mContext.getIntent().getIntExtra("from", 0);
            enterpriseInfo = (EnterpriseInfo) mContext.getIntent().getSerializableExtra("info");
        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn: {
                mContext.finish();
                break;
            }
            case R.id.iv_enterprise_account_cancel: {
                accountInput.setText("");
                break;
            }
            case R.id.iv_show_or_hide_password: {
                if (passwordVisible) {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordToggle.setImageResource(R.drawable.ic_eye_close);
                    passwordVisible = false;
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordToggle.setImageResource(R.drawable.ic_eye_open);
                    passwordVisible = true;
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                passwordInput.setSelection(passwordInput.getText().length());
                break;
            }

            case R.id.btn_next: {
                if (!validateInputs()) {
                    // This early return skips the tracking call after the switch, so the click is
                    // tracked here instead.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                EnterpriseUploadActivity.startForResult(mContext, enterpriseInfo, 2, fromSource);
                break;
            }

            default:
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected void initData() {

        // When offline, only a toast appears: no progress indicator and no request.
        if (!CommonUtils.isNetworkConnected((Context) mContext)) {
            showToast(mContext.getString(R.string.no_connector));
        } else {
            mContext.showProgress();

            HashMap<String, Object> params = new HashMap<>();
            params.put("username", accountInput.getText().toString().trim());
            Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

            String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/validateUsername.html");

            ResponseHandler callbacks = new ResponseHandler<EnterpriseCheckResponse>(mContext) {
                @Override
                public void onSuccess(EnterpriseCheckResponse response) {
                    handleResponse(response);
                }

                public void handleResponse(EnterpriseCheckResponse response) {
                    if (response.getBody() == null) {
                        return;
                    }
                    // A true result is treated as an unusable username: the server message, when
                    // present, is toasted and the field is cleared and refocused. A false result
                    // leaves the text as typed.
                    if (response.getBody().isResult()) {
                        if (response.getBody().getMessage() != null)
                            showToast(response.getBody().getMessage());
                        accountInput.requestFocus();
                        accountInput.setText("");
                    }
                }

                @Override
                public void onError(String errorCode, String reason) {
                    mContext.dismissProgress();
                    // Concatenation keeps the toast text non-null, so a null reason shows as the
                    // word null.
                    showToast("" + reason);
                    accountInput.requestFocus();
                    accountInput.setText("");
                }

                @Override
                public void onFinished() {
                    mContext.dismissProgress();
                }
            };

            executeRequest(new ApiRequest(Request.Method.POST, url, EnterpriseCheckResponse.class, callbacks, callbacks).withParams
                    (requestParams));
        }

    }

    private boolean validateInputs() {
        String account = accountInput.getText().toString().trim();
        if (account.length() == 0) {
            showToast(mContext.getString(R.string.plz_input_enterprise_account));
            accountInput.requestFocus();
            return false;
        }

        // The account is stored before the password is checked, so a failed password check still
        // leaves the new account on enterpriseInfo.
        if (enterpriseInfo != null) {
            enterpriseInfo.setUserName(account);

            String password = passwordInput.getText().toString().trim();
            if (password.length() == 0) {
                showToast(mContext.getString(R.string.plz_input_enterprise_account_password));
                passwordInput.requestFocus();
                return false;
            } else {
                if (enterpriseInfo != null) {
                    enterpriseInfo.setPassword(password);
                }
                return true;

            }
        } else {
            // Without the info extra there is nothing to fill in, so Next is refused with a fixed
            // retry message.
            showToast("请返回重试");
            return false;
        }
    }
}
