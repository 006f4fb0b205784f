/*
 * Runs the enterprise qualification step-two form, which collects the type, licence number, name,
 * region, address, contact, mobile and, for new enterprises, a login account before handing the
 * filled EnterpriseInfo to the upload screen. initData reads the launch source and region extras
 * and loads an existing enterprise only when an id is held and the source is not 1, 2 or 3;
 * showEnterprise then fills the fields. Losing focus on the licence or account field triggers a
 * server check that clears the field when the answer flags it. The send-code button runs an SMS
 * request and a one-second countdown on a background executor, which reports back through a
 * main-thread Handler. validateInput copies checked values into enterpriseInfo, and
 * onActivityResult receives the chain head choice and the upload outcome.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.EnterpriseInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseRole;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.listener.TagRemoveListener;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.EnterpriseCheckResponse;
import com.velroza.kkmy.merchants.response.UpdateResponse;
import com.velroza.kkmy.merchants.ui.adapter.RoleAdapter;
import com.velroza.kkmy.merchants.ui.widget.AreaPicker;
import com.velroza.kkmy.merchants.ui.widget.AreaPickerDialog;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.TypePickerDialog;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.ui.ClinicAutherizedActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class EnterpriseQualificationInfoActivity extends EnterpriseQualificationBaseActivity implements View.OnClickListener {
    private EditText licenseNoEdit, nameEdit, addressEdit, contactEdit, mobileEdit, usernameEdit, passwordEdit, codeEdit;
    private Button    sendCodeButton, backButton, nextButton, helpButton;
    private TextView  titleText, regionText, typeText, chainHeadText, licenseHintText, codeHintText;
    private RelativeLayout chainHeadLayout;
    private RelativeLayout accountLayout, passwordLayout, codeLayout;
    private View chainHeadDivider, userDivider, passwordDivider, roleDivider, bottomDivider; // 分割线
    
    private TypePickerDialog  typeDialog;
    
    /**
     * Selected enterprise type code, 0 until one is chosen or loaded; validateInput rejects 0, and
     * codes 3 and 4 also require a chain head.
     */
    private int               enterpriseType;
    private AreaPickerDialog  areaPicker;
    
    /**
     * A new single-thread executor is created for each countdown; stopCountdown and onDestroy shut
     * it down.
     */
    private ScheduledExecutorService countdownExecutor;
    /**
     * Seconds left on the resend button; CountdownTask decrements it each second and stopCountdown
     * puts it back to 60.
     */
    private int                      countdownSeconds = 60;
    
    /**
     * Accumulates the form values; replaced wholesale by showEnterprise, and each field is written
     * only after validateInput has checked it.
     */
    private EnterpriseInfo    enterpriseInfo;
    /**
     * Set while an SMS request is in flight so that onClick does not start a second send.
     */
    private boolean           smsSending;
    
    private GridView          roleGrid;
    private ArrayList<EnterpriseRole> roles;
    private RoleAdapter       roleAdapter;

    /**
     * Launch source read from the "from" extra in initData: 1, 2 and 3 are set by the static
     * starters, and 0 is the default.
     */
    int                       fromType = 0;            // 启动来源
    /**
     * When true, tapping the region row does not open the area picker.
     */
    boolean                   inputLocked;
    private static final String NO_TEXT = null;

    /**
     * Registered on many fields in initListeners, but only the licence and account ids are checked
     * against the server when they lose focus.
     */
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                switch (v.getId()) {
                    case R.id.licence_edit: // 企业证件编号的onFocus
                        // Checks run only for a new enterprise (id empty or "0") or for launch
                        // sources 1 to 3; an empty trimmed value sends nothing.
                        if (TextUtils.isEmpty(enterpriseId) || enterpriseId.equals("0") || fromType == 1 || fromType == 2 || fromType == 3) {
                            if (licenseNoEdit.getText().toString().trim().length() > 0) {
                                checkLicenseNo();
                            }
                        }
                        break;
                    case R.id.et_account:  //用户名
                        if (TextUtils.isEmpty(enterpriseId) || enterpriseId.equals("0") || fromType == 1 || fromType == 2 || fromType == 3) {
                            if (usernameEdit.getText().toString().trim().length() > 0) {
                                checkUsername();
                            }
                        }
                        break;
                    case R.id.edit_mobile: // 手机号的onFocus
                        if (TextUtils.isEmpty(enterpriseId) || enterpriseId.equals("0") || fromType == 1 || fromType == 2 || fromType == 3) {
                            if (mobileEdit.getText().toString().trim().length() == 11) {
                            }
                        }
                        break;
                }
            }
        }
    };
    
    /**
     * 选择角色回调
     */
    RoleAdapter.RoleSelectListener roleSelectListener = new RoleAdapter.RoleSelectListener() {
        @Override
        public void onRoleSelected(int index) {
            // Single-choice selection: for a tap on index 2 of four roles, only role 2 ends up
            // checked and its role id is stored in enterpriseInfo.
            for (int i=0; i<roles.size(); i++) {
                if (i == index) {
                    roles.get(i).setChecked(true);
                    enterpriseInfo.setRoleId(roles.get(i).getRoleId());
                } else {
                    roles.get(i).setChecked(false);
                }
            }
            roleAdapter.notifyDataSetChanged();
        }
    };
    
    /**
     * Created on the main thread, so CountdownTask messages sent from the executor thread are
     * handled where the button may be updated.
     */
    private Handler countdownHandler1 = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // What 0 shows the remaining seconds on the button; what 1 ends the countdown and
            // restores the button.
            switch (msg.what) {
            case 0:
                sendCodeButton.setText(String.format(getString(R.string.retry_seconds), countdownSeconds));
                break;
            case 1:
                stopCountdown();
                break;
            default:
                break;
            }
        }
    };
    
    
    /**
     * Opens ClinicAutherizedActivity without a "from" extra.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ClinicAutherizedActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * Starts this activity for a result; the context must be an Activity because of the cast.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, EnterpriseQualificationInfoActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
    
    /**
     * Launches through the fragment with the fixed request code 3 and "from" set to 2, so the
     * result returns to that fragment.
     */
    public static void startForResult(Context context, Fragment fragment) {
        Intent intent = new Intent();
        intent.putExtra("from", 2);
        intent.setClass(context, ClinicAutherizedActivity.class);
        fragment.startActivityForResult(intent, 3);
    }
    
    /**
     * Sets "from" to 1, the source that makes onActivityResult open PerfectInformActivity after a
     * successful upload.
     */
    public static void startForPerfectInform(Context context) {
        Intent intent = new Intent();
        intent.putExtra("from", 1);
        intent.setClass(context, ClinicAutherizedActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * Sets "from" to 3 for entry from other screens.
     */
    public static void startFromOtherEntry(Context context) {
        Intent intent = new Intent();
        intent.putExtra("from", 3);
        intent.setClass(context, ClinicAutherizedActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 发送验证码
     * 
     * @param phone
     */
    private void sendSmsCode(String phone) {
        // Raised before the request starts so a second tap during the call is ignored by onClick.
        smsSending = true;
        showProgress(null, null, true);
        
        // verifyType "7" and the phone number are the request fields; RequestSigner turns them
        // into the string parameter map that is sent.
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("verifyType", "7");
        values.put("userTel", phone);
        Map<String, String> nvps = RequestSigner.sign(EnterpriseQualificationInfoActivity.this, values);
        
        // The same object serves as both listener arguments of ApiRequest; onSuccess casts to
        // UpdateResponse and starts the countdown.
        RequestCallback callback = new RequestCallback(this) {
            
            public void handleResponse(UpdateResponse response) {
                startCountdown();
                smsSending = false;
            }
            
            @Override
            public void onCompleted() {
                dismissProgress();
                smsSending = false;
            }
            
            @Override
            public void onError(String code, String message) {
                dismissProgress();
                showToast(message);
                inputLocked = false;
            }
            
            @Override
            public void onSuccess(Object response) {
                handleResponse((UpdateResponse) response);
            }
        };
        
        // 1 = POST
        executeRequest(new ApiRequest(1, UrlBuilder.buildUrl(EnterpriseQualificationInfoActivity.this, "/sms/smsSend.do"),
                UpdateResponse.class, callback, callback).setParams(nvps));
    }
    
    /**
     * 验证手机号
     * 
     * @param phone
     * @return
     */
    private boolean validatePhone(String phone) {
        // Checks run in order, and the first failure shows its toast, focuses the mobile field and
        // returns false: empty, shorter than 11 characters, then the NetworkUtils format test.
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.mobile_tips));
            mobileEdit.requestFocus();
            return false;
        } else if (phone.length() < 11) {
            showToast(getString(R.string.phone_number_length_error));
            mobileEdit.requestFocus();
            return false;
        } else if (!NetworkUtils.isMobileNumber(phone)) {
            showToast(getString(R.string.phone_number_format_error));
            mobileEdit.requestFocus();
            return false;
        }
        
        return true;
    }
    
    /**
     * 显示对话框
     */
    private void showDialog(String content) {
        // A non-cancellable tips dialog whose only button closes it.
        final CustomDialog dialog = new CustomDialog(this, false);
        dialog.setTitleAndMessage(getString(R.string.tips), content);
        dialog.setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismissDialog();
            }
        });
        dialog.showDialog();
    }
    
    private void loadRegionFromIntent() {
        // Ids default to 0, which validateInput treats as no city chosen.
        int pId = 0, cId = 0, aId = 0;
        Intent intent = getIntent();
        if (intent != null) {
            String provinceId = intent.getStringExtra("provinceid");
            String cityId = intent.getStringExtra("cityid");
            String areaId = intent.getStringExtra("areaid");
            // Integer.parseInt throws NumberFormatException on null or non-numeric text, so
            // parsing stops at the first bad id: a valid province with an absent city id keeps the
            // province and leaves city and region at 0.
            try {
                pId = Integer.parseInt(provinceId);
                cId = Integer.parseInt(cityId);
                aId = Integer.parseInt(areaId);
            } catch (NumberFormatException e) {
            }
            
            // Uses regionText and enterpriseInfo, so it must run after both exist; initData
            // creates enterpriseInfo first, and onNewIntent calls it again.
            enterpriseInfo.seteProvince(pId);
            enterpriseInfo.seteCity(cId);
            enterpriseInfo.seteRegion(aId);
            String region = getString(R.string.please_choose);
            // The region text changes only when an "address" extra is present; otherwise the label
            // keeps its current text.
            if (intent.getStringExtra("address") != null) {
                region = intent.getStringExtra("address");
                regionText.setText(region);
            }
        }
    }
    
    private void showAreaPicker() {
        
        // The dialog is built once and reset on later opens; the listener is set again each time.
        if (areaPicker == null) {
            areaPicker = new AreaPickerDialog(activity);
        } else {
            areaPicker.reset();
        }
        
        areaPicker.setAreaSelectListener(new AreaPicker.AreaSelectListener() {
            
            @Override
            public void onAreaSelected(int provinceId, int cityId, int regionId, String region) {
                regionText.setText(region);
                enterpriseInfo.seteProvince(provinceId);
                enterpriseInfo.seteCity(cityId);
                enterpriseInfo.seteRegion(regionId);
            }

            @Override
            public void onCitySelected(int provinceId, int cityId, String region) {
                regionText.setText(region);
                enterpriseInfo.seteProvince(provinceId);
                enterpriseInfo.seteCity(cityId);
            }
        });
        
        areaPicker.showPicker();
    }
    
    /**
     * 显示企业类型选择器
     */
    private void showTypePicker() {
        // A new dialog is built on every open and is given the current type as its starting
        // selection.
        typeDialog = new TypePickerDialog(this, R.style.Dialog_Fullscreen, enterpriseType);
        typeDialog.setOnTypeSelectListener(new TagRemoveListener() {
            
            @Override
            public void onCancel() {
                typeDialog.dismiss();
            }
            
            @Override
            public void onTypeSelected(int enterpriseType) {
                EnterpriseQualificationInfoActivity.this.enterpriseType = enterpriseType;
                
                // The chain head row is shown only for types 3 and 4; validateInput relies on its
                // visibility to demand a chain head.
                if (enterpriseType == 3 || enterpriseType == 4) {
                    // 类型为3或4时显示“连锁总店”选择项
                    chainHeadLayout.setVisibility(View.VISIBLE);
                    chainHeadDivider.setVisibility(View.VISIBLE);
                } else {
                    chainHeadLayout.setVisibility(View.GONE);
                    chainHeadDivider.setVisibility(View.GONE);
                }
                
                
                enterpriseInfo.seteType(enterpriseType);
                // Types 1 to 4 use the enterprise licence hint and types 6 and 7 the company hint;
                // any other code leaves the label and hint as they were.
                switch (enterpriseType) {
                    case 1:
                        typeText.setText(getString(R.string.medicine_distribution_business));
                        licenseNoEdit.setHint(getString(R.string.enterprise_addition_hint));
                        break;
                    case 2:
                        typeText.setText(getString(R.string.medicine_production_business));
                        licenseNoEdit.setHint(getString(R.string.enterprise_addition_hint));
                        break;
                    case 3:
                        licenseNoEdit.setHint(getString(R.string.enterprise_addition_hint));
                        typeText.setText(getString(R.string.clinic_business));
                        break;
                    case 4:
                        licenseNoEdit.setHint(getString(R.string.enterprise_addition_hint));
                        typeText.setText(getString(R.string.hospital_business));
                        break;
                    case 6:
                        licenseNoEdit.setHint(getString(R.string.company_addition_hint));
                        typeText.setText(getString(R.string.medicine_manufacter_business));
                        break;
                    case 7:
                        licenseNoEdit.setHint(getString(R.string.company_addition_hint));
                        typeText.setText(getString(R.string.health_business));
                        break;
                }
                typeDialog.dismiss();
            }
        });
        
        typeDialog.show();
    }
    
    /**
     * 开始倒计时
     */
    private void startCountdown() {
        showToast(getString(R.string.verify_sms_code_tips));
        
        // The first tick comes after one second and then one every second, so the 60-second
        // counter reaches 0 after about 60 ticks.
        countdownExecutor = Executors.newSingleThreadScheduledExecutor();
        countdownExecutor.scheduleWithFixedDelay(new CountdownTask(), 1, 1, TimeUnit.SECONDS);
        // Shows the full 60 at once, because the first executor tick only arrives a second later.
        sendCodeButton.setText(String.format(getString(R.string.retry_seconds), countdownSeconds));
        sendCodeButton.setEnabled(false);
    }

    /**
     * 停止倒计时
     */
    private void stopCountdown() {
        // Shutting down only when not already shut down keeps a repeated stop harmless; the button
        // is re-enabled either way.
        if (countdownExecutor != null && !countdownExecutor.isShutdown()) {
            countdownExecutor.shutdown();
        }
        sendCodeButton.setEnabled(true);
        sendCodeButton.setText(R.string.send_verify_code);
        sendCodeButton.setPadding(DensityUtils.dp2px(this, 15.0F), DensityUtils.dp2px(this, 5.0F), DensityUtils.dp2px(this, 15.0F), DensityUtils.dp2px(this, 5.0F));
        // Resets the counter so that the next send counts down from 60 again.
        countdownSeconds = 60;
    }
    
    @Override
    protected void initData() {
        super.initData();
        
        // A fresh EnterpriseInfo is created before loadRegionFromIntent writes region ids into it.
        enterpriseInfo = new EnterpriseInfo();
        
        // Defaults to 0 when no "from" extra was passed, for example through
        // startForResult(Context, int).
        fromType = getIntent().getIntExtra("from", 0);
        
        loadRegionFromIntent();
        
        // Same new-enterprise condition as the focus checks and initListeners: only an existing id
        // with source 0 or another value outside 1 to 3 loads data.
        if (TextUtils.isEmpty(enterpriseId) || enterpriseId.equals("0") || fromType == 1 || fromType == 2 || fromType == 3) {
            // 企业ID为空或来源为1、2、3时不请求
        } else {
            loadEnterprise();
        }
    }

    @Override
    protected void showEnterprise(EnterpriseInfo info) {
        // The loaded object replaces the form model, so later validation writes into it and it
        // keeps its ids.
        enterpriseInfo = info;
        if (enterpriseInfo.geteName() != null) {
            nameEdit.setText(enterpriseInfo.geteName());
        }
        if (enterpriseInfo.geteLicenseNo() != null) {
            licenseNoEdit.setText(enterpriseInfo.geteLicenseNo());
        }
        
        // 显示选择的企业类型
        int type = enterpriseInfo.geteType();
        enterpriseType = type;
        
        // Mirrors showTypePicker so that a loaded type 3 or 4 also shows the chain head row and is
        // validated the same way.
        if (type == 3 || type == 4) {
            // 类型为3或4时显示“连锁总店”选择项
            chainHeadLayout.setVisibility(View.VISIBLE);
            chainHeadDivider.setVisibility(View.VISIBLE);
        } else {
            chainHeadLayout.setVisibility(View.GONE);
            chainHeadDivider.setVisibility(View.GONE);
        }
        
        switch (type) {
            case 1:
                typeText.setText(getString(R.string.medicine_distribution_business));
                licenseNoEdit.setHint(getString(R.string.enterprise_addition_hint));
                break;
            case 2:
                typeText.setText(getString(R.string.medicine_production_business));
                licenseNoEdit.setHint(getString(R.string.enterprise_addition_hint));
                break;
            case 3:
                typeText.setText(getString(R.string.clinic_business));
                licenseNoEdit.setHint(getString(R.string.enterprise_addition_hint));
                break;
            case 4:
                typeText.setText(getString(R.string.hospital_business));
                licenseNoEdit.setHint(getString(R.string.enterprise_addition_hint));
                break;
            case 6:
                typeText.setText(getString(R.string.medicine_manufacter_business));
                licenseNoEdit.setHint(getString(R.string.company_addition_hint));
                break;
            case 7:
                typeText.setText(getString(R.string.health_business));
                licenseNoEdit.setHint(getString(R.string.company_addition_hint));
                break;
        }
        
        // 地区显示
        String province = info.geteProvinceName();
        String city = info.geteCityName();
        String region = info.geteRegionName();
        
        // When province and city names match, the province is dropped: province "P", city "P",
        // region "R" gives "P R", while "P", "C", "R" gives "P C R".
        String provCity = province.equals(city) ? (city + " " + region) : (province + " " + city + " " + region);
        regionText.setText(provCity);
        
        // Name fields are set only when present, so a null leaves the text from the layout.
        if (info.geteParentName() != null) {
            chainHeadText.setText(info.geteParentName());
        }
        
        if (enterpriseInfo.geteAddress() != null) {
            addressEdit.setText(enterpriseInfo.geteAddress());
        }
        if (enterpriseInfo.geteContactor() != null) {
            contactEdit.setText(enterpriseInfo.geteContactor());
        }
        if (enterpriseInfo.geteMobile() != null) {
            mobileEdit.setText(enterpriseInfo.geteMobile());
        }
    }
    
    @Override
    protected void initViews() {
        // Looks up every view that the other methods use, so it must run before initData,
        // initListeners or showEnterprise touch them.
        setContentView(R.layout.activity_enterprise_qualification_info);
        
        titleText = (TextView) findViewById(R.id.txt_title);
        backButton = (Button) findViewById(R.id.btn_left);
        nextButton = (Button) findViewById(R.id.btn_enterprise_next);
        helpButton = (Button) findViewById(R.id.btn_right);
        licenseNoEdit = (EditText) findViewById(R.id.licence_edit);  //证件编号
        licenseHintText = (TextView) findViewById(R.id.licence_hint);
        typeText = (TextView) findViewById(R.id.txt_enterprise_type);
        nameEdit = (EditText) findViewById(R.id.txt_enterprise_name);  //企业名称
        regionText = (TextView) findViewById(R.id.txt_enterprise_that_area);
        addressEdit = (EditText) findViewById(R.id.txt_enterprise_business_addr);
        contactEdit = (EditText) findViewById(R.id.txt_enterprise_linkman);
        mobileEdit = (EditText) findViewById(R.id.edit_mobile);
        usernameEdit = (EditText) findViewById(R.id.et_account);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        chainHeadText = (TextView) findViewById(R.id.txt_chain_head);
        chainHeadLayout = (RelativeLayout) findViewById(R.id.rl_chain_head);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        codeLayout = (RelativeLayout) findViewById(R.id.rl_code);
        codeHintText = (TextView) findViewById(R.id.code_hint);
        sendCodeButton = (Button) findViewById(R.id.btn_send_code);
      
        accountLayout = (RelativeLayout) findViewById(R.id.rl_account);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_password);
        roleGrid = (GridView) findViewById(R.id.enterprise_usr_role_rg);
        
        chainHeadDivider = findViewById(R.id.divier_parent);
        userDivider = findViewById(R.id.divier_account);
        passwordDivider = findViewById(R.id.divier_password);
        roleDivider = findViewById(R.id.divier_role);
        bottomDivider = findViewById(R.id.divier_bottom);
    }
    
    @Override
    protected void initListeners() {
        // fromEnterprise为0时隐藏登录账号相关项
        if (session.getFromEnterprise() == 0) {
            accountLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            userDivider.setVisibility(View.GONE);
            passwordDivider.setVisibility(View.GONE);
            roleDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        }
        titleText.setText(getString(R.string.qualification_authentication_step2));
        helpButton.setText(R.string.how_to_set_up_dispensary);
        helpButton.setBackgroundResource(0);
        helpButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        helpButton.setTextColor(getResources().getColor(R.color.color_blue_light_4));
        helpButton.setVisibility(View.GONE);
        // Underlines the licence hint link; tapping it shows the type-dependent explanation in
        // onClick.
        licenseHintText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        licenseHintText.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        // All these fields share focusListener, but only two of them lead to server checks.
        licenseNoEdit.setOnFocusChangeListener(focusListener);
        nameEdit.setOnFocusChangeListener(focusListener);
        regionText.setOnFocusChangeListener(focusListener);
        addressEdit.setOnFocusChangeListener(focusListener);
        contactEdit.setOnFocusChangeListener(focusListener);
        typeText.setOnFocusChangeListener(focusListener);
        codeEdit.setOnFocusChangeListener(focusListener);
        
        usernameEdit.setOnFocusChangeListener(focusListener);
        passwordEdit.setOnFocusChangeListener(focusListener);
        chainHeadText.setOnFocusChangeListener(focusListener);

        //默认获取焦点
        licenseNoEdit.requestFocus();
        typeText.clearFocus();
       
        sendCodeButton.setOnClickListener(this);
        typeText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        regionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only while input is not locked.
                if (!inputLocked) {
                    showAreaPicker();
                    regionText.requestFocus();
                }
            }
        });
        
        // 选择连锁总店
        chainHeadText.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Passes 1, matching the requestCode 1 branch of onActivityResult that reads the
                // selected chain head name and id.
                EnterpriseQualificationSelectChainHeadActivity.start(activity, 1);
                
                chainHeadText.requestFocus();
                // Recolours the chain head divider red once the picker is opened.
                findViewById(R.id.divier_parent).setBackgroundColor(getResources().getColor(R.color.red));
            }
        });

        // Exact negation of the new-enterprise condition: when an existing enterprise is edited,
        // the login account rows are hidden whatever fromEnterprise is.
        if (!TextUtils.isEmpty(enterpriseId) && !enterpriseId.equals("0") && fromType != 1 && fromType != 2 && fromType != 3) {
            // 隐藏登录账号相关项
            accountLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            userDivider.setVisibility(View.GONE);
            passwordDivider.setVisibility(View.GONE);
            roleDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLoadFailed() {
        // Closes the screen when the load fails.
        finish();
    }

    /**
     * 检查用户输入的证件编号是否已经被使用
     */
    protected void checkLicenseNo() {
        // Without a network the check is skipped and only a toast is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_error));
            return;
        }
        // Uses the page URL builder, unlike sendSmsCode; the trimmed licence number is the only
        // field sent.
        showProgress("", "", true);
        HashMap<String, Object> values = new HashMap<String, Object>();
        values.put("eLicenseNo", licenseNoEdit.getText().toString().trim());
        Map<String, String> nvps = RequestSigner.sign(EnterpriseQualificationInfoActivity.this, values);
        String url = UrlBuilder.buildPageUrl(this, "/biz/checkELicenseNo.html");
        Class<EnterpriseCheckResponse> responseClass = EnterpriseCheckResponse.class;
        RequestCallback callback = new RequestCallback(this) {

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                showToast("" + message);
                licenseNoEdit.requestFocus();
                licenseNoEdit.setText("");
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            // A true result flag in the body clears and refocuses the field, showing the server
            // message when there is one; a null body or false flag leaves the input alone.
            public void handleResponse(EnterpriseCheckResponse checkResponse) {
                if (checkResponse.getBody() != null) {
                    if (checkResponse.getBody().isResult()) {
                        if (checkResponse.getBody().getMessage() != null)
                            showToast(checkResponse.getBody().getMessage());
                        licenseNoEdit.requestFocus();
                        licenseNoEdit.setText("");
                    }
                }
            }

            @Override
            public void onSuccess(Object obj) {
                handleResponse((EnterpriseCheckResponse) obj);
            }
        };

        // 1 = POST
        executeRequest(new ApiRequest(1, url, responseClass, callback, callback).setParams(nvps));
    }
    
    /**
     * 验证用户名是否存在
     */
    protected void checkUsername() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_error));
            return;
        }
        
        showProgress("", "", true);
        HashMap<String, Object> values = new HashMap<String, Object>();
        values.put("username", usernameEdit.getText().toString().trim());
        Map<String, String> nvps = RequestSigner.sign(EnterpriseQualificationInfoActivity.this, values);
        String url = UrlBuilder.buildPageUrl(this, "/userInfos/validateUsername.html");
        Class<EnterpriseCheckResponse> responseClass = EnterpriseCheckResponse.class;
        RequestCallback callback = new RequestCallback(this) {
            
            @Override
            public void onError(String code, String message) {
                dismissProgress();
                showToast("" + message);
                usernameEdit.requestFocus();
                usernameEdit.setText("");
            }
            
            @Override
            public void onCompleted() {
                dismissProgress();
            }
            
            // Same rule as the licence check: a true result clears and refocuses the username, and
            // onError clears it too.
            public void handleResponse(EnterpriseCheckResponse checkResponse) {
                if (checkResponse.getBody() != null) {
                    if (checkResponse.getBody().isResult()) {
                        if (checkResponse.getBody().getMessage() != null)
                            showToast(checkResponse.getBody().getMessage());
                        usernameEdit.requestFocus();
                        usernameEdit.setText("");
                    }
                }
            }
            
            @Override
            public void onSuccess(Object obj) {
                handleResponse((EnterpriseCheckResponse) obj);
            }
        };
        
        // 1 = POST
        executeRequest(new ApiRequest(1, url, responseClass, callback, callback).setParams(nvps));
    }
    
    /**
     * Checks fields from top to bottom and stops at the first failure with a toast and focus on
     * that field; fields already passed have been written into enterpriseInfo, so a failed run
     * still changes the model.
     */
    protected boolean validateInput() {
        if (enterpriseType == 0) {
            showToast(R.string.enterprise_type_tips);
            typeText.requestFocus();
            return false;
        }
        // 需要选择连锁总店时
        if (chainHeadLayout.getVisibility() == View.VISIBLE && enterpriseInfo.geteParentId() == 0) {
            showToast(getString(R.string.chain_head_hint));
            chainHeadText.requestFocus();
            return false;
        }
        String licenceNo = licenseNoEdit.getText().toString().trim();
        if (licenceNo.length() == 0) {
            showToast(R.string.enterprise_licence_no_tips);
            licenseNoEdit.requestFocus();
            return false;
        }
        enterpriseInfo.seteLicenseNo(licenceNo);
        
        String name = nameEdit.getText().toString().trim();
        if (name.length() == 0) {
            showToast(getString(R.string.edit_enterprise_name_input_tip));
            nameEdit.requestFocus();
            return false;
        }
        enterpriseInfo.seteName(name);
        
        // City id 0 means no city was chosen, which is the default after loadRegionFromIntent
        // fails to parse.
        if (enterpriseInfo.geteCity() == 0) {
            showToast(getString(R.string.edit_enterprise_that_area_tip));
            regionText.requestFocus();
            return false;
        }
        // Also fails when the label still shows the choose-area prompt text.
        if (regionText.getText().toString().trim().equals(getString(R.string.choose_area_tip))) {
            showToast(getString(R.string.choose_area_tip));
            regionText.requestFocus();
            return false;
        }
        
        String address = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.edit_business_address_tip));
            addressEdit.requestFocus();
            return false;
        }
        enterpriseInfo.seteAddress(address);
        
        String linkName = contactEdit.getText().toString().trim();
        if (TextUtils.isEmpty(linkName)) {
            showToast(getString(R.string.edit_linkman_tip));
            contactEdit.requestFocus();
            return false;
        }
        
        enterpriseInfo.seteContactor(linkName);
        String mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.mobile_tips));
            mobileEdit.requestFocus();
            return false;
        }
        
        // Here only emptiness and a minimum length of 11 are checked; the format test exists only
        // in validatePhone before sending a code.
        if (mobile.length() < 11) {
            showToast(getString(R.string.phone_number_length_error));
            mobileEdit.requestFocus();
            return false;
        }
        
        enterpriseInfo.seteMobile(mobile);
        
        String code = codeEdit.getText().toString().trim();
        // The verification code is required only while its row is visible; it is read but not
        // stored in enterpriseInfo.
        if (codeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(code)) {
            showToast(getString(R.string.edit_verify_code_tip));
            codeEdit.requestFocus();
            return false;
        }
        
        // Username and password are checked only when the account row is visible, which
        // initListeners decides from fromEnterprise and the enterprise id.
        if (accountLayout.getVisibility() == View.VISIBLE) {// 显示用户登录信息
            // 登录账号和密码
            String username = usernameEdit.getText().toString().trim();
            if (username.length() == 0) {
                showToast(getString(R.string.edit_account_tip));
                usernameEdit.requestFocus();
                return false;
            }
            enterpriseInfo.setUserName(username);
            
            // 密码的验证
            String password = passwordEdit.getText().toString().trim();
            if (password.length() == 0) {
                showToast(getString(R.string.edit_password_tip));
                passwordEdit.requestFocus();
                return false;
            }
            enterpriseInfo.setPassword(password);
        }
        return true;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 2 matches the code passed to EnterpriseQualificationUploadActivity.start in
        // onClick.
        if (requestCode == 2) {
            // Source 1 goes on to PerfectInformActivity with the session merchant id and name;
            // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task instead of stacking
            // a new one.
            if (fromType == 1) {
                Intent intent = new Intent(activity, PerfectInformActivity.class);
                intent.putExtra("merchantId", session.getMerchantId());
                intent.putExtra("merchantName", session.getMerchantName());
                intent.putExtra("from", EnterpriseQualificationInfoActivity.class.getSimpleName());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }else{
            	// For any other source this screen returns RESULT_OK and closes.
            	boolean isSubmitSuccess=true;
            	if(data != null){
            		isSubmitSuccess=data.getBooleanExtra("submitSuccess", false);
            	}
            	
            	if(isSubmitSuccess){
            		setResult(RESULT_OK);
            		finish();
            	}else{
            		setResult(RESULT_OK);
            		finish();
            	}
			}
        } else if (requestCode == 1) {
            // Request code 1 is the chain head picker; the name updates the label only when it is
            // non-empty.
            String chainHeadName = data.getStringExtra("selected_chain_head_name");
            if (!TextUtils.isEmpty(chainHeadName)) {
                chainHeadText.setText(chainHeadName);
            }
            
            // The id arrives as a string: "12" stores 12, while an empty or non-numeric value
            // stores 0.
            int parentId = 0;
            if (!TextUtils.isEmpty(data.getStringExtra("selected_chain_head_id"))) {
                try {
                    parentId = Integer.parseInt(data.getStringExtra("selected_chain_head_id"));
                } catch (NumberFormatException e) {
                    
                }
                
            }
            // Always overwrites the parent id, so an unparsable answer clears an earlier choice.
            enterpriseInfo.seteParentId(parentId);
        }
    }
    
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_left:
                EnterpriseQualificationInfoActivity.this.finish();
                break;
            case R.id.btn_enterprise_next:
                // Moves to the upload screen only after every check passes, passing the filled
                // model, request code 2 and the launch source.
                if (validateInput()) {
                    EnterpriseQualificationUploadActivity.start(this, enterpriseInfo, 2, fromType);
                }
                break;
            case R.id.txt_enterprise_type:// 点击选择企业类型
                showTypePicker();
                break;
            case R.id.btn_send_code:
                String phone = mobileEdit.getText().toString().trim();
                // Validation runs first, so an invalid number still shows its toast while a send
                // is in progress.
                if (validatePhone(phone) && !smsSending) {
                    sendSmsCode(phone);
                }
                break;
            case R.id.licence_hint: // 证件说明
                // Types 6 and 7 show the company explanation, and every other type, including none
                // chosen, shows the enterprise explanation.
                if (enterpriseType == 4 || enterpriseType == 3) {
                    showDialog(getString(R.string.enterprise_license_hint));
                } else if (enterpriseType == 7 || enterpriseType == 6) {
                    showDialog(getString(R.string.company_license_hint));
                } else {
                    showDialog(getString(R.string.enterprise_license_hint));
                }
                break;
            case R.id.btn_right: {
                // Opens the help page in the web view screen with the same title as the button;
                // the button itself is set to GONE in initListeners.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", UrlBuilder.getHelpUrl());
                intent.putExtra("urlType", 0);
                intent.putExtra("titleStr", getString(R.string.how_to_set_up_dispensary));
                intent.putExtra("hideNav", false);
                startActivity(intent);
            }


            break;
        }
    }

    // 倒计时
    private class CountdownTask implements Runnable {
        /**
         * Runs on the executor thread and only posts messages, so all view changes happen in
         * countdownHandler1 on the main thread.
         */
        @Override
        public void run() {
            countdownSeconds--;
            // Starting from 60, ticks 1 to 59 post what 0 to show 59 down to 1, and the 60th tick,
            // at 0, posts what 1 to stop.
            if (countdownSeconds > 0) {
                countdownHandler1.obtainMessage(0).sendToTarget();
            } else {
                countdownHandler1.obtainMessage(1).sendToTarget();
            }
        }
    }
       
    @Override
	protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that loadRegionFromIntent reads the new extras rather than
        // those of the first launch.
        setIntent(intent);
        loadRegionFromIntent();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow also stops the scheduled repeating task, so no further ticks are posted
        // after the screen is gone.
        if (countdownExecutor != null && !countdownExecutor.isShutdown()) {
            countdownExecutor.shutdownNow();
        }
        // Drops any countdown messages already queued so that the handler does not update the
        // button after destroy.
        countdownHandler1.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
