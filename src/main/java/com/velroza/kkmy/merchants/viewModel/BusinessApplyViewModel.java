/*
 * Collects a business-cooperation application and posts it to
 * /businessApply/addBusinessApply_5_3_10.json. The application holds an organisation name,
 * contact, phone, message, organisation type, channel and service area. The constructor reads the
 * area list and the su_id and ba_id values from the activity's intent. bindViews must run next,
 * because it hands over the EditText widgets that the text watchers, clear buttons, validation and
 * submission all use. Type and channel come from RoleSelectDialog pickers built from fixed option
 * lists, and the area comes from a reused LocalSelectDialog that calls back onSelected. The
 * confirm button runs validateInput, submits only when every check passes, and closes the activity
 * on success.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.LocalInfoBean;
import com.velroza.kkmy.merchants.listener.OnRequestErrorListener;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.result.RoleResult;
import com.velroza.kkmy.merchants.ui.widget.RoleSelectDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.dialog.LocalSelectDialog;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.EnterpriseEditBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Business Application ViewModel - handles business cooperation application
 * logic
 */
public class BusinessApplyViewModel extends ViewModel implements LocalSelectDialog.OnSelectListener {

    /**
     * Visibility of the clear icon next to the organisation-name field: shown while the field has
     * text, hidden when it is empty or cleared through onClick.
     */
    public android.databinding.ObservableField<Integer> enterpriseNameVisible = new android.databinding.ObservableField<>(View.GONE);
    public android.databinding.ObservableField<Integer> contactNameVisible = new android.databinding.ObservableField<>(View.GONE);
    public android.databinding.ObservableField<Integer> phoneVisible = new android.databinding.ObservableField<>(View.GONE);

    public TitleBarViewModel titleBar;

    private EditText enterpriseNameEdit;
    private EditText contactNameEdit;
    private EditText phoneEdit;
    private EditText messageEdit;

    /**
     * Labels shown for the three pickers until a choice replaces them.
     */
    public android.databinding.ObservableField<String> enterpriseTypeText = new android.databinding.ObservableField<>("未选择");
    public android.databinding.ObservableField<String> channelText = new android.databinding.ObservableField<>("未选择");
    public android.databinding.ObservableField<String> areaText = new android.databinding.ObservableField<>("未选择");
    private int enterpriseType; // 0-未选择 1-个人 2-企业
    /**
     * Channel id picked in showChannelDialog, 1 to 6 in the order of the channel strings; 0 means
     * nothing is picked and fails validation.
     */
    private int channel;

    private MerchantInfoStore userSession;

    /**
     * Both ids come from the launching intent, default to 0, and are sent back unchanged as suId
     * and ba_id.
     */
    private int suId;
    private int baId;
    /**
     * Area string delivered by LocalSelectDialog through onSelected; it is null until the user
     * picks one, which validateInput rejects.
     */
    private String area;
    /**
     * Area choices for the area dialog, taken from the intent's "localInfo" extra.
     */
    private List<LocalInfoBean> localInfos = new ArrayList<>();
    /**
     * Created on first use and then reused, so later openings show the same instance built with
     * the same options.
     */
    private LocalSelectDialog areaDialog;

    public BusinessApplyViewModel(BaseActivity context) {
        super(context);
        titleBar = new TitleBarViewModel(context);
        readIntent();
    }

    /**
     * Also creates the session store whose ids are sent with the application.
     */
    private void readIntent() {
        userSession = new MerchantInfoStore(mContext);
        Intent intent = mContext.getIntent();
        if (intent != null) {
            localInfos = (List<LocalInfoBean>) intent.getSerializableExtra("localInfo");
            baId = intent.getIntExtra("ba_id", 0);
            suId = intent.getIntExtra("su_id", 0);
        }
    }

    /**
     * Sets the title and back handling, captures the four input widgets and attaches watchers;
     * onClick, validateInput and submitApply all read these widgets, so this must run before any
     * of them.
     */
    public void bindViews(EnterpriseEditBinding binding) {
        titleBar.title.set(mContext.getString(R.string.apply_info_title));
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                mContext.finish();
            }
        });

        enterpriseNameEdit = binding.enterpriseEdit;
        contactNameEdit = binding.nameEdit;
        phoneEdit = binding.contactEdit;
        messageEdit = binding.editMsg;

        setupTextWatchers();
    }

    /**
     * Each watcher updates its field's clear icon after every edit, so the icon follows the text
     * whether it changes by typing or by setText.
     */
    private void setupTextWatchers() {
        enterpriseNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    enterpriseNameVisible.set(View.GONE);
                } else {
                    enterpriseNameVisible.set(View.VISIBLE);
                }
            }
        });

        contactNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    contactNameVisible.set(View.GONE);
                } else {
                    contactNameVisible.set(View.VISIBLE);
                }
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    phoneVisible.set(View.GONE);
                } else {
                    phoneVisible.set(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Handles taps from the layout: clear icons empty their field, picker rows open their dialog,
     * and the confirm button validates before submitting.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enterprise_iamge:
                enterpriseNameEdit.setText("");
                enterpriseNameVisible.set(View.GONE);
                break;
            case R.id.name_image:
                contactNameEdit.setText("");
                contactNameVisible.set(View.GONE);
                break;
            case R.id.contact_iamge:
                phoneEdit.setText("");
                phoneVisible.set(View.GONE);
                break;
            case R.id.enterprise_type_linear:
                showEnterpriseTypeDialog();
                break;
            case R.id.qudao_choose_linear:
                showChannelDialog();
                break;
            case R.id.area_choose_linear:
                showAreaDialog();
                break;
            case R.id.confirm_btn:
                if (validateInput()) {
                    submitApply();
                }
                break;
            default:
                break;
        }
        // Reported to the analytics SDK after the switch, so every tap is tracked whichever branch
        // ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Offers two fixed options, id 1 and id 2, matching the enterpriseType codes; the current
     * enterpriseType is passed into the dialog along with the prompt.
     */
    private void showEnterpriseTypeDialog() {
        final List<RoleResult.RoleInfo> data = new ArrayList<>();
        RoleResult.RoleInfo person = new RoleResult.RoleInfo();
        person.setId(1);
        person.setRoleName("个人");
        RoleResult.RoleInfo enterprise = new RoleResult.RoleInfo();
        enterprise.setId(2);
        enterprise.setRoleName("企业");
        data.add(person);
        data.add(enterprise);

        final RoleSelectDialog dialog = new RoleSelectDialog(mContext, com.sollavex.kkmy.R.style.ShareDialog,
                enterpriseType, mContext.getString(R.string.plz_input_enterprise_type), data);
        // The pick arrives through onError(id, roleName): the id becomes enterpriseType and the
        // name replaces the label, while onComplete only closes the dialog.
        dialog.setRoleListener(new OnRequestErrorListener() {
            @Override
            public void onError(int id, String roleName) {
                enterpriseType = id;
                enterpriseTypeText.set(roleName);
                dialog.dismiss();
            }

            @Override
            public void onComplete() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showChannelDialog() {
        final List<RoleResult.RoleInfo> data = new ArrayList<>();
        String[] channelNames = new String[] {
                mContext.getString(R.string.str_qudao_a),
                mContext.getString(R.string.str_qudao_b),
                mContext.getString(R.string.str_qudao_c),
                mContext.getString(R.string.str_qudao_d),
                mContext.getString(R.string.str_qudao_e),
                mContext.getString(R.string.str_qudao_f)
        };

        // Ids start at 1 so that 0 stays the unselected value; e.g. i = 1 takes channelNames[0]
        // and i = 6 takes channelNames[5].
        for (int i = 1; i < channelNames.length + 1; i++) {
            RoleResult.RoleInfo info = new RoleResult.RoleInfo();
            info.setId(i);
            info.setRoleName(channelNames[i - 1]);
            data.add(info);
        }

        final RoleSelectDialog dialog = new RoleSelectDialog(mContext, com.sollavex.kkmy.R.style.ShareDialog,
                channel, mContext.getString(R.string.please_qudao_str), data);
        dialog.setRoleListener(new OnRequestErrorListener() {
            @Override
            public void onError(int id, String roleName) {
                channel = id;
                channelText.set(roleName);
                dialog.dismiss();
            }

            @Override
            public void onComplete() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showAreaDialog() {
        if (areaDialog == null) {
            areaDialog = new LocalSelectDialog(mContext, com.sollavex.kkmy.R.style.ShareDialog,
                    mContext.getString(R.string.area_choose_title), localInfos);
        }
        // The listener is set on every opening, so each selection comes back to onSelected.
        areaDialog.setOnSelectListener(this);
        areaDialog.show();
    }

    /**
     * On success a toast confirms and the activity closes; on error the server message is shown
     * and the form stays open for another try.
     */
    private void submitApply() {
        if (!CommonUtils.isNetworkConnected((Context) mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        final Map<String, Object> request = new HashMap<>();
        request.put("mphsess_id", userSession.getMphId());
        request.put("siteId", userSession.getSiteId());
        request.put("uId", userSession.getUid());
        request.put("suId", suId);
        request.put("ba_id", baId);
        request.put("baArea", area);
        request.put("baText", messageEdit.getText().toString());
        request.put("baContacts", contactNameEdit.getText().toString());
        request.put("baContactsWay", phoneEdit.getText().toString());
        // baUnitType carries the type code (1 or 2) and baUnitVal the organisation name, which may
        // be empty for type 1 because validation only requires it for type 2.
        request.put("baUnitType", enterpriseType);
        request.put("baUnitVal", enterpriseNameEdit.getText().toString());
        // baSales carries the channel id from 1 to 6.
        request.put("baSales", channel);
        final Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, request);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/businessApply/addBusinessApply_5_3_10.json");
        // the handler serves as both the success and the error listener
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onSuccess(DefaultResponse result) {
                mContext.dismissProgress();
                Toast.makeText(mContext, "申请成功", Toast.LENGTH_SHORT).show();
                mContext.finish();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest<>(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(requestParams));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing its toast: contact name,
     * phone present, phone length, type chosen, name for type 2, area, channel, message.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(contactNameEdit.getText().toString())) {
            Toast.makeText(mContext, mContext.getString(R.string.people_qieye_string), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            Toast.makeText(mContext, mContext.getString(R.string.contact_qiye_string), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Length is measured after trimming, so e.g. a 16-character number is rejected while 15
        // characters pass.
        if (!TextUtils.isEmpty(phoneEdit.getText().toString())
                && phoneEdit.getText().toString().trim().length() > 15) {
            Toast.makeText(mContext, mContext.getString(R.string.limit_phone_string), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (enterpriseType == 0) {
            Toast.makeText(mContext, mContext.getString(R.string.choose_type_enterprise), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The organisation name is required only for type 2; type 1 may leave it blank.
        if (enterpriseType == 2 && TextUtils.isEmpty(enterpriseNameEdit.getText().toString())) {
            Toast.makeText(mContext, mContext.getString(R.string.name_qiye_string), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(area)) {
            Toast.makeText(mContext, mContext.getString(R.string.chosse_area_str), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (channel == 0) {
            Toast.makeText(mContext, mContext.getString(R.string.please_qudao_str), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(messageEdit.getText().toString())) {
            Toast.makeText(mContext, mContext.getString(R.string.message_apply_string), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onSelected(String selectedArea, int count) {
        areaText.set("已经选择" + count + "个城市");
        area = selectedArea;
    }
}
