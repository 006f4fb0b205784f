/*
 * Edits a clinic's four operating figures (doctor count, years in operation, floor area, daily
 * visitor count) against the server. On creation it loads the saved figures and copies each
 * non-zero one into its field, or shows the empty-data layout with an error message when loading
 * fails. Pressing confirm runs validateInput and, only if it passes, submitInfo posts the four
 * field texts and finishes with RESULT_OK. The TextWatcher fields range-check a single field as it
 * is edited and call setFieldsEnabled to lock or unlock the other fields and the confirm button.
 */
package com.sollavex.myclinic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.ClinicOperateInfo;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.widget.EmptyClinicDataLayout;
import com.sollavex.myclinic.util.RequestParamsUtil;
import com.sollavex.myclinic.util.ToastUtil;

import java.util.HashMap;

public class ClinicOperateActivity extends BaseActivity {

    @BindView(R.id.edit_docotr_number)
    EditText editDocotrNumber;
    @BindView(R.id.edit_operate_date)
    EditText editOperateDate;
    @BindView(R.id.edit_operate_area)
    EditText editOperateArea;
    @BindView(R.id.edit_clinic_flow)
    EditText editClinicFlow;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.empty_data)
    EmptyClinicDataLayout emptyData;

    private InputField currentField;

    private ClinicOperateInfo info;

    private MerchantInfoStore helper;


    /**
     * Casts the context to Activity, so callers must pass an Activity; any other Context throws
     * ClassCastException here.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ClinicOperateActivity.class);
        ((Activity) context).startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_operateclinic);
        // Binding has to run before initData and loadInfo, because loadInfo's callbacks and
        // fillFields write to the bound views.
        ButterKnife.bind(this);
        initData();
        loadInfo();
    }

    private void initData() {
        setTitle("经营情况");
        helper = new MerchantInfoStore(mContext);
        currentField = InputField.Doctor_Number;
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        // A failed check leaves the form open with focus on the offending field, and nothing is
        // sent.
        if (!validateInput())
            return;

        submitInfo();

    }

    /**
     * 验证输入合法性
     */
    private boolean validateInput() {
        // An empty field keeps its value at 0 and passes every check below, because "" does not
        // start with "0", so blank fields are accepted. A non-empty field must be a positive
        // number without a leading zero: "0" parses to 0 and is in range but is rejected by the
        // startsWith("0") test, as is "08".
        int doctorCount = 0;
        if (!TextUtils.isEmpty(editDocotrNumber.getText().toString())) {
            doctorCount = Integer.parseInt(editDocotrNumber.getText().toString().trim());
        }
        int openYear = 0;
        if (!TextUtils.isEmpty(editOperateDate.getText().toString())) {
            openYear = Integer.parseInt(editOperateDate.getText().toString().trim());
        }
        float size = 0f;
        // Text starting with "." is not parsed, leaving size at 0, so the range check passes and
        // the startsWith(".") test further down rejects it instead.
        if (!TextUtils.isEmpty(editOperateArea.getText().toString()) && !editOperateArea.getText().toString().trim().startsWith(".")) {
            size = Float.parseFloat(editOperateArea.getText().toString().trim());
        }
        int customerPerDay = 0;
        if (!TextUtils.isEmpty(editClinicFlow.getText().toString())) {
            customerPerDay = Integer.parseInt(editClinicFlow.getText().toString().trim());
        }
        if (doctorCount < 0 || doctorCount > 100 || editDocotrNumber.getText().toString().startsWith("0")) {
            ToastUtil.show(mContext, "请输入真实的诊所医生数");
            editDocotrNumber.requestFocus();
            return false;
        }
        if (openYear < 0 || openYear > 100 || editOperateDate.getText().toString().startsWith("0")) {
            ToastUtil.show(mContext, "请输入真实的诊所经营年限");
            editOperateDate.requestFocus();
            return false;
        }
        // The area limit here is 1000, while operateAreaWatcher uses 500.
        if (size < 0 || size > 1000) {
            ToastUtil.show(mContext, "请输入真实的诊所面积");
            editOperateArea.requestFocus();
            return false;
        }
        // Catches decimal forms the range test lets through: ".5" and "0.5" are rejected by their
        // first character, and "12." parses to 12.0 but is rejected for its trailing dot, while
        // "12.5" passes.
        if (editOperateArea.getText().toString().startsWith(".") || editOperateArea.getText().toString().startsWith("0") || editOperateArea.getText().toString().endsWith(".")) {
            ToastUtil.show(mContext, "请输入真实的诊所面积");
            editOperateArea.requestFocus();
            return false;
        }
        if (customerPerDay < 0 || customerPerDay > 1000 || editClinicFlow.getText().toString().startsWith("0")) {
            ToastUtil.show(mContext, "请输入真实的每日客流量");
            editClinicFlow.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 设置输入框是否可用
     */
    private void setFieldsEnabled(InputField field, boolean enabled) {
        // Toggles all views except the named field, so while a watcher reports an out-of-range
        // value the user can only correct that field.
        switch (field) {
            case Doctor_Number:
                editOperateDate.setEnabled(enabled);
                editOperateArea.setEnabled(enabled);
                editClinicFlow.setEnabled(enabled);
                btnConfirm.setEnabled(enabled);
                break;
            case Operate_Date:
                editDocotrNumber.setEnabled(enabled);
                editOperateArea.setEnabled(enabled);
                editClinicFlow.setEnabled(enabled);
                btnConfirm.setEnabled(enabled);
                break;
            case Operate_Area:
                editDocotrNumber.setEnabled(enabled);
                editOperateDate.setEnabled(enabled);
                editClinicFlow.setEnabled(enabled);
                btnConfirm.setEnabled(enabled);
                break;
            case Clinic_Flow:
                editDocotrNumber.setEnabled(enabled);
                editOperateDate.setEnabled(enabled);
                editOperateArea.setEnabled(enabled);
                btnConfirm.setEnabled(enabled);
                break;
        }
    }

    private void loadInfo() {
        // The request is asynchronous; the fields stay empty until one of the callbacks below
        // runs.
        showProgress("", "", true);
        HttpCall.getApiService(mContext).getClinicOperateInfo().enqueue(new HttpCallBack2<ClinicOperateInfo>(mContext) {
            @Override
            public void onSuccess(ClinicOperateInfo data) {
                info = data;
                // A successful call with no body is sent to the callback's no-argument onFailure
                // instead of filling fields.
                if (info != null) {
                    fillFields();
                } else {
                    onFailure();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // After the base handling, the empty-data layout shows a retry message and error
                // image; scrollView's visibility is left unchanged on this path.
                emptyData.setVisibility(View.VISIBLE);
                emptyData.setText1Text("数据加载失败，请重试");
                emptyData.setText1Color(getResources().getColor(R.color.text_grey));
                emptyData.setImageResource(R.drawable.icon_clinic_data_error);
            }
        });
    }

    private void fillFields() {
        emptyData.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        // Zero values are left out so the field stays blank rather than showing "0", which
        // validateInput would reject for its leading zero; size is text, so empty and "0" are
        // skipped the same way.
        if (info.doctorCount > 0) {
            editDocotrNumber.setText(info.doctorCount + "");
        }
        if (info.openYear > 0) {
            editOperateDate.setText(info.openYear + "");
        }
        if (info.customerPerDay > 0) {
            editClinicFlow.setText(info.customerPerDay + "");
        }
        if (!TextUtils.isEmpty(info.size) && !info.size.equals("0")) {
            editOperateArea.setText(info.size);
        }
    }

    private void submitInfo() {
        // Keys are the request parameter names, each paired with the view whose text supplies the
        // value, so renaming a key changes what the server receives.
        HashMap<String, TextView> views = new HashMap<>();
        views.put("doctorCount", editDocotrNumber);
        views.put("openYear", editOperateDate);
        views.put("size", editOperateArea);
        views.put("customerPerDay", editClinicFlow);

        // Only success is handled here: RESULT_OK tells the caller the figures changed and the
        // screen closes; failures fall to HttpCallBack2's own handling.
        HttpCall.getApiService(mContext).updateClinicOperateInfo(RequestParamsUtil.buildParams(views)).enqueue(new HttpCallBack2<Integer>(mContext) {
            @Override
            public void onSuccess(Integer integer) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Names the field a watcher is checking; setFieldsEnabled uses it to decide which other views
     * to toggle.
     */
    private enum InputField {
        Doctor_Number,
        Operate_Date,
        Operate_Area,
        Clinic_Flow
    }

    private TextWatcher doctorNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field changes nothing, so the enabled state from the last non-empty text
            // stays. Values outside 0..100 lock the other inputs until corrected: "150" disables
            // them and "15" re-enables them.
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                int doctorNumber = Integer.parseInt(text);
                if (doctorNumber < 0 || doctorNumber > 100) {
                    ToastUtil.show(mContext, "请输入真实的诊所医生数");
                    setFieldsEnabled(InputField.Doctor_Number, false);
                } else {
                    setFieldsEnabled(InputField.Doctor_Number, true);
                }
            }
        }
    };

    private TextWatcher operateDateWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                // Same lock and unlock rule for years in operation, range 0..100.
                int operateDate = Integer.parseInt(text);
                if (operateDate < 0 || operateDate > 100) {
                    ToastUtil.show(mContext, "请输入真实的诊所经营年限");
                    setFieldsEnabled(InputField.Operate_Date, false);
                } else {
                    setFieldsEnabled(InputField.Operate_Date, true);
                }
            }
        }
    };

    private TextWatcher operateAreaWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the area field itself rather than s; a leading dot such as ".5" shows the
            // warning and locks the other inputs as soon as the text changes.
            int dotIndex = editOperateArea.getText().toString().trim().indexOf(".");
            if (dotIndex == 0) {
                ToastUtil.show(mContext, "请输入真实的诊所面积");
                setFieldsEnabled(InputField.Operate_Area, false);
                return;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Text beginning with "." is left to onTextChanged; otherwise the value must lie in
            // 0..500, so "600" locks the other inputs and "120.5" unlocks them.
            if (!TextUtils.isEmpty(text) && !text.startsWith(".")) {
                float operateArea = Float.parseFloat(text);
                if (operateArea < 0 || operateArea > 500) {
                    ToastUtil.show(mContext, "请输入真实的诊所面积");
                    setFieldsEnabled(InputField.Operate_Area, false);
                } else {
                    setFieldsEnabled(InputField.Operate_Area, true);
                }
            }
        }
    };

    private TextWatcher clinicFlowWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                // Daily visitors use the wider range 0..1000 with the same lock and unlock
                // behaviour.
                int clinicFlow = Integer.parseInt(text);
                if (clinicFlow < 0 || clinicFlow > 1000) {
                    ToastUtil.show(mContext, "请输入真实的每日客流量");
                    setFieldsEnabled(InputField.Clinic_Flow, false);
                } else {
                    setFieldsEnabled(InputField.Clinic_Flow, true);
                }
            }
        }
    };
}
