/*
 * Shows a form for a clinic's name, address, service phone, description, route, treatment tags and
 * division tags, fills it from whichever extra the launching intent carries, and posts it to the
 * server's updateClinic call. Tag lists come back from the tag picker, and the address from the
 * location picker, through onActivityResult; a place handed to startWithPoi arrives through
 * onNewIntent. All of these are kept in the treatments, divisions and position fields until submit
 * reads them. The click handler sends each row to its picker, and confirm runs validateInput
 * before submitClinic. On a successful reply the screen sets RESULT_OK, broadcasts a refresh and
 * closes.
 */
package com.sollavex.myclinic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.RequestParamsUtil;
import com.sollavex.myclinic.util.ToastUtil;
import com.sollavex.myclinic.entity.ClinicInfo;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.RefreshBroadcaster;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.widget.AdjustLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类描述：创建或编辑诊所信息
 */

public class ClinicModifyActivity extends BaseActivity {

    @BindView(R.id.al_divisions)
    AdjustLayout mAlDivisions;
    @BindView(R.id.al_treatments)
    AdjustLayout mAlTreatments;
    @BindView(R.id.edit_clinic_name)
    EditText editClinicName;
    @BindView(R.id.txt_clinic_address)
    TextView txtClinicAddress;
    @BindView(R.id.edit_server_phone)
    EditText editServerPhone;
    @BindView(R.id.edit_clinic_desc)
    EditText editClinicDesc;
    @BindView(R.id.relative_clinic_operate)
    RelativeLayout relativeClinicOperate;
    @BindView(R.id.txt_route)
    TextView txtRoute;
    @BindView(R.id.edit_clinic_route)
    EditText editClinicRoute;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Request codes for TagActivity. onActivityResult switches on them, so they must differ from
     * each other and from the 0x200 used for the address picker.
     */
    private final int divisionRequestCode = 0;
    private final int treatmentRequestCode = 1;
    /**
     * Currently chosen tag names, null until the clinic extra or a picker supplies them.
     * submitClinic joins each list with commas, and validateInput demands 1 to 8 treatments while
     * divisions may stay empty.
     */
    ArrayList<String> treatments, divisions;
    /**
     * Coordinates as "latitude,longitude" text: a place at 31.2 and 121.4 becomes "31.2,121.4". It
     * is sent as an empty string when never set.
     */
    private String position;
    /**
     * Clinic handed in by startForResult; null for the other two entry points. It is passed on to
     * the location picker as is.
     */
    private ClinicInfo clinicInfo;

    /**
     * Casts context to Activity, so callers must pass an Activity for the result to come back to
     * them.
     */
    public static void startForResult(Context context, ClinicInfo clinicInfo, int requestCode) {
        Intent intent = new Intent(context, ClinicModifyActivity.class);
        intent.putExtra("clinic_create", clinicInfo);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Prefills only the clinic name, which fillFromIntent then locks against editing.
     */
    public static void startWithName(Context context, String clinicName) {
        Intent intent = new Intent(context, ClinicModifyActivity.class);
        intent.putExtra("clinic_name", clinicName);
        context.startActivity(intent);
    }

    /**
     * fillFromIntent never reads this extra, so the place only reaches the form through
     * onNewIntent.
     */
    public static void startWithPoi(Context context, PoiItem poiItem) {
        Intent intent = new Intent(context, ClinicModifyActivity.class);
        intent.putExtra("clinic_poi", poiItem);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a place extra is applied here; the name and clinic extras of a new intent are not
        // read again.
        if (intent.getParcelableExtra("clinic_poi") != null) {
            fillLocation((PoiItem) intent.getParcelableExtra("clinic_poi"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_createclinic);
        ButterKnife.bind(this);
        setTitle("创建诊所信息");
        // Must follow ButterKnife.bind, since filling writes into the bound views.
        fillFromIntent();
    }

    private void fillFromIntent() {
        if (getIntent() == null) return;
        if (getIntent().getStringExtra("clinic_name") != null && !getIntent().getStringExtra("clinic_name").equals("")) {
            editClinicName.setText(getIntent().getStringExtra("clinic_name"));
        }
        if (getIntent().getParcelableExtra("clinic_create") != null) {
            clinicInfo = (ClinicInfo) getIntent().getParcelableExtra("clinic_create");
            if(clinicInfo.approveState.equals("approved"))
                setTitle("创建诊所信息");
            else
                setTitle("编辑诊所信息");
            editClinicName.setText(clinicInfo.name);
            // Lists are adopted only when non-empty. An empty treatment list therefore leaves the
            // field null, and validateInput asks for a selection.
            if (clinicInfo.treatments != null && clinicInfo.treatments.size() > 0) {
                treatments = clinicInfo.treatments;
                showTags(clinicInfo.treatments, mAlTreatments);
            }
            if (clinicInfo.divisionList != null && clinicInfo.divisionList.size() > 0) {
                divisions = clinicInfo.divisionList;
                showTags(clinicInfo.divisionList, mAlDivisions);
            }
            txtClinicAddress.setText(clinicInfo.address);
            // Keeps the stored coordinates, so a submit without picking a new address still sends
            // them.
            position = clinicInfo.position;
            editServerPhone.setText(clinicInfo.phone);
            // Moves the cursor to the end of the prefilled text; the same is done for the
            // description and route below.
            editServerPhone.setSelection(editServerPhone.getText().length());
            if (!TextUtils.isEmpty(clinicInfo.description)) {
                editClinicDesc.setText(clinicInfo.description);
                editClinicDesc.setSelection(editClinicDesc.getText().length());
            }
            if (!TextUtils.isEmpty(clinicInfo.route)) {
                editClinicRoute.setText(clinicInfo.route);
                editClinicRoute.setSelection(editClinicRoute.getText().length());
            }
        }
        // The name field is disabled whatever the extras hold, so it can only show a name that
        // came from the intent.
        editClinicName.setSelection(editClinicName.getText().length());
        editClinicName.setEnabled(false);
        editClinicName.requestFocus();
    }

    /**
     * Builds the address line from city, area, snippet and title: city "A", area "B", snippet "C
     * 1" and title "D" give "ABC 1(D)". It also replaces position with the place's coordinates.
     */
    private void fillLocation(PoiItem poiItem) {
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        String latLon = latLonPoint.getLatitude() + "," + latLonPoint.getLongitude();
        txtClinicAddress.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + "(" + poiItem.getTitle() + ")");
        position = latLon;
    }

    /**
     * Each branch starts another screen or submits. The tracking call at the end runs for every
     * click, including one that fails validation.
     */
    @OnClick({R.id.rl_divisions, R.id.rl_treatments, R.id.relative_clinic_address, R.id.relative_clinic_operate, R.id.btn_confirm})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_divisions://点击诊疗范围
                // Passes the current list so the picker can start from it. Its reply arrives in
                // onActivityResult under divisionRequestCode.
                TagActivity.launch(mContext, "divisions", divisions, "诊疗范围", divisionRequestCode);
                break;
            case R.id.rl_treatments://点击特色项目
                TagActivity.launch(mContext, "treatments", treatments, "特色项目", treatmentRequestCode);
                break;
            case R.id.relative_clinic_address://点击选择诊所地址
                //判断网络是否连接
                if (CommonUtils.isNetworkConnected(mContext)) {
                    // 0x200 must match the case in onActivityResult that reads the chosen place.
                    MyClinicLocationActivity.start(this, clinicInfo, 0x200);
                } else {
                    ToastUtil.showToast(mContext, "网络连接异常,请检查网络");
                }
                break;
            case R.id.relative_clinic_operate://点击诊所业务
                // Started without a request code, so nothing from it returns here.
                ClinicOperateActivity.start(mContext);
                break;
            case R.id.btn_confirm://点击确认按钮
                if (validateInput()) {
                    submitClinic();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 保存或更新诊所信息前验证输入
     */
    private boolean validateInput() {
        // Checks run in this order and stop at the first failure with one toast: name, treatments
        // present, at most 8 treatments, address, then phone. Divisions, description and route are
        // not checked.
        if (TextUtils.isEmpty(editClinicName.getText().toString())) {
            ToastUtil.showToast(this, "请填写诊所名称");
            editClinicName.requestFocus();
            return false;
        }
        if (treatments != null && treatments.size() > 0) {
            // For example, 9 selected treatments fail here, while 8 pass.
            if (treatments.size() > 8) {
                ToastUtil.showToast(this, "请选择不超过8个的特色项目");
                return false;
            }
            if (TextUtils.isEmpty(txtClinicAddress.getText().toString())) {
                ToastUtil.showToast(this, "请选择地址");
                return false;
            }
            if (TextUtils.isEmpty(editServerPhone.getText().toString())) {
                ToastUtil.showToast(this, "请填写服务电话");
                editServerPhone.requestFocus();
                return false;
            }
        } else {
            ToastUtil.showToast(this, "请选择特色项目");
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current values untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case divisionRequestCode://诊疗范围
                    // Replaces the whole list with the picker's selection and redraws its tags.
                    divisions = data.getStringArrayListExtra("selected_tags");
                    showTags(divisions, mAlDivisions);
                    break;
                case treatmentRequestCode://特色项目
                    treatments = data.getStringArrayListExtra("selected_tags");
                    showTags(treatments, mAlTreatments);
                    break;
                case 0x200://选择地址
                    fillLocation((PoiItem)data.getParcelableExtra("location_PoiItem"));
                    break;

            }
        }
    }

    /**
     * Clears the layout first so repeated picks don't pile up tags. Each tag is a disabled,
     * unclickable checkbox, so these rows only display the selection.
     */
    private void showTags(ArrayList<String> selectedTags, AdjustLayout mAlLayout) {
        mAlLayout.removeAllViews();
        for (String tag : selectedTags) {
            CheckBox checkBox = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.view_tag_checkbox, null);
            checkBox.setClickable(false);
            checkBox.setEnabled(false);
            checkBox.setText(tag);
            checkBox.setBackground(getResources().getDrawable(R.drawable.shape_clinic_selectitem_disable));
            checkBox.setTextColor(getResources().getColor(R.color.theme_blue));
            mAlLayout.addView(checkBox);
        }
    }


    private void submitClinic() {
        // Text views keyed by request field name. RequestParamsUtil.buildParams turns them into
        // the request map, and the tag and position entries are added to that map afterwards.
        HashMap<String, TextView> tvValuesMap = new HashMap<String, TextView>();
        tvValuesMap.put("name", editClinicName);
        tvValuesMap.put("address", txtClinicAddress);
        tvValuesMap.put("phone", editServerPhone);
        tvValuesMap.put("description", editClinicDesc);
        tvValuesMap.put("route", editClinicRoute);
        HashMap<String, String> params = RequestParamsUtil.buildParams(tvValuesMap);
        // Joins names with commas and drops the trailing one, so ["A","B"] gives "A,B". A null or
        // empty list sends an empty string.
        String tmpTreatment = "";
        if (treatments != null && treatments.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String treatment : treatments) {
                sb.append(treatment + ",");
            }
            tmpTreatment = sb.substring(0, sb.length() - 1);
        }
        params.put("treatments", tmpTreatment);
        String tmpDivision = "";
        if (divisions != null && divisions.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String division : divisions) {
                sb.append(division + ",");
            }
            tmpDivision = sb.substring(0, sb.length() - 1);
        }
        // Divisions go under the singular key "division".
        params.put("division", tmpDivision);
        params.put("position", TextUtils.isEmpty(position) ? "" : position);
        // The request is queued asynchronously. Only onSuccess is overridden here, so only a
        // successful reply closes the screen from this code.
        HttpCall.getApiService(mContext).updateClinic(params).enqueue(new HttpCallBack2<Integer>(ClinicModifyActivity.this.mContext) {

            @Override
            public void onSuccess(Integer result) {
                handleResult(result);
            }

            public void handleResult(Integer result) {
                // The returned Integer is not read. Any success sets RESULT_OK for startForResult
                // callers, sends a refresh broadcast and closes the activity.
                ClinicModifyActivity.this.setResult(RESULT_OK);
                RefreshBroadcaster.sendRefresh(ClinicModifyActivity.this.mContext);
                ClinicModifyActivity.this.finish();
            }
        });
    }
}
