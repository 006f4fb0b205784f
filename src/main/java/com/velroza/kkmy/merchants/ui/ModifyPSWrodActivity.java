/*
 * Lets a staff member change their password by entering the old password and the new one twice.
 * The values are then posted, together with the staff phone and user id from MerchantInfoStore, to
 * the modifyStaffPwd endpoint. The base-class hooks split the setup: initViews reads the stored
 * phone, initData inflates the layout and looks up the views, and initListeners wires the clicks
 * and focus lines, so initData must run before initListeners. Confirm runs submit, which checks
 * the inputs and calls requestModifyPassword; the eye image flips pswIsCanSee and re-applies
 * visibility; back finishes. A successful response shows a toast and closes the screen.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.EditTextFocusListener;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 修改密码
 */
public class ModifyPSWrodActivity extends BaseActivity implements View.OnClickListener {
    private Button backButton, confirmButton;
    private TextView titleText;
    // 密码输入框
    private EditText newPswEt, repeatPswEt, oldPswEt;
    // 员工电话
    private String staffTel;
    /**
     * Read for the staff phone in initViews and for the user id at request time.
     */
    private MerchantInfoStore sessionStore;
    private ImageView canSeeImage;
    // 密码是否可见(默认为不可见)
    private boolean pswIsCanSee = false;
    /**
     * Underline views paired with the inputs for focus changes: line1 with the new password, line2
     * with the repeat field, line3 with the old password.
     */
    private View line1, line2, line3;

    @Override
    protected void initViews() {
        // staffTel is read once here, so a later change in the store during this screen is not
        // seen by requestModifyPassword.
        sessionStore = new MerchantInfoStore(this);
        staffTel = sessionStore.getStaffTel();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.reset_password);
        backButton = (Button) findViewById(R.id.back_btn);
        titleText = (TextView) findViewById(R.id.title_tv);
        newPswEt = (EditText) findViewById(R.id.write_new_psw);
        repeatPswEt = (EditText) findViewById(R.id.repeat_new_psw);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        oldPswEt = (EditText) findViewById(R.id.write_old_psw);
        canSeeImage = (ImageView) findViewById(R.id.can_see_image);
        line1 = findViewById(R.id.line_view_1);
        line2 = findViewById(R.id.line_view_2);
        line3 = findViewById(R.id.line_view_3);
    }

    @Override
    protected void initListeners() {
        titleText.setText(R.string.message_change_pw);
        confirmButton.setText(getString(R.string.confirm_submit));
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        canSeeImage.setOnClickListener(this);
        // Each password field gets its own EditTextFocusListener bound to that field and its
        // underline.
        newPswEt.setOnFocusChangeListener(new EditTextFocusListener(newPswEt, line1));
        repeatPswEt.setOnFocusChangeListener(new EditTextFocusListener(repeatPswEt, line2));
        oldPswEt.setOnFocusChangeListener(new EditTextFocusListener(oldPswEt, line3));
    }

    /**
     * Applies the current pswIsCanSee value to the eye icon and all three fields at once:
     * HideReturnsTransformationMethod shows plain text, while PasswordTransformationMethod masks
     * it.
     */
    private void registerReceivers() {

        if (pswIsCanSee) {// 密码可见
            canSeeImage.setImageResource(R.drawable.icon_can_see);
            oldPswEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPswEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            repeatPswEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());


        } else {// 密码不可见
            canSeeImage.setImageResource(R.drawable.icon_cant_see);
            oldPswEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPswEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            repeatPswEt.setTransformationMethod(PasswordTransformationMethod.getInstance());


        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:// 提交
                submit();
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.can_see_image:
                // The flag is flipped before the refresh reads it, so each tap alternates between
                // shown and hidden.
                pswIsCanSee = !pswIsCanSee;
                registerReceivers();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * @return void
     * @Description 提交信息并传递网络请求去验证
     */
    private void submit() {
        // 获取输入的原始密码
        String oldPsw = oldPswEt.getText().toString().trim();
        // 获取新密码
        String newPsw1 = newPswEt.getText().toString().trim();
        // 获取再次输入的新密码
        String newPsw2 = repeatPswEt.getText().toString().trim();

        // Checks run in the order old, new, match; the first failure shows its toast and stops. An
        // empty repeat field fails only at the match check.
        if (TextUtils.isEmpty(oldPsw)) {// 原始密码未输入
            Toast.makeText(ModifyPSWrodActivity.this, R.string.put_new_psw,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(newPsw1)) {// 新密码未输入
            Toast.makeText(ModifyPSWrodActivity.this, R.string.put_new_psw,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The comparison uses trimmed text, so "abc" and "abc " count as equal, and the trimmed
        // value is what gets sent.
        if (!newPsw1.equals(newPsw2)) {// 两次输入的新密码不一致
            Toast.makeText(ModifyPSWrodActivity.this, R.string.different_psw,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        newPsw1 = newPsw2;
        requestModifyPassword(staffTel, newPsw1, oldPsw);
    }

    /**
     * @return void
     * @Description 请求网络修改密码
     * @Param staffTel 员工电话号码
     * @Param newPwd 新密码
     * @Param oldPwd 旧密码
     */
    private void requestModifyPassword(String staffTel, String newPwd, String oldPwd) {

        // Going offline stops the request before the progress dialog appears, so nothing needs
        // dismissing.
        if (!CommonUtils.isNetworkAvailable((Context) this)) {
            Toast.makeText(this, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress(null, null, true);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("staffTel", staffTel);
        params.put("newPwd", newPwd);
        params.put("oldPwd", oldPwd);
        params.put("opeType", 1);
        params.put("uId", sessionStore.getUserId());

        // The raw map goes through ApiRequests.buildParams, and the returned string map is what
        // the request carries.
        Map<String, String> requestParams = ApiRequests.buildParams(this, params);

        // 同一个回调同时处理成功和失败
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(this) {
                    @Override
                    public void onSuccess(DefaultResponse response) {
                        onModifySuccess(response);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // Both onError and onFinished dismiss the progress dialog shown above.
                        dismissProgress();
                        Toast.makeText(ModifyPSWrodActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {
                        dismissProgress();
                    }
                };

        // The same handler object is passed twice, as the success and the error listener, and the
        // URL comes from ServerUrls for the given path.
        executeRequest(new ApiRequest<DefaultResponse>(1, ServerUrls.getUrl(this,
                "/merchantStaff/modifyStaffPwd.do"), DefaultResponse.class,
                handler, handler).setParams(requestParams));
    }

    /**
     * @param response void
     * @Description 修改密码成功
     */
    private void onModifySuccess(DefaultResponse response) {
        // The response content is not read; any success shows the toast and closes the screen.
        Toast.makeText(ModifyPSWrodActivity.this, R.string.modify_psw_success,
                Toast.LENGTH_SHORT).show();
        ModifyPSWrodActivity.this.finish();
    }
}
