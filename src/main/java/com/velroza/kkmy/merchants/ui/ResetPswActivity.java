/*
 * Lets a staff member set a new password for the phone number passed in the "staffTel" extra. The
 * shared layout's old-password row is hidden, leaving a new-password field and a repeat field. On
 * confirm, submitNewPassword checks that the new password is non-empty and matches the repeat.
 * resetPassword then checks the network and posts the phone number and new password to the
 * merchant endpoint. On success onResetSuccess toasts and returns to LoginActivity.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.EditTextFocusListener;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class ResetPswActivity extends BaseActivity implements View.OnClickListener {

    private Button confirmButton, backButton;
    private LinearLayout oldPwdLayout;
    private EditText newPswEdit, repeatPswEdit;

    private TextView titleView;
    private View line1View, line2View, line3View;
    /**
     * Taken from the "staffTel" extra. It stays null when the intent or its extras are absent, and
     * is sent as it stands.
     */
    private String staffTel;

    @Override
    protected void initViews() {
        readStaffTelExtra();
    }

    /**
     * Each null check returns early, so a missing intent or bundle simply leaves staffTel unset.
     */
    private void readStaffTelExtra() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        staffTel = bundle.getString("staffTel");

    }

    @Override
    protected void initData() {
        setContentView(R.layout.reset_password);
        backButton = (Button) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.title_tv);
        newPswEdit = (EditText) findViewById(R.id.write_new_psw);
        repeatPswEdit = (EditText) findViewById(R.id.repeat_new_psw);
        oldPwdLayout = (LinearLayout) findViewById(R.id.oldpwd_linear);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        line1View = findViewById(R.id.line_view_1);
        line2View = findViewById(R.id.line_view_2);
        line3View = findViewById(R.id.line_view_3);
    }

    @Override
    protected void initListeners() {
        // The old-password row and its underline are hidden; only the two new-password fields take
        // input.
        oldPwdLayout.setVisibility(View.GONE);
        line3View.setVisibility(View.GONE);
        titleView.setText(R.string.reset_psw);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Each password field is given its own underline view for its focus listener.
        newPswEdit.setOnFocusChangeListener(new EditTextFocusListener(newPswEdit, line1View));
        repeatPswEdit.setOnFocusChangeListener(new EditTextFocusListener(repeatPswEdit, line2View));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            finish();
            break;
        case R.id.confirm_btn:
            submitNewPassword();
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Both fields are trimmed before comparing, so "abc " and "abc" count as equal. An empty new
     * password or a mismatch shows a toast and sends nothing. Otherwise the repeat value, equal to
     * the new one at this point, is sent.
     */
    private void submitNewPassword() {
        String newPsw = newPswEdit.getText().toString().trim();
        String repeatPsw = repeatPswEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newPsw)) {
            Toast.makeText(this, R.string.put_new_psw, Toast.LENGTH_SHORT).show();
        } else {
            if (!newPsw.equals(repeatPsw)) {
                Toast.makeText(this, R.string.different_psw, Toast.LENGTH_SHORT).show();
            } else {
                resetPassword(staffTel, repeatPsw);
            }
        }
    }

    private void resetPassword(String tel, String newPwd) {

        // The network check runs before showProgress, so being offline gives only a toast and no
        // dialog is left open.
        if (!CommonUtils.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(null, null, true);
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("staffTel", tel);
        parameters.put("newPwd", newPwd);
        Map<String, String> requestParams = ApiRequests.buildRequestParams(this, parameters);

        // Uses the merchant URL builder, not the gateway builder used by the registration calls.
        String url = ServerUrls.buildMerchantUrlNoParams(this, "/merchantStaff/modifyStaffPwd.do");
        Logger.log("com.velroza.kkmy", "重置密码url= " + url);
        // On error it dismisses progress and toasts the server message. onFinished also dismisses
        // progress.
        ResponseHandler<DefaultResponse> responseHandler = new ResponseHandler<DefaultResponse>(this) {
            @Override
            public void onSuccess(DefaultResponse body) {
                onResetSuccess(body);
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                Toast.makeText(ResetPswActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, responseHandler, responseHandler)
                .withParams(requestParams));

    }

    private void onResetSuccess(DefaultResponse body) {
        Toast.makeText(this, R.string.reset_psw_success, Toast.LENGTH_SHORT).show();
        // CLEAR_TOP brings an existing LoginActivity forward and removes the activities above it
        // in the task.
        Intent intent = new Intent(ResetPswActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

}
